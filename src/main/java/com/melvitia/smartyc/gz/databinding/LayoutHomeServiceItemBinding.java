/*
 * Binds the layout_home_service_item tree, rooted at a ConstraintLayout, to two TextViews and an
 * ImageView. Views come from inflate, which inflates the layout and passes the root to bind, or
 * from a root supplied directly to bind. bind checks the three IDs one at a time, in the order the
 * fields are declared, and the constructor receives them only once all are present; otherwise a
 * NullPointerException names the first missing ID.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutHomeServiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView serviceDescTextView;

  @NonNull
  public final ImageView serviceIconImageView;

  @NonNull
  public final TextView serviceNameTextView;

  /**
   * Private, so instances come only from bind, which passes only references it has checked for
   * null.
   */
  private LayoutHomeServiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView serviceDescTextView, @NonNull ImageView serviceIconImageView,
      @NonNull TextView serviceNameTextView) {
    this.rootView = rootView;
    this.serviceDescTextView = serviceDescTextView;
    this.serviceIconImageView = serviceIconImageView;
    this.serviceNameTextView = serviceNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeServiceItemBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block at the first one that is missing.
    int id;
    missingId: {
      // id is rewritten before each lookup so that, after a break, it still names the view that
      // failed; with the desc view present and service_icon_image_view absent, for example, the
      // message names service_icon_image_view.
      id = R.id.service_desc_text_view;
      TextView serviceDescTextView = rootView.findViewById(id);
      if (serviceDescTextView == null) {
        break missingId;
      }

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

      return new LayoutHomeServiceItemBinding((ConstraintLayout) rootView, serviceDescTextView,
          serviceIconImageView, serviceNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
