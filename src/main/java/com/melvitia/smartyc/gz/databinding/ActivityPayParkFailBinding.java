/*
 * Binds the two buttons of layout activity_pay_park_fail, btnChongxincaozuo and
 * btnPaymentRecordsButton, to fields of a binding with a LinearLayout root. Both inflate overloads
 * inflate the layout without attaching it, optionally add the root to parent, then call bind. bind
 * finds each button by id and throws a NullPointerException naming the first one that is absent.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityPayParkFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChongxincaozuo;

  @NonNull
  public final Button btnPaymentRecordsButton;

  private ActivityPayParkFailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChongxincaozuo, @NonNull Button btnPaymentRecordsButton) {
    this.rootView = rootView;
    this.btnChongxincaozuo = btnChongxincaozuo;
    this.btnPaymentRecordsButton = btnPaymentRecordsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayParkFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayParkFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root; the parent, if any,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_pay_park_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayParkFailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // If btn_chongxincaozuo is missing, the break leaves id at that value, so
    // btn_payment_records_button is never looked up and the message names btn_chongxincaozuo.
    missingId: {
      id = R.id.btn_chongxincaozuo;
      Button btnChongxincaozuo = (Button) rootView.findViewById(id);
      if (btnChongxincaozuo == null) {
        break missingId;
      }

      id = R.id.btn_payment_records_button;
      Button btnPaymentRecordsButton = (Button) rootView.findViewById(id);
      if (btnPaymentRecordsButton == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new ActivityPayParkFailBinding((LinearLayout) rootView, btnChongxincaozuo,
          btnPaymentRecordsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
