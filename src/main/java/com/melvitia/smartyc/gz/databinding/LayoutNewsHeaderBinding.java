/*
 * Binds the news header layout, a LinearLayout holding an IndicatorsViewPager and a TabLayout.
 * inflate creates the view tree and hands it to bind, which finds both children by ID and throws a
 * NullPointerException naming the first one absent, so a binding never holds a null view.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager;
import com.melvitia.smartyc.gz.R;

public final class LayoutNewsHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final IndicatorsViewPager newsAdPager;

  public final TabLayout newsTabLayout;

  private LayoutNewsHeaderBinding(LinearLayout rootView, IndicatorsViewPager newsAdPager,
      TabLayout newsTabLayout) {
    this.rootView = rootView;
    this.newsAdPager = newsAdPager;
    this.newsTabLayout = newsTabLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutNewsHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNewsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is added to the parent after inflation rather than by the inflater, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_news_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutNewsHeaderBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // id holds the ID of the lookup being tried, so after a break it names the view not found;
    // with both absent, news_ad_pager is reported because it is checked first.
    missingId: {
      id = R.id.news_ad_pager;
      IndicatorsViewPager newsAdPager = rootView.findViewById(id);
      if (newsAdPager == null) {
        break missingId;
      }

      id = R.id.news_tab_layout;
      TabLayout newsTabLayout = rootView.findViewById(id);
      if (newsTabLayout == null) {
        break missingId;
      }

      return new LayoutNewsHeaderBinding((LinearLayout) rootView, newsAdPager, newsTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
