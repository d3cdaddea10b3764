/*
 * Binds a payment-list item layout, with a LinearLayout root, to seven final child fields. These
 * are an image, a nested LinearLayout, and five text views. Both inflate overloads load
 * R.layout.item_car_pay_list2 and delegate to bind. bind looks the children up one by one and
 * builds the binding through the private constructor. It throws a NullPointerException naming the
 * first id that is absent, so a returned binding never holds a null field.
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

public final class ItemCarPayList2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChose;

  @NonNull
  public final LinearLayout paymentAmountLayout;

  @NonNull
  public final TextView tvCarNo;

  @NonNull
  public final TextView tvPark;

  @NonNull
  public final TextView tvRukuTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTingcheMoney;

  /**
   * Only bind calls this, after every argument has been found in the tree.
   */
  private ItemCarPayList2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivChose,
      @NonNull LinearLayout paymentAmountLayout, @NonNull TextView tvCarNo, @NonNull TextView tvPark,
      @NonNull TextView tvRukuTime, @NonNull TextView tvTime, @NonNull TextView tvTingcheMoney) {
    this.rootView = rootView;
    this.ivChose = ivChose;
    this.paymentAmountLayout = paymentAmountLayout;
    this.tvCarNo = tvCarNo;
    this.tvPark = tvPark;
    this.tvRukuTime = tvRukuTime;
    this.tvTime = tvTime;
    this.tvTingcheMoney = tvTingcheMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarPayList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params for the root, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarPayList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the item root itself. addView below
    // runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_car_pay_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarPayList2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Trace: if tv_park is absent, iv_chose, payment_amount_layout and tv_car_no are found first.
    // id then holds R.id.tv_park when the break happens, and tv_ruku_time, tv_time and
    // tv_tingche_money are never searched.
    missingId: {
      id = R.id.iv_chose;
      ImageView ivChose = rootView.findViewById(id);
      if (ivChose == null) {
        break missingId;
      }

      // payment_amount_layout is a child LinearLayout, separate from the root, even though both
      // have the same type.
      id = R.id.payment_amount_layout;
      LinearLayout paymentAmountLayout = rootView.findViewById(id);
      if (paymentAmountLayout == null) {
        break missingId;
      }

      id = R.id.tv_car_no;
      TextView tvCarNo = rootView.findViewById(id);
      if (tvCarNo == null) {
        break missingId;
      }

      id = R.id.tv_park;
      TextView tvPark = rootView.findViewById(id);
      if (tvPark == null) {
        break missingId;
      }

      id = R.id.tv_ruku_time;
      TextView tvRukuTime = rootView.findViewById(id);
      if (tvRukuTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tingche_money;
      TextView tvTingcheMoney = rootView.findViewById(id);
      if (tvTingcheMoney == null) {
        break missingId;
      }

      // The cast requires the item root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new ItemCarPayList2Binding((LinearLayout) rootView, ivChose, paymentAmountLayout,
          tvCarNo, tvPark, tvRukuTime, tvTime, tvTingcheMoney);
    }
    // getResourceName turns the integer id into a readable name such as one ending in
    // id/tv_tingche_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
