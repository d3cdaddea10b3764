/*
 * Binds an ad section whose RelativeLayout root contains one IndicatorsViewPager with ID
 * ad_view_pager. The inflate overloads build the view tree and pass its root to bind. bind looks
 * up the pager once and throws if it is absent, so adViewPager is never null in a returned
 * binding.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager;
import com.melvitia.smartyc.gz.R;

public final class LayoutHomeAdLayout1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndicatorsViewPager adViewPager;

  private LayoutHomeAdLayout1Binding(@NonNull RelativeLayout rootView,
      @NonNull IndicatorsViewPager adViewPager) {
    this.rootView = rootView;
    this.adViewPager = adViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeAdLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeAdLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so it returns the RelativeLayout root that bind
    // expects. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_ad_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeAdLayout1Binding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so on failure id is always R.id.ad_view_pager.
    missingId: {
      id = R.id.ad_view_pager;
      IndicatorsViewPager adViewPager = (IndicatorsViewPager) rootView.findViewById(id);
      if (adViewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new LayoutHomeAdLayout1Binding((RelativeLayout) rootView, adViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
