/*
 * Holds the four child views of the fragment_search_default layout beneath a LinearLayout root.
 * The inflate overloads build the tree and defer to bind, which finds the views by id in field
 * order, stops at the first absent one and throws naming it, and constructs the instance only when
 * all four are found.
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
import com.lijieandroid.corelib.widget.WrapRecyclerView;
import com.melvitia.smartyc.gz.R;

public final class FragmentSearchDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearHistoryButton;

  /**
   * A TagFlowLayout from an external flow-layout library; the assignment in bind succeeds only if
   * the view under key_word_layout is that class or a subclass, otherwise it throws
   * ClassCastException.
   */
  @NonNull
  public final TagFlowLayout keyWordLayout;

  @NonNull
  public final LinearLayout searchHistoryHistory;

  @NonNull
  public final WrapRecyclerView searchHistoryRecyclerView;

  private FragmentSearchDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clearHistoryButton, @NonNull TagFlowLayout keyWordLayout,
      @NonNull LinearLayout searchHistoryHistory,
      @NonNull WrapRecyclerView searchHistoryRecyclerView) {
    this.rootView = rootView;
    this.clearHistoryButton = clearHistoryButton;
    this.keyWordLayout = keyWordLayout;
    this.searchHistoryHistory = searchHistoryHistory;
    this.searchHistoryRecyclerView = searchHistoryRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root; attachment follows the
    // attachToParent flag below, so the returned root is always the inflated LinearLayout and a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDefaultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clear_history_button;
      TextView clearHistoryButton = rootView.findViewById(id);
      if (clearHistoryButton == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing: if both
      // key_word_layout and search_history_recycler_view are absent, only key_word_layout is
      // named.
      id = R.id.key_word_layout;
      TagFlowLayout keyWordLayout = rootView.findViewById(id);
      if (keyWordLayout == null) {
        break missingId;
      }

      id = R.id.search_history_history;
      LinearLayout searchHistoryHistory = rootView.findViewById(id);
      if (searchHistoryHistory == null) {
        break missingId;
      }

      id = R.id.search_history_recycler_view;
      WrapRecyclerView searchHistoryRecyclerView = rootView.findViewById(id);
      if (searchHistoryRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four lookups succeed, so a wrong
      // root type surfaces as ClassCastException rather than the missing-view message.
      return new FragmentSearchDefaultBinding((LinearLayout) rootView, clearHistoryButton,
          keyWordLayout, searchHistoryHistory, searchHistoryRecyclerView);
    }
    // Gives the full resource name, e.g. "com.melvitia.smartyc.gz:id/key_word_layout", instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
