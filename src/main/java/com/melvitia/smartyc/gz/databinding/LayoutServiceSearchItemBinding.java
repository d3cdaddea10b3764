/*
 * Binds the two views of a layout_service_search_item entry, an icon and a name, to final fields.
 * inflate produces the view tree and delegates to bind, which requires both children and a
 * LinearLayout root. The result is a fixed holder whose getRoot returns that same tree for the
 * caller to place.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutServiceSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView serviceIconImageView;

  @NonNull
  public final TextView serviceNameTextView;

  private LayoutServiceSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView serviceIconImageView, @NonNull TextView serviceNameTextView) {
    this.rootView = rootView;
    this.serviceIconImageView = serviceIconImageView;
    this.serviceNameTextView = serviceNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_service_search_item, parent, false);
    if (attachToParent) {
      // A manual addView after a detached inflate attaches the view just as inflating with attach
      // set would. The difference is that the value returned here is always the item root, never
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceSearchItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // If service_icon_image_view is missing, the name view is never looked up and the message
    // names the icon's ID.
    missingId: {
      id = R.id.service_icon_image_view;
      ImageView serviceIconImageView = rootView.findViewById(id);
      if (serviceIconImageView == null) {
        break missingId;
      }

      id = R.id.service_name_text_view;
      TextView serviceNameTextView = rootView.findViewById(id);
      if (serviceNameTextView == null) {
        break missingId;
      }

      return new LayoutServiceSearchItemBinding((LinearLayout) rootView, serviceIconImageView,
          serviceNameTextView);
    }
    // The exception text carries the resource name in package:id/entry form, for example ending in
    // id/service_name_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
