/*
 * Binds the activity_park_order layout, whose only child is an include with ID park_order_layout.
 * bind finds the include's root view and wraps it with LayoutParkOrderItemBinding.bind. It then
 * stores that nested holder together with the LinearLayout root. If the include is absent, bind
 * throws a NullPointerException naming park_order_layout.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityParkOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included item's views are reached through this nested holder, not through fields on this
   * class.
   */
  @NonNull
  public final LayoutParkOrderItemBinding parkOrderLayout;

  private ActivityParkOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutParkOrderItemBinding parkOrderLayout) {
    this.rootView = rootView;
    this.parkOrderLayout = parkOrderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately below, and only when attachToParent is true; that path requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_park_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup means a failure here always reports park_order_layout.
      id = R.id.park_order_layout;
      View parkOrderLayout = rootView.findViewById(id);
      if (parkOrderLayout == null) {
        break missingId;
      }
      // Checks on views inside the include are left to LayoutParkOrderItemBinding.bind. This class
      // only checks that the include itself exists.
      LayoutParkOrderItemBinding binding_parkOrderLayout = LayoutParkOrderItemBinding.bind(parkOrderLayout);

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityParkOrderBinding((LinearLayout) rootView, binding_parkOrderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
