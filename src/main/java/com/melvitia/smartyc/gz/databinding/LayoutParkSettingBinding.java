/*
 * Wraps the parking settings layout, a LinearLayout with three TextViews, and holds direct
 * references to those views. inflate builds it from R.layout.layout_park_setting and hands the
 * result to bind, which checks that all three views are present before constructing the binding.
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

public final class LayoutParkSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carManagementTextView;

  @NonNull
  public final TextView nearbyParkTextView;

  @NonNull
  public final TextView paymentRecordsTextView;

  private LayoutParkSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carManagementTextView, @NonNull TextView nearbyParkTextView,
      @NonNull TextView paymentRecordsTextView) {
    this.rootView = rootView;
    this.carManagementTextView = carManagementTextView;
    this.nearbyParkTextView = nearbyParkTextView;
    this.paymentRecordsTextView = paymentRecordsTextView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, the view is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_park_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParkSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first missing id, which stays in id for the
    // error message. A root lacking both nearby_park_text_view and payment_records_text_view
    // reports only nearby_park_text_view.
    missingId: {
      id = R.id.car_management_text_view;
      TextView carManagementTextView = rootView.findViewById(id);
      if (carManagementTextView == null) {
        break missingId;
      }

      id = R.id.nearby_park_text_view;
      TextView nearbyParkTextView = rootView.findViewById(id);
      if (nearbyParkTextView == null) {
        break missingId;
      }

      id = R.id.payment_records_text_view;
      TextView paymentRecordsTextView = rootView.findViewById(id);
      if (paymentRecordsTextView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new LayoutParkSettingBinding((LinearLayout) rootView, carManagementTextView,
          nearbyParkTextView, paymentRecordsTextView);
    }
    // Turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
