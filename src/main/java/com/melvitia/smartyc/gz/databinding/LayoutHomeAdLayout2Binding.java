/*
 * Binds an ad section whose RelativeLayout root holds one IndicatorsViewPager with ID
 * ad_view_pager2. Each inflate overload creates the tree and passes it to bind. bind finds the
 * pager once, so a returned binding always has a non-null adViewPager2, and it throws when the
 * pager is missing.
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

public final class LayoutHomeAdLayout2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndicatorsViewPager adViewPager2;

  private LayoutHomeAdLayout2Binding(@NonNull RelativeLayout rootView,
      @NonNull IndicatorsViewPager adViewPager2) {
    this.rootView = rootView;
    this.adViewPager2 = adViewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeAdLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeAdLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns this layout's root and not the parent. When
    // attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_ad_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeAdLayout2Binding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so a break always leaves id at R.id.ad_view_pager2 for the error
    // message.
    missingId: {
      id = R.id.ad_view_pager2;
      IndicatorsViewPager adViewPager2 = (IndicatorsViewPager) rootView.findViewById(id);
      if (adViewPager2 == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new LayoutHomeAdLayout2Binding((RelativeLayout) rootView, adViewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
