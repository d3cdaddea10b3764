/*
 * Binds the layout_home_zhengwudating_title tree, a RelativeLayout root with a single ImageView,
 * through the same inflate-then-bind path as the other bindings. With only one child to find, bind
 * checks it directly instead of using a labelled block.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutHomeZhengwudatingTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  private LayoutHomeZhengwudatingTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSearch) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeZhengwudatingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeZhengwudatingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_zhengwudating_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeZhengwudatingTitleBinding bind(@NonNull View rootView) {
    // If iv_search is absent the method throws at once and names the ID by its resource name, so
    // it never returns a partial binding.
    int id = R.id.iv_search;
    ImageView ivSearch = rootView.findViewById(id);
    if (ivSearch == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must itself be a RelativeLayout or this cast throws ClassCastException.
    return new LayoutHomeZhengwudatingTitleBinding((RelativeLayout) rootView, ivSearch);
  }
}
