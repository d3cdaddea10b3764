/*
 * Holds typed references to the twelve views of layout activity_pay_result, including the paired
 * ivSucc/ivFail and rlSucc/rlFail views, under a LinearLayout root. Instances come only from bind,
 * reached directly or through the inflate overloads. bind checks each id in field order and throws
 * a NullPointerException naming the first one it cannot find. The binding only looks views up;
 * nothing here shows or hides the success or failure views, so that choice lies with whoever holds
 * the binding.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityPayResultBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so a layout whose top element is not a LinearLayout fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ImageButton closeAdButton;

  @NonNull
  public final ImageView ivAd;

  /**
   * ivFail and ivSucc, like rlFail and rlSucc, are all required: bind fails if either view of a
   * pair is absent from the layout.
   */
  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final ImageView ivSucc;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlBottomFail;

  @NonNull
  public final RelativeLayout rlFail;

  @NonNull
  public final RelativeLayout rlSucc;

  @NonNull
  public final TextView tvBackFuwu;

  @NonNull
  public final TextView tvChongxinzhifu;

  @NonNull
  public final TextView tvLookDetail;

  /**
   * Private; it relies on bind to have checked every argument and only stores them.
   */
  private ActivityPayResultBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull ImageButton closeAdButton, @NonNull ImageView ivAd, @NonNull ImageView ivFail,
      @NonNull ImageView ivSucc, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlBottomFail, @NonNull RelativeLayout rlFail,
      @NonNull RelativeLayout rlSucc, @NonNull TextView tvBackFuwu, @NonNull TextView tvChongxinzhifu,
      @NonNull TextView tvLookDetail) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.closeAdButton = closeAdButton;
    this.ivAd = ivAd;
    this.ivFail = ivFail;
    this.ivSucc = ivSucc;
    this.rlBottom = rlBottom;
    this.rlBottomFail = rlBottomFail;
    this.rlFail = rlFail;
    this.rlSucc = rlSucc;
    this.tvBackFuwu = tvBackFuwu;
    this.tvChongxinzhifu = tvChongxinzhifu;
    this.tvLookDetail = tvLookDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means no LayoutParams are derived for the root, and there is
    // nothing to attach it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attachToParent is true, so the inflater returns
    // the layout root for bind; the addView just after does the attaching.
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Every lookup that returns null breaks to the end of this block with id set to that view's
    // resource, so the code after the block knows which one failed; for example, a missing
    // rl_bottom_fail stops the search before rl_fail, rl_succ and the three text views are looked
    // up.
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = (FrameLayout) rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.close_ad_button;
      ImageButton closeAdButton = (ImageButton) rootView.findViewById(id);
      if (closeAdButton == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = (ImageView) rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_fail;
      ImageView ivFail = (ImageView) rootView.findViewById(id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.iv_succ;
      ImageView ivSucc = (ImageView) rootView.findViewById(id);
      if (ivSucc == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = (RelativeLayout) rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_bottom_fail;
      RelativeLayout rlBottomFail = (RelativeLayout) rootView.findViewById(id);
      if (rlBottomFail == null) {
        break missingId;
      }

      id = R.id.rl_fail;
      RelativeLayout rlFail = (RelativeLayout) rootView.findViewById(id);
      if (rlFail == null) {
        break missingId;
      }

      id = R.id.rl_succ;
      RelativeLayout rlSucc = (RelativeLayout) rootView.findViewById(id);
      if (rlSucc == null) {
        break missingId;
      }

      id = R.id.tv_back_fuwu;
      TextView tvBackFuwu = (TextView) rootView.findViewById(id);
      if (tvBackFuwu == null) {
        break missingId;
      }

      id = R.id.tv_chongxinzhifu;
      TextView tvChongxinzhifu = (TextView) rootView.findViewById(id);
      if (tvChongxinzhifu == null) {
        break missingId;
      }

      id = R.id.tv_look_detail;
      TextView tvLookDetail = (TextView) rootView.findViewById(id);
      if (tvLookDetail == null) {
        break missingId;
      }

      return new ActivityPayResultBinding((LinearLayout) rootView, adLayout, closeAdButton, ivAd,
          ivFail, ivSucc, rlBottom, rlBottomFail, rlFail, rlSucc, tvBackFuwu, tvChongxinzhifu,
          tvLookDetail);
    }
    // Resolves id to its full package:type/entry name for the message, for example
    // com.melvitia.smartyc.gz:id/rl_bottom_fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
