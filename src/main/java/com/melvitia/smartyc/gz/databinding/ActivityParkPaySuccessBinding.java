/*
 * Binds the activity_park_pay_success layout: a LinearLayout root with an IndicatorsViewPager, a
 * CheckBox, two Buttons and a TextView. inflate builds the tree and calls bind. bind finds each
 * child by ID in alphabetical order and throws a NullPointerException naming the first one that is
 * missing. Only a full set of non-null views reaches the private constructor.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager;
import com.melvitia.smartyc.gz.R;

public final class ActivityParkPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID ad_view_pager, the same ID used in ActivityParkMapViewBinding. There is no clash,
   * because findViewById searches only the tree under the root passed to bind.
   */
  @NonNull
  public final IndicatorsViewPager adViewPager;

  /**
   * cbBind is the only CheckBox in this layout; its checked state is read from this field through
   * the CheckBox API.
   */
  @NonNull
  public final CheckBox cbBind;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final TextView parkOutTimeTextView;

  @NonNull
  public final Button paymentRecordsButton;

  private ActivityParkPaySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorsViewPager adViewPager, @NonNull CheckBox cbBind,
      @NonNull Button completeButton, @NonNull TextView parkOutTimeTextView,
      @NonNull Button paymentRecordsButton) {
    this.rootView = rootView;
    this.adViewPager = adViewPager;
    this.cbBind = cbBind;
    this.completeButton = completeButton;
    this.parkOutTimeTextView = parkOutTimeTextView;
    this.paymentRecordsButton = paymentRecordsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_park_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkPaySuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID. If cb_bind and complete_button are both missing,
      // id is R.id.cb_bind at the break, so only cb_bind is reported.
      id = R.id.ad_view_pager;
      IndicatorsViewPager adViewPager = rootView.findViewById(id);
      if (adViewPager == null) {
        break missingId;
      }

      id = R.id.cb_bind;
      CheckBox cbBind = rootView.findViewById(id);
      if (cbBind == null) {
        break missingId;
      }

      id = R.id.complete_button;
      Button completeButton = rootView.findViewById(id);
      if (completeButton == null) {
        break missingId;
      }

      // A view with ID park_out_time_text_view that is not a TextView throws ClassCastException on
      // assignment, not the NullPointerException below.
      id = R.id.park_out_time_text_view;
      TextView parkOutTimeTextView = rootView.findViewById(id);
      if (parkOutTimeTextView == null) {
        break missingId;
      }

      id = R.id.payment_records_button;
      Button paymentRecordsButton = rootView.findViewById(id);
      if (paymentRecordsButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires a LinearLayout root.
      return new ActivityParkPaySuccessBinding((LinearLayout) rootView, adViewPager, cbBind,
          completeButton, parkOutTimeTextView, paymentRecordsButton);
    }
    // id still holds the ID whose lookup returned null, resolved here to its package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
