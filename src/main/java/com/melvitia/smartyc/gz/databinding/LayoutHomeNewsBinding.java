/*
 * Binds the layout_home_news tree: a LinearLayout root holding a TextView and a nested
 * LinearLayout, each found once by ID and kept in final fields. Both inflate overloads inflate the
 * layout and hand the root to bind, which is also the entry point for a root inflated elsewhere.
 * Lookup stops at the first absent ID, and the thrown exception names that ID.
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

public final class LayoutHomeNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final LinearLayout homeNewsTitleLayout;

  private LayoutHomeNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTextView,
      @NonNull LinearLayout homeNewsTitleLayout) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.homeNewsTitleLayout = homeNewsTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNewsBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block at the first one that is missing.
    int id;
    missingId: {
      id = R.id.date_text_view;
      TextView dateTextView = rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.home_news_title_layout;
      LinearLayout homeNewsTitleLayout = rootView.findViewById(id);
      if (homeNewsTitleLayout == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires the root itself to be a LinearLayout.
      return new LayoutHomeNewsBinding((LinearLayout) rootView, dateTextView, homeNewsTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
