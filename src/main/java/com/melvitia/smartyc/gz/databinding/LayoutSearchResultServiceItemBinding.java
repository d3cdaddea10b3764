/*
 * Wraps a service search result row: a FrameLayout root with one ImageView and two TextViews.
 * Callers can inflate from R.layout.layout_search_result_service_item or bind an existing row. In
 * both cases bind finds the icon, name and type views in that order and builds the binding only if
 * each one is found.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutSearchResultServiceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * Uses the id name_text_view, as LayoutSearchResultTypeItemBinding does. Lookups search only
   * within the given root, so the two rows do not interfere.
   */
  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView typeTextView;

  private LayoutSearchResultServiceItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconImageView, @NonNull TextView nameTextView,
      @NonNull TextView typeTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.nameTextView = nameTextView;
    this.typeTextView = typeTextView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attaching is done below when requested, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_search_result_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultServiceItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing icon_image_view is reported even if the name and type views are also missing,
    // because the block exits at the first failed lookup.
    missingId: {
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

      id = R.id.type_text_view;
      TextView typeTextView = rootView.findViewById(id);
      if (typeTextView == null) {
        break missingId;
      }

      return new LayoutSearchResultServiceItemBinding((FrameLayout) rootView, iconImageView,
          nameTextView, typeTextView);
    }
    // Builds the message from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
