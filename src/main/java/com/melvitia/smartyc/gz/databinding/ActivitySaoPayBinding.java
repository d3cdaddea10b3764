/*
 * Wraps the activity_sao_pay layout as a LinearLayout root and nine child views: iv1, llInfo and
 * seven TextViews. Both inflate methods end in bind, and a caller with an already inflated root
 * can call bind directly. bind checks the children one by one and either returns a binding with
 * all nine set or throws with the name of the first id it could not find.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

/**
 * The constructor is private and bind is its only caller, so every field of an instance is a view
 * that was actually found.
 */
public final class ActivitySaoPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  /**
   * llInfo and the TextViews below are found anywhere in the root's subtree, not only among direct
   * children, since findViewById searches descendants too.
   */
  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvCarHadPay;

  @NonNull
  public final TextView tvCarNoPay;

  /**
   * Found under tv_car_num; the binding for activity_payment_records_detial uses the same id, but
   * each binding searches only its own root.
   */
  @NonNull
  public final TextView tvCarNum;

  @NonNull
  public final TextView tvCarOrderMoney;

  @NonNull
  public final TextView tvCarParkNum;

  @NonNull
  public final TextView tvCarParkTime;

  @NonNull
  public final TextView tvPay;

  /**
   * Takes the views in the same order bind looks them up and does not check them again.
   */
  private ActivitySaoPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
      @NonNull LinearLayout llInfo, @NonNull TextView tvCarHadPay, @NonNull TextView tvCarNoPay,
      @NonNull TextView tvCarNum, @NonNull TextView tvCarOrderMoney,
      @NonNull TextView tvCarParkNum, @NonNull TextView tvCarParkTime, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.llInfo = llInfo;
    this.tvCarHadPay = tvCarHadPay;
    this.tvCarNoPay = tvCarNoPay;
    this.tvCarNum = tvCarNum;
    this.tvCarOrderMoney = tvCarOrderMoney;
    this.tvCarParkNum = tvCarParkNum;
    this.tvCarParkTime = tvCarParkTime;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaoPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and then adds the root to parent only when attachToParent is
   * true. Attaching with a null parent fails at addView.
   */
  @NonNull
  public static ActivitySaoPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sao_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaoPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The checks run in field order from iv_1 to tv_pay. For example, a layout lacking both
      // tv_car_park_num and tv_pay is reported as missing tv_car_park_num, which is checked
      // seventh, ahead of tv_pay, which is ninth.
      id = R.id.iv_1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_car_had_pay;
      TextView tvCarHadPay = rootView.findViewById(id);
      if (tvCarHadPay == null) {
        break missingId;
      }

      id = R.id.tv_car_no_pay;
      TextView tvCarNoPay = rootView.findViewById(id);
      if (tvCarNoPay == null) {
        break missingId;
      }

      id = R.id.tv_car_num;
      TextView tvCarNum = rootView.findViewById(id);
      if (tvCarNum == null) {
        break missingId;
      }

      id = R.id.tv_car_order_money;
      TextView tvCarOrderMoney = rootView.findViewById(id);
      if (tvCarOrderMoney == null) {
        break missingId;
      }

      id = R.id.tv_car_park_num;
      TextView tvCarParkNum = rootView.findViewById(id);
      if (tvCarParkNum == null) {
        break missingId;
      }

      id = R.id.tv_car_park_time;
      TextView tvCarParkTime = rootView.findViewById(id);
      if (tvCarParkTime == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the root must itself be a LinearLayout for
      // the cast to succeed.
      return new ActivitySaoPayBinding((LinearLayout) rootView, iv1, llInfo, tvCarHadPay,
          tvCarNoPay, tvCarNum, tvCarOrderMoney, tvCarParkNum, tvCarParkTime, tvPay);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
