/*
 * Binds the layout_home_put_away_service_item tree, whose root is a ConstraintLayout, to five
 * child references: two views typed only as View, two ImageViews and a TextView. inflate produces
 * the tree and delegates to bind, and bind looks the children up in a fixed order, handing them to
 * the private constructor only when all five exist. The first missing ID ends the search and is
 * reported by name.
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

public final class LayoutHomePutAwayServiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods through this field without a cast.
   */
  @NonNull
  public final View guideline1;

  @NonNull
  public final View guideline2;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView tagImageView;

  private LayoutHomePutAwayServiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guideline1, @NonNull View guideline2, @NonNull ImageView iconImageView,
      @NonNull TextView nameTextView, @NonNull ImageView tagImageView) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.iconImageView = iconImageView;
    this.nameTextView = nameTextView;
    this.tagImageView = tagImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomePutAwayServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomePutAwayServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters matched to that
    // container type.
    View root = inflater.inflate(R.layout.layout_home_put_away_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomePutAwayServiceItemBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block at the first one that is missing.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: with guideline1 present and guideline2
      // absent, id equals R.id.guideline2 when the block exits, even if later views are missing
      // too.
      id = R.id.guideline1;
      View guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      View guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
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

      id = R.id.tag_image_view;
      ImageView tagImageView = rootView.findViewById(id);
      if (tagImageView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException here.
      return new LayoutHomePutAwayServiceItemBinding((ConstraintLayout) rootView, guideline1,
          guideline2, iconImageView, nameTextView, tagImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
