/*
 * Binds a service entry with an icon, a name, a description and a red dot image, all inside a
 * ConstraintLayout root. inflate creates the views from R.layout.layout_main_service_city_item and
 * passes the root to bind. bind checks the four children in a fixed order, and only when all exist
 * does it build the holder whose final fields callers then fill.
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

public final class LayoutMainServiceCityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView redDotImageView;

  private LayoutMainServiceCityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descTextView, @NonNull ImageView iconImageView,
      @NonNull TextView nameTextView, @NonNull ImageView redDotImageView) {
    this.rootView = rootView;
    this.descTextView = descTextView;
    this.iconImageView = iconImageView;
    this.nameTextView = nameTextView;
    this.redDotImageView = redDotImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainServiceCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainServiceCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater size the root with the parent's
    // layout params; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.layout_main_service_city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainServiceCityItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The ids checked here are the same R.id constants that LayoutMainServiceItemBinding uses,
    // plus red_dot_image_view. With the first three found and red_dot_image_view missing, id holds
    // that last value at the break, and the message names it.
    missingId: {
      id = R.id.desc_text_view;
      TextView descTextView = rootView.findViewById(id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.red_dot_image_view;
      ImageView redDotImageView = rootView.findViewById(id);
      if (redDotImageView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a wrong root type throws ClassCastException only
      // after all four lookups pass.
      return new LayoutMainServiceCityItemBinding((ConstraintLayout) rootView, descTextView,
          iconImageView, nameTextView, redDotImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
