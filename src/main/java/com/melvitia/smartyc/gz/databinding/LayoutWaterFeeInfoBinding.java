/*
 * Binds the address, payment unit, user ID and user name text views of a layout_water_fee_info
 * block, so screens can fill them through fields instead of lookups. Both inflate overloads funnel
 * into bind, which checks all four children in a set order and then builds the binding. A missing
 * child raises NullPointerException naming it, and a root of the wrong type raises
 * ClassCastException. getRoot returns the LinearLayout that contains them.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutWaterFeeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressInfoTextView;

  @NonNull
  public final TextView paymentUnitTextView;

  @NonNull
  public final TextView userIdTextView;

  @NonNull
  public final TextView userNameTextView;

  private LayoutWaterFeeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressInfoTextView, @NonNull TextView paymentUnitTextView,
      @NonNull TextView userIdTextView, @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.addressInfoTextView = addressInfoTextView;
    this.paymentUnitTextView = paymentUnitTextView;
    this.userIdTextView = userIdTextView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaterFeeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWaterFeeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching below means the returned root is always the layout itself,
    // whether or not it was added to parent.
    View root = inflater.inflate(R.layout.layout_water_fee_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaterFeeInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // Checks run in this order: address, payment unit, user ID, user name. If the first two exist
    // but user_id_text_view does not, the last lookup never runs and the error names
    // user_id_text_view.
    missingId: {
      id = R.id.address_info_text_view;
      TextView addressInfoTextView = rootView.findViewById(id);
      if (addressInfoTextView == null) {
        break missingId;
      }

      id = R.id.payment_unit_text_view;
      TextView paymentUnitTextView = rootView.findViewById(id);
      if (paymentUnitTextView == null) {
        break missingId;
      }

      id = R.id.user_id_text_view;
      TextView userIdTextView = rootView.findViewById(id);
      if (userIdTextView == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      TextView userNameTextView = rootView.findViewById(id);
      if (userNameTextView == null) {
        break missingId;
      }

      // This is reached only after all four lookups returned non-null views.
      return new LayoutWaterFeeInfoBinding((LinearLayout) rootView, addressInfoTextView,
          paymentUnitTextView, userIdTextView, userNameTextView);
    }
    // Because id is reassigned before each lookup, it always holds the ID that failed when control
    // reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
