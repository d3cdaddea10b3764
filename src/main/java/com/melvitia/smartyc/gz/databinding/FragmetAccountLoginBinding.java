/*
 * Turns the account-login layout into one object that holds typed references to its root
 * ConstraintLayout and eleven child views, so callers reach each widget through a field instead of
 * looking it up. Both inflate overloads read R.layout.fragmet_account_login and hand the result to
 * bind. bind finds every child by id, builds the instance through the private constructor, and
 * stops with a NullPointerException that names the first id it could not find. Every reference is
 * final and set once at bind time, so repeated field reads never repeat a lookup.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;
import com.melvitia.smartyc.gz.widget.CleanEdittext;

public final class FragmetAccountLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CleanEdittext etLoginImageCode;

  @NonNull
  public final TextView forgetPasswordTextView;

  @NonNull
  public final ImageView ivLoginImageCode;

  @NonNull
  public final LinearLayout llLoginImageCode;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView loginButtonUnclick;

  @NonNull
  public final CleanEdittext loginPasswordEditView;

  @NonNull
  public final CleanEdittext phoneNumberEditView;

  @NonNull
  public final TextView registerNowTextView;

  @NonNull
  public final TextView tvServiceAgreement;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before it gets here.
   */
  private FragmetAccountLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull CleanEdittext etLoginImageCode, @NonNull TextView forgetPasswordTextView,
      @NonNull ImageView ivLoginImageCode, @NonNull LinearLayout llLoginImageCode,
      @NonNull TextView loginButton, @NonNull TextView loginButtonUnclick,
      @NonNull CleanEdittext loginPasswordEditView, @NonNull CleanEdittext phoneNumberEditView,
      @NonNull TextView registerNowTextView, @NonNull TextView tvServiceAgreement) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.etLoginImageCode = etLoginImageCode;
    this.forgetPasswordTextView = forgetPasswordTextView;
    this.ivLoginImageCode = ivLoginImageCode;
    this.llLoginImageCode = llLoginImageCode;
    this.loginButton = loginButton;
    this.loginButtonUnclick = loginButtonUnclick;
    this.loginPasswordEditView = loginPasswordEditView;
    this.phoneNumberEditView = phoneNumberEditView;
    this.registerNowTextView = registerNowTextView;
    this.tvServiceAgreement = tvServiceAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmetAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to derive the root's layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmetAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. A non-null parent then only supplies layout params,
    // and the call returns the layout's own root instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragmet_account_login, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmetAccountLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before calling findViewById, so when a check breaks out, id still holds
      // the resource of the view that was absent.
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_login_image_code;
      CleanEdittext etLoginImageCode = rootView.findViewById(id);
      if (etLoginImageCode == null) {
        break missingId;
      }

      id = R.id.forget_password_text_view;
      TextView forgetPasswordTextView = rootView.findViewById(id);
      if (forgetPasswordTextView == null) {
        break missingId;
      }

      id = R.id.iv_login_image_code;
      ImageView ivLoginImageCode = rootView.findViewById(id);
      if (ivLoginImageCode == null) {
        break missingId;
      }

      id = R.id.ll_login_image_code;
      LinearLayout llLoginImageCode = rootView.findViewById(id);
      if (llLoginImageCode == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_button_unclick;
      TextView loginButtonUnclick = rootView.findViewById(id);
      if (loginButtonUnclick == null) {
        break missingId;
      }

      id = R.id.login_password_edit_view;
      CleanEdittext loginPasswordEditView = rootView.findViewById(id);
      if (loginPasswordEditView == null) {
        break missingId;
      }

      id = R.id.phone_number_edit_view;
      CleanEdittext phoneNumberEditView = rootView.findViewById(id);
      if (phoneNumberEditView == null) {
        break missingId;
      }

      id = R.id.register_now_text_view;
      TextView registerNowTextView = rootView.findViewById(id);
      if (registerNowTextView == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement;
      TextView tvServiceAgreement = rootView.findViewById(id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new FragmetAccountLoginBinding((ConstraintLayout) rootView, checkbox,
          etLoginImageCode, forgetPasswordTextView, ivLoginImageCode, llLoginImageCode, loginButton,
          loginButtonUnclick, loginPasswordEditView, phoneNumberEditView, registerNowTextView,
          tvServiceAgreement);
    }
    // Converts the numeric id into its full resource name for the message. A layout without the
    // login button, for example, yields a name ending in id/login_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so a layout lacking a required child never produces an instance with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
