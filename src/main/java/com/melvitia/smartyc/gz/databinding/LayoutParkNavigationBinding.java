/*
 * Binds the park navigation layout, a FrameLayout root with a LinearLayout navigationButton and
 * six TextViews: parkAddressTextView, parkNameTextView, tv1, tv2, tvShengyu and tvZongde. inflate
 * creates the tree and delegates to bind, which finds the seven views by ID in field order and
 * builds the binding only if all are present; otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutParkNavigationBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout navigationButton;

  public final TextView parkAddressTextView;

  public final TextView parkNameTextView;

  public final TextView tv1;

  public final TextView tv2;

  public final TextView tvShengyu;

  public final TextView tvZongde;

  private LayoutParkNavigationBinding(FrameLayout rootView, LinearLayout navigationButton,
      TextView parkAddressTextView, TextView parkNameTextView, TextView tv1, TextView tv2,
      TextView tvShengyu, TextView tvZongde) {
    this.rootView = rootView;
    this.navigationButton = navigationButton;
    this.parkAddressTextView = parkAddressTextView;
    this.parkNameTextView = parkNameTextView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvShengyu = tvShengyu;
    this.tvZongde = tvZongde;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutParkNavigationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutParkNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent without attaching still gives the root matching layout params; the manual
    // addView below means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_park_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutParkNavigationBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // id tracks the current lookup; if tv1 is found but tv2 is not, the break leaves id at
    // R.id.tv2, so the message names tv2 and tv_shengyu and tv_zongde are never checked.
    missingId: {
      id = R.id.navigation_button;
      LinearLayout navigationButton = rootView.findViewById(id);
      if (navigationButton == null) {
        break missingId;
      }

      id = R.id.park_address_text_view;
      TextView parkAddressTextView = rootView.findViewById(id);
      if (parkAddressTextView == null) {
        break missingId;
      }

      id = R.id.park_name_text_view;
      TextView parkNameTextView = rootView.findViewById(id);
      if (parkNameTextView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_shengyu;
      TextView tvShengyu = rootView.findViewById(id);
      if (tvShengyu == null) {
        break missingId;
      }

      id = R.id.tv_zongde;
      TextView tvZongde = rootView.findViewById(id);
      if (tvZongde == null) {
        break missingId;
      }

      // All seven views were found non-null; the root cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new LayoutParkNavigationBinding((FrameLayout) rootView, navigationButton,
          parkAddressTextView, parkNameTextView, tv1, tv2, tvShengyu, tvZongde);
    }
    // getResourceName maps the integer ID back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
