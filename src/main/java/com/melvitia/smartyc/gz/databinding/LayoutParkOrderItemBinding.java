/*
 * Binds the park order list item layout, a LinearLayout root with eight required views: text views
 * for licence plate number, park name, out time, park time and payment amount, a pay Button, a pay
 * ImageView and a payment amount LinearLayout. inflate builds the tree and passes it to bind,
 * which resolves each view by ID in field order and constructs the binding only when none is null;
 * the first absent ID is reported in a NullPointerException.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutParkOrderItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayout, and is also the tree
   * that each findViewById searches.
   */
  private final LinearLayout rootView;

  public final TextView licensePlateNumberTextView;

  public final TextView parkNameTextView;

  public final TextView parkOutTimeTextView;

  public final TextView parkTimeTextView;

  public final Button payButton;

  public final ImageView payImageView;

  public final LinearLayout paymentAmountLayout;

  public final TextView paymentAmountTextView;

  private LayoutParkOrderItemBinding(LinearLayout rootView, TextView licensePlateNumberTextView,
      TextView parkNameTextView, TextView parkOutTimeTextView, TextView parkTimeTextView,
      Button payButton, ImageView payImageView, LinearLayout paymentAmountLayout,
      TextView paymentAmountTextView) {
    this.rootView = rootView;
    this.licensePlateNumberTextView = licensePlateNumberTextView;
    this.parkNameTextView = parkNameTextView;
    this.parkOutTimeTextView = parkOutTimeTextView;
    this.parkTimeTextView = parkTimeTextView;
    this.payButton = payButton;
    this.payImageView = payImageView;
    this.paymentAmountLayout = paymentAmountLayout;
    this.paymentAmountTextView = paymentAmountTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutParkOrderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutParkOrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params during inflation; attaching is done separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_park_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutParkOrderItemBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // Each assignment to id precedes its lookup, so the break leaves id on the failing ID: if
    // pay_button is absent, the message names pay_button even when pay_image_view is absent too,
    // since that lookup never runs.
    missingId: {
      id = R.id.license_plate_number_text_view;
      TextView licensePlateNumberTextView = rootView.findViewById(id);
      if (licensePlateNumberTextView == null) {
        break missingId;
      }

      id = R.id.park_name_text_view;
      TextView parkNameTextView = rootView.findViewById(id);
      if (parkNameTextView == null) {
        break missingId;
      }

      id = R.id.park_out_time_text_view;
      TextView parkOutTimeTextView = rootView.findViewById(id);
      if (parkOutTimeTextView == null) {
        break missingId;
      }

      id = R.id.park_time_text_view;
      TextView parkTimeTextView = rootView.findViewById(id);
      if (parkTimeTextView == null) {
        break missingId;
      }

      id = R.id.pay_button;
      Button payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pay_image_view;
      ImageView payImageView = rootView.findViewById(id);
      if (payImageView == null) {
        break missingId;
      }

      id = R.id.payment_amount_layout;
      LinearLayout paymentAmountLayout = rootView.findViewById(id);
      if (paymentAmountLayout == null) {
        break missingId;
      }

      id = R.id.payment_amount_text_view;
      TextView paymentAmountTextView = rootView.findViewById(id);
      if (paymentAmountTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new LayoutParkOrderItemBinding((LinearLayout) rootView, licensePlateNumberTextView,
          parkNameTextView, parkOutTimeTextView, parkTimeTextView, payButton, payImageView,
          paymentAmountLayout, paymentAmountTextView);
    }
    // getResourceName converts the numeric ID to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
