/*
 * Wraps the view tree of the activity_parking_monthly_card layout in an object whose final fields
 * point straight at its children. Both inflate overloads build the tree and hand it to bind. bind
 * looks up each required child by id in a fixed order. It either throws a NullPointerException
 * naming the first id it cannot find, or passes every view to the private constructor. Callers
 * then use getRoot() as the screen's content and read the public fields, so no further
 * findViewById calls are needed after binding.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lijieandroid.corelib.widget.WrapRecyclerView;
import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager;
import com.melvitia.smartyc.gz.R;

public final class ActivityParkingMonthlyCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorsViewPager adViewPager;

  @NonNull
  public final ImageView ivMonthcardXuzhi;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final WrapRecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvActivityBack;

  @NonNull
  public final TextView tvActivityRight;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvStopContent;

  @NonNull
  public final TextView tvStopTitle;

  @NonNull
  public final TextView tvSure;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityParkingMonthlyCardBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorsViewPager adViewPager, @NonNull ImageView ivMonthcardXuzhi,
      @NonNull ImageView ivRight, @NonNull WrapRecyclerView recycleView,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvActivityBack,
      @NonNull TextView tvActivityRight, @NonNull TextView tvActivityTitle,
      @NonNull TextView tvMoney, @NonNull TextView tvMonth, @NonNull TextView tvStopContent,
      @NonNull TextView tvStopTitle, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.adViewPager = adViewPager;
    this.ivMonthcardXuzhi = ivMonthcardXuzhi;
    this.ivRight = ivRight;
    this.recycleView = recycleView;
    this.rlTitle = rlTitle;
    this.tvActivityBack = tvActivityBack;
    this.tvActivityRight = tvActivityRight;
    this.tvActivityTitle = tvActivityTitle;
    this.tvMoney = tvMoney;
    this.tvMonth = tvMonth;
    this.tvStopContent = tvStopContent;
    this.tvStopTitle = tvStopTitle;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkingMonthlyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkingMonthlyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, which is what bind needs. The parent is still passed so the root gets
    // LayoutParams built for that container.
    View root = inflater.inflate(R.layout.activity_parking_monthly_card, parent, false);
    // Attaching is done by hand instead. With attachToParent true the parent must be non-null, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkingMonthlyCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id in 'id'.
    int id;
    // Each lookup stores its id before searching, so a break leaves exactly the failing id behind.
    // Lookups run in field order: with both tv_money and tv_sure absent, the message names
    // tv_money and the later lookups never run.
    missingId: {
      id = R.id.ad_view_pager;
      // findViewById's generic return is assigned to the declared type, so a view with this id but
      // of another class throws ClassCastException here rather than being reported as missing.
      IndicatorsViewPager adViewPager = rootView.findViewById(id);
      if (adViewPager == null) {
        break missingId;
      }

      id = R.id.iv_monthcard_xuzhi;
      ImageView ivMonthcardXuzhi = rootView.findViewById(id);
      if (ivMonthcardXuzhi == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      WrapRecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_back;
      TextView tvActivityBack = rootView.findViewById(id);
      if (tvActivityBack == null) {
        break missingId;
      }

      id = R.id.tv_activity_right;
      TextView tvActivityRight = rootView.findViewById(id);
      if (tvActivityRight == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = rootView.findViewById(id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_stop_content;
      TextView tvStopContent = rootView.findViewById(id);
      if (tvStopContent == null) {
        break missingId;
      }

      id = R.id.tv_stop_title;
      TextView tvStopTitle = rootView.findViewById(id);
      if (tvStopTitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The LinearLayout cast happens last, so a root of
      // another class fails only after all ids were found.
      return new ActivityParkingMonthlyCardBinding((LinearLayout) rootView, adViewPager,
          ivMonthcardXuzhi, ivRight, recycleView, rlTitle, tvActivityBack, tvActivityRight,
          tvActivityTitle, tvMoney, tvMonth, tvStopContent, tvStopTitle, tvSure);
    }
    // The label and this String share a name, which Java allows because labels have their own
    // namespace. getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
