/*
 * Binds layout_home_hot_search, a LinearLayout root holding a nested LinearLayout, a TagFlowLayout
 * and a TextView. inflate creates the tree and hands the root to bind, which resolves the three
 * children by ID in order and throws on the first missing one.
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

import com.justcode.hxl.flowlayout.TagFlowLayout;
import com.melvitia.smartyc.gz.R;

/**
 * Layout class for {@code R.layout.layout_home_hot_search}.
 */
public final class LayoutHomeHotSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hotSearchLayout;

  /**
   * TagFlowLayout found under R.id.key_word_layout_hot.
   */
  @NonNull
  public final TagFlowLayout keyWordLayoutHot;

  @NonNull
  public final TextView searchHome;

  private LayoutHomeHotSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hotSearchLayout, @NonNull TagFlowLayout keyWordLayoutHot,
      @NonNull TextView searchHome) {
    this.rootView = rootView;
    this.hotSearchLayout = hotSearchLayout;
    this.keyWordLayoutHot = keyWordLayoutHot;
    this.searchHome = searchHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated LinearLayout, not the parent.
    View root = inflater.inflate(R.layout.layout_home_hot_search, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHotSearchBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // A failed lookup breaks to the throw with id left at that view's ID. Example: if
    // hot_search_layout exists but key_word_layout_hot does not, the message names
    // key_word_layout_hot and search_home is not searched.
    missingId: {
      id = R.id.hot_search_layout;
      LinearLayout hotSearchLayout = (LinearLayout) rootView.findViewById(id);
      if (hotSearchLayout == null) {
        break missingId;
      }

      id = R.id.key_word_layout_hot;
      TagFlowLayout keyWordLayoutHot = (TagFlowLayout) rootView.findViewById(id);
      if (keyWordLayoutHot == null) {
        break missingId;
      }

      id = R.id.search_home;
      TextView searchHome = (TextView) rootView.findViewById(id);
      if (searchHome == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new LayoutHomeHotSearchBinding((LinearLayout) rootView, hotSearchLayout,
          keyWordLayoutHot, searchHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
