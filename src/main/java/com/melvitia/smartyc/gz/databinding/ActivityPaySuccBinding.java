/*
 * Binds layout activity_pay_succ, a LinearLayout holding adLayout, closeAdButton, completeButton
 * and paymentRecordsButton, to final fields. inflate builds the tree and hands it to bind. bind
 * looks up the four ids in that order and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityPaySuccBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ImageButton closeAdButton;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final Button paymentRecordsButton;

  private ActivityPaySuccBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull ImageButton closeAdButton, @NonNull Button completeButton,
      @NonNull Button paymentRecordsButton) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.closeAdButton = closeAdButton;
    this.completeButton = completeButton;
    this.paymentRecordsButton = paymentRecordsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so this call returns the root rather than parent.
    // attachToParent then decides whether addView puts it into parent, which must not be null in
    // that case.
    View root = inflater.inflate(R.layout.activity_pay_succ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // A null from any lookup jumps past the return with id left at the failing resource; if
    // complete_button is absent, payment_records_button is never searched.
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = (FrameLayout) rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.close_ad_button;
      ImageButton closeAdButton = (ImageButton) rootView.findViewById(id);
      if (closeAdButton == null) {
        break missingId;
      }

      id = R.id.complete_button;
      Button completeButton = (Button) rootView.findViewById(id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.payment_records_button;
      Button paymentRecordsButton = (Button) rootView.findViewById(id);
      if (paymentRecordsButton == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only now, after all four views were found.
      return new ActivityPaySuccBinding((LinearLayout) rootView, adLayout, closeAdButton,
          completeButton, paymentRecordsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
