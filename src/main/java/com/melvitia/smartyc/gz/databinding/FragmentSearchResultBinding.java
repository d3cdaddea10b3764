/*
 * Wraps the fragment_search_result layout, whose root is the RecyclerLayout that also serves as
 * searchResultRecyclerLayout, so both references name one object. The inflate overloads inflate
 * the layout and call bind, which rejects a null view and casts it, without looking anything up by
 * id.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lijieandroid.corelib.widget.RecyclerLayout;
import com.melvitia.smartyc.gz.R;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final RecyclerLayout rootView;

  @NonNull
  public final RecyclerLayout searchResultRecyclerLayout;

  private FragmentSearchResultBinding(@NonNull RecyclerLayout rootView,
      @NonNull RecyclerLayout searchResultRecyclerLayout) {
    this.rootView = rootView;
    this.searchResultRecyclerLayout = searchResultRecyclerLayout;
  }

  @Override
  @NonNull
  public RecyclerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated RecyclerLayout is what bind receives; the parent,
    // if given, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The single cast both checks and supplies the only field: any view that is not a
    // RecyclerLayout throws ClassCastException, and any RecyclerLayout passes.
    RecyclerLayout searchResultRecyclerLayout = (RecyclerLayout) rootView;

    return new FragmentSearchResultBinding((RecyclerLayout) rootView,
        searchResultRecyclerLayout);
  }
}
