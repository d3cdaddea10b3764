/*
 * Binds layout_home_convenient_top, a LinearLayout root holding a nested LinearLayout, two
 * WrapRecyclerViews, an IndicatorsViewPager, a TextView and a TabLayout. The inflate overloads
 * build the tree and pass its root to bind. bind looks the six children up by ID in a fixed order
 * and throws on the first one it cannot find, so a returned binding has all six fields set.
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

import com.google.android.material.tabs.TabLayout;
import com.lijieandroid.corelib.widget.WrapRecyclerView;
import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager;
import com.melvitia.smartyc.gz.R;

/**
 * Layout class for {@code R.layout.layout_home_convenient_top}.
 */
public final class LayoutHomeConvenientTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested LinearLayout found under R.id.activity_layout, not the root.
   */
  @NonNull
  public final LinearLayout activityLayout;

  @NonNull
  public final WrapRecyclerView activityRecyclerView;

  @NonNull
  public final IndicatorsViewPager adPager;

  @NonNull
  public final TextView allActivityTextView;

  @NonNull
  public final WrapRecyclerView recommendServiceRecyclerView;

  /**
   * Material TabLayout found under R.id.service_tab_layout.
   */
  @NonNull
  public final TabLayout serviceTabLayout;

  private LayoutHomeConvenientTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityLayout, @NonNull WrapRecyclerView activityRecyclerView,
      @NonNull IndicatorsViewPager adPager, @NonNull TextView allActivityTextView,
      @NonNull WrapRecyclerView recommendServiceRecyclerView, @NonNull TabLayout serviceTabLayout) {
    this.rootView = rootView;
    this.activityLayout = activityLayout;
    this.activityRecyclerView = activityRecyclerView;
    this.adPager = adPager;
    this.allActivityTextView = allActivityTextView;
    this.recommendServiceRecyclerView = recommendServiceRecyclerView;
    this.serviceTabLayout = serviceTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeConvenientTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeConvenientTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.layout_home_convenient_top, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeConvenientTopBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // id tracks the current lookup so the throw after the block can name it. Example: if ad_pager
    // and all earlier views exist but all_activity_text_view does not, the break leaves id at
    // R.id.all_activity_text_view and the message names that entry; later views are never
    // searched.
    missingId: {
      id = R.id.activity_layout;
      LinearLayout activityLayout = (LinearLayout) rootView.findViewById(id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.activity_recycler_view;
      WrapRecyclerView activityRecyclerView = (WrapRecyclerView) rootView.findViewById(id);
      if (activityRecyclerView == null) {
        break missingId;
      }

      id = R.id.ad_pager;
      IndicatorsViewPager adPager = (IndicatorsViewPager) rootView.findViewById(id);
      if (adPager == null) {
        break missingId;
      }

      id = R.id.all_activity_text_view;
      TextView allActivityTextView = (TextView) rootView.findViewById(id);
      if (allActivityTextView == null) {
        break missingId;
      }

      id = R.id.recommend_service_recycler_view;
      WrapRecyclerView recommendServiceRecyclerView = (WrapRecyclerView) rootView.findViewById(id);
      if (recommendServiceRecyclerView == null) {
        break missingId;
      }

      id = R.id.service_tab_layout;
      // A view under this ID that is not a TabLayout throws ClassCastException rather than the
      // missing-view error.
      TabLayout serviceTabLayout = (TabLayout) rootView.findViewById(id);
      if (serviceTabLayout == null) {
        break missingId;
      }

      return new LayoutHomeConvenientTopBinding((LinearLayout) rootView, activityLayout,
          activityRecyclerView, adPager, allActivityTextView, recommendServiceRecyclerView,
          serviceTabLayout);
    }
    // Converts the integer ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
