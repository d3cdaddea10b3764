/*
 * Binds the views of layout activity_pay_center to typed fields, so callers reach them without
 * their own lookups. A caller either uses one of the two inflate methods, which both end in bind,
 * or passes an already inflated root straight to bind. bind searches that root for twenty-two ids
 * in a fixed order and builds the object only once each one has been found. The first missing id
 * aborts with a NullPointerException that names it. Every field is final, so the references are
 * fixed to that one view tree.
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

public final class ActivityPayCenterBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top element must be one, or
   * bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ImageButton closeAdButton;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivChoseQianbao;

  @NonNull
  public final ImageView ivChoseWeixin;

  @NonNull
  public final ImageView ivChoseYusanfu;

  @NonNull
  public final ImageView ivChoseZhifubao;

  @NonNull
  public final ImageView ivLeftLocation;

  @NonNull
  public final ImageView ivLeftQianbao;

  @NonNull
  public final ImageView ivLeftYunsanfu;

  @NonNull
  public final RelativeLayout rlChoseQianbao;

  @NonNull
  public final RelativeLayout rlChoseWeixin;

  @NonNull
  public final RelativeLayout rlChoseYunsanfu;

  @NonNull
  public final RelativeLayout rlChoseZhifubao;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvPayLijipay;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPayNumber;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvShengyuMoney;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * is non-null; the constructor itself stores the references and checks nothing.
   */
  private ActivityPayCenterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull ImageButton closeAdButton, @NonNull ImageView iv2, @NonNull ImageView ivAd,
      @NonNull ImageView ivChoseQianbao, @NonNull ImageView ivChoseWeixin,
      @NonNull ImageView ivChoseYusanfu, @NonNull ImageView ivChoseZhifubao,
      @NonNull ImageView ivLeftLocation, @NonNull ImageView ivLeftQianbao,
      @NonNull ImageView ivLeftYunsanfu, @NonNull RelativeLayout rlChoseQianbao,
      @NonNull RelativeLayout rlChoseWeixin, @NonNull RelativeLayout rlChoseYunsanfu,
      @NonNull RelativeLayout rlChoseZhifubao, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvPayLijipay, @NonNull TextView tvPayMoney, @NonNull TextView tvPayNumber,
      @NonNull TextView tvPayTime, @NonNull TextView tvShengyuMoney) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.closeAdButton = closeAdButton;
    this.iv2 = iv2;
    this.ivAd = ivAd;
    this.ivChoseQianbao = ivChoseQianbao;
    this.ivChoseWeixin = ivChoseWeixin;
    this.ivChoseYusanfu = ivChoseYusanfu;
    this.ivChoseZhifubao = ivChoseZhifubao;
    this.ivLeftLocation = ivLeftLocation;
    this.ivLeftQianbao = ivLeftQianbao;
    this.ivLeftYunsanfu = ivLeftYunsanfu;
    this.rlChoseQianbao = rlChoseQianbao;
    this.rlChoseWeixin = rlChoseWeixin;
    this.rlChoseYunsanfu = rlChoseYunsanfu;
    this.rlChoseZhifubao = rlChoseZhifubao;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvPayLijipay = tvPayLijipay;
    this.tvPayMoney = tvPayMoney;
    this.tvPayNumber = tvPayNumber;
    this.tvPayTime = tvPayTime;
    this.tvShengyuMoney = tvShengyuMoney;
  }

  /**
   * Returns the LinearLayout that bind received; every other field was found by searching inside
   * it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams for the root, and nothing
   * is attached.
   */
  @NonNull
  public static ActivityPayCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to that
    // parent while leaving the attaching to the addView below, so the returned view is the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_pay_center, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayCenterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing resource,
    // skipping the constructor and falling through to the exception below.
    missingId: {
      // The order of these checks decides which id is reported: with both iv2 and tv1 absent, id
      // is R.id.iv2 when the break happens, so only iv2 is named.
      id = R.id.ad_layout;
      // Each cast assumes the id belongs to a view of the declared class; a view of another type
      // under that id throws ClassCastException here instead of reaching the null check.
      FrameLayout adLayout = (FrameLayout) rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.close_ad_button;
      ImageButton closeAdButton = (ImageButton) rootView.findViewById(id);
      if (closeAdButton == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = (ImageView) rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = (ImageView) rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_chose_qianbao;
      ImageView ivChoseQianbao = (ImageView) rootView.findViewById(id);
      if (ivChoseQianbao == null) {
        break missingId;
      }

      id = R.id.iv_chose_weixin;
      ImageView ivChoseWeixin = (ImageView) rootView.findViewById(id);
      if (ivChoseWeixin == null) {
        break missingId;
      }

      id = R.id.iv_chose_yusanfu;
      ImageView ivChoseYusanfu = (ImageView) rootView.findViewById(id);
      if (ivChoseYusanfu == null) {
        break missingId;
      }

      id = R.id.iv_chose_zhifubao;
      ImageView ivChoseZhifubao = (ImageView) rootView.findViewById(id);
      if (ivChoseZhifubao == null) {
        break missingId;
      }

      id = R.id.iv_left_location;
      ImageView ivLeftLocation = (ImageView) rootView.findViewById(id);
      if (ivLeftLocation == null) {
        break missingId;
      }

      id = R.id.iv_left_qianbao;
      ImageView ivLeftQianbao = (ImageView) rootView.findViewById(id);
      if (ivLeftQianbao == null) {
        break missingId;
      }

      id = R.id.iv_left_yunsanfu;
      ImageView ivLeftYunsanfu = (ImageView) rootView.findViewById(id);
      if (ivLeftYunsanfu == null) {
        break missingId;
      }

      id = R.id.rl_chose_qianbao;
      RelativeLayout rlChoseQianbao = (RelativeLayout) rootView.findViewById(id);
      if (rlChoseQianbao == null) {
        break missingId;
      }

      id = R.id.rl_chose_weixin;
      RelativeLayout rlChoseWeixin = (RelativeLayout) rootView.findViewById(id);
      if (rlChoseWeixin == null) {
        break missingId;
      }

      id = R.id.rl_chose_yunsanfu;
      RelativeLayout rlChoseYunsanfu = (RelativeLayout) rootView.findViewById(id);
      if (rlChoseYunsanfu == null) {
        break missingId;
      }

      id = R.id.rl_chose_zhifubao;
      RelativeLayout rlChoseZhifubao = (RelativeLayout) rootView.findViewById(id);
      if (rlChoseZhifubao == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_pay_lijipay;
      TextView tvPayLijipay = (TextView) rootView.findViewById(id);
      if (tvPayLijipay == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = (TextView) rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_number;
      TextView tvPayNumber = (TextView) rootView.findViewById(id);
      if (tvPayNumber == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = (TextView) rootView.findViewById(id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_shengyu_money;
      TextView tvShengyuMoney = (TextView) rootView.findViewById(id);
      if (tvShengyuMoney == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeeded; rootView is cast to LinearLayout
      // here, not checked beforehand.
      return new ActivityPayCenterBinding((LinearLayout) rootView, adLayout, closeAdButton, iv2,
          ivAd, ivChoseQianbao, ivChoseWeixin, ivChoseYusanfu, ivChoseZhifubao, ivLeftLocation,
          ivLeftQianbao, ivLeftYunsanfu, rlChoseQianbao, rlChoseWeixin, rlChoseYunsanfu,
          rlChoseZhifubao, tv1, tv2, tvPayLijipay, tvPayMoney, tvPayNumber, tvPayTime,
          tvShengyuMoney);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example
    // com.melvitia.smartyc.gz:id/iv2, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
