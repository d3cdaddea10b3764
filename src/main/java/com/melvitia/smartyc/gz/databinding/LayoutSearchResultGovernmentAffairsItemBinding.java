/*
 * Wraps a government-affairs search result row: a FrameLayout root holding one TextView. inflate
 * builds it from R.layout.layout_search_result_government_affairs_item and then binds it. bind
 * either returns a binding with the TextView resolved or throws a NullPointerException naming the
 * missing id.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutSearchResultGovernmentAffairsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView governmentAffairsNameTextView;

  private LayoutSearchResultGovernmentAffairsItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView governmentAffairsNameTextView) {
    this.rootView = rootView;
    this.governmentAffairsNameTextView = governmentAffairsNameTextView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultGovernmentAffairsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultGovernmentAffairsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent itself, so root is the row's own top view; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.layout_search_result_government_affairs_item, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultGovernmentAffairsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path after the block can name it.
      id = R.id.government_affairs_name_text_view;
      TextView governmentAffairsNameTextView = rootView.findViewById(id);
      if (governmentAffairsNameTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new LayoutSearchResultGovernmentAffairsItemBinding((FrameLayout) rootView,
          governmentAffairsNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
