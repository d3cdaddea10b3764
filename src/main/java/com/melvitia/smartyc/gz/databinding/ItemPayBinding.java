/*
 * Binds the item_pay layout to an object exposing two RelativeLayouts and two text views under its
 * RelativeLayout root. Callers obtain it by inflating through either overload or by passing an
 * existing root view to bind. bind requires every child ID to be present before calling the
 * private constructor, and throws a NullPointerException naming the first absent ID otherwise.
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

public final class ItemPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlMoney;

  @NonNull
  public final RelativeLayout rlMoneyOnClickable;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyNoClickable;

  /**
   * Private, so every instance passes through bind's null checks; the four fields are final and
   * never reassigned.
   */
  private ItemPayBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlMoney,
      @NonNull RelativeLayout rlMoneyOnClickable, @NonNull TextView tvMoney,
      @NonNull TextView tvMoneyNoClickable) {
    this.rootView = rootView;
    this.rlMoney = rlMoney;
    this.rlMoneyOnClickable = rlMoneyOnClickable;
    this.tvMoney = tvMoney;
    this.tvMoneyNoClickable = tvMoneyNoClickable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout attributes on the XML root are dropped; use the overload with a
    // parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own top view. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it naming the missing view. For example, when
    // tv_money is absent, rl_money and rl_money_on_clickable are found first, and
    // tv_money_no_clickable is never searched.
    missingId: {
      id = R.id.rl_money;
      RelativeLayout rlMoney = rootView.findViewById(id);
      if (rlMoney == null) {
        break missingId;
      }

      id = R.id.rl_money_on_clickable;
      RelativeLayout rlMoneyOnClickable = rootView.findViewById(id);
      if (rlMoneyOnClickable == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_no_clickable;
      TextView tvMoneyNoClickable = rootView.findViewById(id);
      if (tvMoneyNoClickable == null) {
        break missingId;
      }

      // All four children were found; the cast still requires the root to be a RelativeLayout or
      // throws ClassCastException.
      return new ItemPayBinding((RelativeLayout) rootView, rlMoney, rlMoneyOnClickable, tvMoney,
          tvMoneyNoClickable);
    }
    // Runs only after a break, turning id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
