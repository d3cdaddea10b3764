/*
 * Binds the item_monthlyrecord layout, whose root is a LinearLayout, to an object holding eleven
 * child views: one image, four LinearLayouts, one RelativeLayout and five text views. A
 * LayoutInflater enters through either inflate overload, which builds the tree and passes it to
 * bind. bind looks up every child in a fixed order before the private constructor runs, so a
 * returned instance never holds a null field. Any missing ID aborts the whole bind, which throws a
 * NullPointerException naming the first ID that was not found.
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

import com.melvitia.smartyc.gz.R;

public final class ItemMonthlyrecordBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout, matching what getRoot returns; bind casts the passed view
   * to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivYueka;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFenge;

  @NonNull
  public final LinearLayout paymentAmountLayout;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvCarNo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMonthNum;

  @NonNull
  public final TextView tvPayTime;

  /**
   * Private, so instances come only from bind after every view has been confirmed non-null; all
   * fields are final and set once here.
   */
  private ItemMonthlyrecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivYueka,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llContent, @NonNull LinearLayout llFenge,
      @NonNull LinearLayout paymentAmountLayout, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvCarNo, @NonNull TextView tvDate, @NonNull TextView tvMoney,
      @NonNull TextView tvMonthNum, @NonNull TextView tvPayTime) {
    this.rootView = rootView;
    this.ivYueka = ivYueka;
    this.llBack = llBack;
    this.llContent = llContent;
    this.llFenge = llFenge;
    this.paymentAmountLayout = paymentAmountLayout;
    this.rlBottom = rlBottom;
    this.tvCarNo = tvCarNo;
    this.tvDate = tvDate;
    this.tvMoney = tvMoney;
    this.tvMonthNum = tvMonthNum;
    this.tvPayTime = tvPayTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthlyrecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params; prefer the
    // three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthlyrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so it returns the layout's own root, which is then
    // added by hand only when requested. attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.item_monthlyrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthlyrecordBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it still holds the ID that failed. For
    // example, if ll_fenge is absent, iv_yueka, ll_back and ll_content are found, id stays at
    // ll_fenge, and the remaining seven lookups are skipped.
    missingId: {
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth in the layout.
      id = R.id.iv_yueka;
      ImageView ivYueka = rootView.findViewById(id);
      if (ivYueka == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_fenge;
      LinearLayout llFenge = rootView.findViewById(id);
      if (llFenge == null) {
        break missingId;
      }

      id = R.id.payment_amount_layout;
      LinearLayout paymentAmountLayout = rootView.findViewById(id);
      if (paymentAmountLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_car_no;
      TextView tvCarNo = rootView.findViewById(id);
      if (tvCarNo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_month_num;
      TextView tvMonthNum = rootView.findViewById(id);
      if (tvMonthNum == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = rootView.findViewById(id);
      if (tvPayTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the root to be a
      // LinearLayout, otherwise ClassCastException is thrown here rather than the
      // NullPointerException below.
      return new ItemMonthlyrecordBinding((LinearLayout) rootView, ivYueka, llBack, llContent,
          llFenge, paymentAmountLayout, rlBottom, tvCarNo, tvDate, tvMoney, tvMonthNum, tvPayTime);
    }
    // Runs only after a break; the resource name comes out in package:type/entry form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
