/*
 * Wraps a service banner item, a ConstraintLayout root with one ImageView. inflate creates it from
 * R.layout.layout_service_banner_item. bind resolves the ImageView by id and returns the binding,
 * or throws a NullPointerException that names service_banner_image_view.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutServiceBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView serviceBannerImageView;

  private LayoutServiceBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView serviceBannerImageView) {
    this.rootView = rootView;
    this.serviceBannerImageView = serviceBannerImageView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached during inflation. If attachToParent is true, it is added to parent
    // afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.layout_service_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.service_banner_image_view;
      ImageView serviceBannerImageView = rootView.findViewById(id);
      if (serviceBannerImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutServiceBannerItemBinding((ConstraintLayout) rootView,
          serviceBannerImageView);
    }
    // getResourceName yields the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
