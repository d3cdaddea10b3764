/*
 * Binds the pay_dialog layout to typed references: a RelativeLayout root and seven TextViews.
 * Callers get an instance from inflate, which builds the view tree and passes it to bind, or they
 * call bind directly on a tree inflated elsewhere. bind looks up each required view by id and
 * throws at the first id it cannot find, which names that id. So a built instance never holds a
 * null view.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class PayDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDialogCancle;

  @NonNull
  public final TextView tvDialogMoney;

  @NonNull
  public final TextView tvDialogPay;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvOrderInfo;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private PayDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tvDialogCancle, @NonNull TextView tvDialogMoney,
      @NonNull TextView tvDialogPay, @NonNull TextView tvLine1, @NonNull TextView tvLine2,
      @NonNull TextView tvOrderInfo) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tvDialogCancle = tvDialogCancle;
    this.tvDialogMoney = tvDialogMoney;
    this.tvDialogPay = tvDialogPay;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvOrderInfo = tvOrderInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the parent produce the root's layout
    // params while the root stays detached; it is then added by hand. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id set to the missing
    // view. For example, if tv_line1 is absent, the later lookups are skipped and the exception
    // names tv_line1's resource.
    missingId: {
      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancle;
      TextView tvDialogCancle = rootView.findViewById(id);
      if (tvDialogCancle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_money;
      TextView tvDialogMoney = rootView.findViewById(id);
      if (tvDialogMoney == null) {
        break missingId;
      }

      id = R.id.tv_dialog_pay;
      TextView tvDialogPay = rootView.findViewById(id);
      if (tvDialogPay == null) {
        break missingId;
      }

      id = R.id.tv_line1;
      TextView tvLine1 = rootView.findViewById(id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_line2;
      TextView tvLine2 = rootView.findViewById(id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_order_info;
      TextView tvOrderInfo = rootView.findViewById(id);
      if (tvOrderInfo == null) {
        break missingId;
      }

      // The cast needs the root of the tree to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new PayDialogBinding((RelativeLayout) rootView, tv1, tvDialogCancle, tvDialogMoney,
          tvDialogPay, tvLine1, tvLine2, tvOrderInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
