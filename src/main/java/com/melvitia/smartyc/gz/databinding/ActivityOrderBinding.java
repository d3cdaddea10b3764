/*
 * Wraps the activity_order layout, whose only bound child is a RecyclerLayout with ID
 * order_list_recycler_layout. inflate inflates the layout and calls bind. bind returns a holder
 * with the LinearLayout root and that child, or throws NullPointerException naming the ID when the
 * child is absent.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lijieandroid.corelib.widget.RecyclerLayout;
import com.melvitia.smartyc.gz.R;

public final class ActivityOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerLayout orderListRecyclerLayout;

  private ActivityOrderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerLayout orderListRecyclerLayout) {
    this.rootView = rootView;
    this.orderListRecyclerLayout = orderListRecyclerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the root is added to it only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so on failure id is always R.id.order_list_recycler_layout and the
    // message names that ID.
    missingId: {
      id = R.id.order_list_recycler_layout;
      RecyclerLayout orderListRecyclerLayout = rootView.findViewById(id);
      if (orderListRecyclerLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityOrderBinding((LinearLayout) rootView, orderListRecyclerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
