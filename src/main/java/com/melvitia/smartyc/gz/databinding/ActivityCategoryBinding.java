/*
 * Gives typed access to the activity_category layout: an app bar, tabs, a tag flow layout, a
 * WrapRecyclerView list and several text and image views. Inflation and binding are separate
 * steps, so callers that already hold an inflated root can call bind directly, while inflate does
 * both. bind checks each required id in turn and builds the immutable binding only when every view
 * exists. If any view is missing, it throws a NullPointerException that carries the resource name
 * of the missing id instead of returning a partly filled binding.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.justcode.hxl.flowlayout.TagFlowLayout;
import com.lijieandroid.corelib.widget.WrapRecyclerView;
import com.melvitia.smartyc.gz.R;

public final class ActivityCategoryBinding implements ViewBinding {
  /**
   * Root of the layout. It is exposed only through getRoot, which activities typically pass to
   * setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * AppBarLayout and TabLayout come from the Material components library, so the layout must use
   * those classes or subclasses of them for the typed lookups to succeed.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView appBarBack;

  @NonNull
  public final TextView governmentTextView;

  @NonNull
  public final ImageView ivSearch;

  /**
   * R.id.recycle_view is an app-wide id constant that other layouts' bindings also look up. Within
   * this tree, findViewById returns the first match it meets, searching from the root down, if
   * more than one view uses it.
   */
  @NonNull
  public final WrapRecyclerView recycleView;

  @NonNull
  public final TextView searchTextView;

  @NonNull
  public final ImageButton showMoreButton;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Both TagFlowLayout and WrapRecyclerView come from third-party libraries; the assignment in
   * bind casts whatever view carries the id to these types.
   */
  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView tvFarenbanshiZhengwu;

  @NonNull
  public final TextView tvGerenbanshiZhengwu;

  /**
   * Private constructor that only stores references; bind performs all the null checks before
   * calling it.
   */
  private ActivityCategoryBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView appBarBack, @NonNull TextView governmentTextView, @NonNull ImageView ivSearch,
      @NonNull WrapRecyclerView recycleView, @NonNull TextView searchTextView,
      @NonNull ImageButton showMoreButton, @NonNull TabLayout tabLayout,
      @NonNull TagFlowLayout tagLayout, @NonNull TextView tvFarenbanshiZhengwu,
      @NonNull TextView tvGerenbanshiZhengwu) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarBack = appBarBack;
    this.governmentTextView = governmentTextView;
    this.ivSearch = ivSearch;
    this.recycleView = recycleView;
    this.searchTextView = searchTextView;
    this.showMoreButton = showMoreButton;
    this.tabLayout = tabLayout;
    this.tagLayout = tagLayout;
    this.tvFarenbanshiZhengwu = tvFarenbanshiZhengwu;
    this.tvGerenbanshiZhengwu = tvGerenbanshiZhengwu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment; the caller decides later where the
   * returned root goes.
   */
  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate matching layout params. The boolean
    // false stops it from attaching, so attachToParent alone controls whether addView runs, and a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below, skipping
    // the constructor call.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_bar_back;
      TextView appBarBack = rootView.findViewById(id);
      if (appBarBack == null) {
        break missingId;
      }

      id = R.id.government_text_view;
      TextView governmentTextView = rootView.findViewById(id);
      if (governmentTextView == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      WrapRecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.search_text_view;
      TextView searchTextView = rootView.findViewById(id);
      if (searchTextView == null) {
        break missingId;
      }

      id = R.id.show_more_button;
      ImageButton showMoreButton = rootView.findViewById(id);
      if (showMoreButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      TagFlowLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_farenbanshi_zhengwu;
      TextView tvFarenbanshiZhengwu = rootView.findViewById(id);
      if (tvFarenbanshiZhengwu == null) {
        break missingId;
      }

      id = R.id.tv_gerenbanshi_zhengwu;
      TextView tvGerenbanshiZhengwu = rootView.findViewById(id);
      if (tvGerenbanshiZhengwu == null) {
        break missingId;
      }

      // Runs only after all eleven child lookups succeed; casting rootView requires the layout
      // root to be a LinearLayout.
      return new ActivityCategoryBinding((LinearLayout) rootView, appBar, appBarBack,
          governmentTextView, ivSearch, recycleView, searchTextView, showMoreButton, tabLayout,
          tagLayout, tvFarenbanshiZhengwu, tvGerenbanshiZhengwu);
    }
    // Converts the id left by the failed lookup into its resource name, such as one ending in
    // id/app_bar when the first check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
