/*
 * Gives typed access to the main toolbar: a LinearLayout root with a customer service ImageButton
 * and a scanning ImageButton. inflate creates the views from R.layout.layout_main_toolbar and
 * hands the root to bind. bind resolves both buttons by id, so callers can attach click handlers
 * through the final fields.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutMainToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton customerServiceButton;

  @NonNull
  public final ImageButton scanningButton;

  private LayoutMainToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton customerServiceButton, @NonNull ImageButton scanningButton) {
    this.rootView = rootView;
    this.customerServiceButton = customerServiceButton;
    this.scanningButton = scanningButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while attachToRoot is false; the view is added
    // afterwards only if attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // customer_service_button is looked up before scanning_button. If that first button is found
    // and scanning_button is absent, id equals R.id.scanning_button at the break, and the
    // exception message names it.
    missingId: {
      id = R.id.customer_service_button;
      ImageButton customerServiceButton = rootView.findViewById(id);
      if (customerServiceButton == null) {
        break missingId;
      }

      id = R.id.scanning_button;
      ImageButton scanningButton = rootView.findViewById(id);
      if (scanningButton == null) {
        break missingId;
      }

      // Both buttons exist before the LinearLayout cast; a differently typed root throws
      // ClassCastException.
      return new LayoutMainToolbarBinding((LinearLayout) rootView, customerServiceButton,
          scanningButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
