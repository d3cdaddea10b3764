/*
 * Binds the layout_hot_service_item tree: a LinearLayout root with a TextView and an AndroidX
 * RecyclerView. Both inflate overloads funnel into bind, which looks up the two IDs in order and
 * hands them to the private constructor, or throws for the first one missing. The binding attaches
 * no adapter or layout manager to the RecyclerView; it only stores the reference.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutHotServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView serviceClassesNameTextView;

  @NonNull
  public final RecyclerView serviceRecyclerView;

  private LayoutHotServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView serviceClassesNameTextView, @NonNull RecyclerView serviceRecyclerView) {
    this.rootView = rootView;
    this.serviceClassesNameTextView = serviceClassesNameTextView;
    this.serviceRecyclerView = serviceRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the manual addView below; the inflater is always told not to
    // attach.
    View root = inflater.inflate(R.layout.layout_hot_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotServiceItemBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block at the first one that is missing.
    int id;
    missingId: {
      id = R.id.service_classes_name_text_view;
      TextView serviceClassesNameTextView = rootView.findViewById(id);
      if (serviceClassesNameTextView == null) {
        break missingId;
      }

      id = R.id.service_recycler_view;
      // A view under service_recycler_view that is not a RecyclerView fails this assignment with
      // ClassCastException, not with a null result.
      RecyclerView serviceRecyclerView = rootView.findViewById(id);
      if (serviceRecyclerView == null) {
        break missingId;
      }

      return new LayoutHotServiceItemBinding((LinearLayout) rootView, serviceClassesNameTextView,
          serviceRecyclerView);
    }
    // A layout with the TextView but no service_recycler_view, for example, leaves id at
    // R.id.service_recycler_view, so that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
