/*
 * Holds direct references to the views of the activity_login layout, so callers reach each view
 * without repeated lookups. A binding comes from inflate, which builds the layout and passes its
 * root to bind, or from bind alone when the caller already holds the inflated view. bind looks up
 * each of the twelve child views by id in a fixed order. It either returns an instance with every
 * field set or throws for the first id it cannot find. getRoot hands back the ConstraintLayout
 * that contains all of those views.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

/**
 * Instances come only from bind, because the constructor is private, and each keeps the same
 * twelve child views plus the root for its whole life.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox01;

  @NonNull
  public final FrameLayout flLoginFramelayout;

  @NonNull
  public final ImageView ivQqLogin;

  @NonNull
  public final ImageView ivWeixinLogin;

  @NonNull
  public final ImageView ivXinlangLogin;

  @NonNull
  public final LinearLayout llBottomLine;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llThreePartyLogin;

  @NonNull
  public final ImageButton loginCloseButton;

  @NonNull
  public final ImageView registerLogoImageView;

  @NonNull
  public final TextView tvChangeLoginMode;

  @NonNull
  public final TextView tvServiceAgreement;

  /**
   * Performs no lookups; it stores the views bind has already resolved, so every argument must be
   * non-null and given in the same order as the fields.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox01,
      @NonNull FrameLayout flLoginFramelayout, @NonNull ImageView ivQqLogin,
      @NonNull ImageView ivWeixinLogin, @NonNull ImageView ivXinlangLogin,
      @NonNull LinearLayout llBottomLine, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llThreePartyLogin, @NonNull ImageButton loginCloseButton,
      @NonNull ImageView registerLogoImageView, @NonNull TextView tvChangeLoginMode,
      @NonNull TextView tvServiceAgreement) {
    this.rootView = rootView;
    this.checkbox01 = checkbox01;
    this.flLoginFramelayout = flLoginFramelayout;
    this.ivQqLogin = ivQqLogin;
    this.ivWeixinLogin = ivWeixinLogin;
    this.ivXinlangLogin = ivXinlangLogin;
    this.llBottomLine = llBottomLine;
    this.llPrivacy = llPrivacy;
    this.llThreePartyLogin = llThreePartyLogin;
    this.loginCloseButton = loginCloseButton;
    this.registerLogoImageView = registerLogoImageView;
    this.tvChangeLoginMode = tvChangeLoginMode;
    this.tvServiceAgreement = tvServiceAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must attach it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent while still
    // returning the layout's own root; with true it would return parent, and bind would search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when the block is left early it still holds the id of the
    // view that was not found.
    int id;
    // The label and the String declared after the block share a name but live in separate Java
    // namespaces. Every break jumps straight to the throw below, and the block cannot fall through
    // because it ends in a return.
    missingId: {
      id = R.id.checkbox_01;
      CheckBox checkbox01 = rootView.findViewById(id);
      if (checkbox01 == null) {
        break missingId;
      }

      id = R.id.fl_login_framelayout;
      FrameLayout flLoginFramelayout = rootView.findViewById(id);
      if (flLoginFramelayout == null) {
        break missingId;
      }

      id = R.id.iv_qq_login;
      ImageView ivQqLogin = rootView.findViewById(id);
      if (ivQqLogin == null) {
        break missingId;
      }

      id = R.id.iv_weixin_login;
      ImageView ivWeixinLogin = rootView.findViewById(id);
      if (ivWeixinLogin == null) {
        break missingId;
      }

      id = R.id.iv_xinlang_login;
      ImageView ivXinlangLogin = rootView.findViewById(id);
      if (ivXinlangLogin == null) {
        break missingId;
      }

      id = R.id.llBottomLine;
      LinearLayout llBottomLine = rootView.findViewById(id);
      if (llBottomLine == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_three_party_login;
      LinearLayout llThreePartyLogin = rootView.findViewById(id);
      if (llThreePartyLogin == null) {
        break missingId;
      }

      id = R.id.login_close_button;
      ImageButton loginCloseButton = rootView.findViewById(id);
      if (loginCloseButton == null) {
        break missingId;
      }

      id = R.id.register_logo_image_view;
      ImageView registerLogoImageView = rootView.findViewById(id);
      if (registerLogoImageView == null) {
        break missingId;
      }

      id = R.id.tv_change_login_mode;
      TextView tvChangeLoginMode = rootView.findViewById(id);
      if (tvChangeLoginMode == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement;
      TextView tvServiceAgreement = rootView.findViewById(id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast assumes the layout's top element is
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityLoginBinding((ConstraintLayout) rootView, checkbox01, flLoginFramelayout,
          ivQqLogin, ivWeixinLogin, ivXinlangLogin, llBottomLine, llPrivacy, llThreePartyLogin,
          loginCloseButton, registerLogoImageView, tvChangeLoginMode, tvServiceAgreement);
    }
    // Reports the view by its resource name instead of the bare integer, so a layout without
    // checkbox_01 yields a message naming checkbox_01.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported, because no later id is checked once a lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
