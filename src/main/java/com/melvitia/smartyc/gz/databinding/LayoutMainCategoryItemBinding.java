/*
 * Gives typed access to a category row whose LinearLayout root holds a name TextView and a "more"
 * TextView. inflate builds the row from R.layout.layout_main_category_item and calls bind, which
 * resolves both children by id before creating the holder; a missing child ends in
 * NullPointerException naming its resource.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutMainCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryNameTextView;

  @NonNull
  public final TextView moreTextView;

  private LayoutMainCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryNameTextView, @NonNull TextView moreTextView) {
    this.rootView = rootView;
    this.categoryNameTextView = categoryNameTextView;
    this.moreTextView = moreTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's own root rather than the
    // parent; adding to the parent is a separate, optional step. attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_main_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainCategoryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The name view is checked before the more view. If category_name_text_view is missing, the
    // lookup for more_text_view never runs and the error names the first id.
    missingId: {
      id = R.id.category_name_text_view;
      TextView categoryNameTextView = rootView.findViewById(id);
      if (categoryNameTextView == null) {
        break missingId;
      }

      id = R.id.more_text_view;
      TextView moreTextView = rootView.findViewById(id);
      if (moreTextView == null) {
        break missingId;
      }

      // Both children are found before the LinearLayout cast; a root of another type throws
      // ClassCastException here.
      return new LayoutMainCategoryItemBinding((LinearLayout) rootView, categoryNameTextView,
          moreTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
