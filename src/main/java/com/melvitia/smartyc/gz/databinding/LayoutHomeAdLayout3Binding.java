/*
 * Binds an ad section with a RelativeLayout root containing one IndicatorsViewPager with ID
 * ad_view_pager3. The inflate overloads build the tree and forward its root to bind. bind looks up
 * the pager once and either returns a binding with adViewPager3 set or throws.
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

public final class LayoutHomeAdLayout3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndicatorsViewPager adViewPager3;

  private LayoutHomeAdLayout3Binding(@NonNull RelativeLayout rootView,
      @NonNull IndicatorsViewPager adViewPager3) {
    this.rootView = rootView;
    this.adViewPager3 = adViewPager3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeAdLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeAdLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater hands back the RelativeLayout root. Adding it to the
    // parent happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_ad_layout3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeAdLayout3Binding bind(@NonNull View rootView) {
    int id;
    // The only lookup here is ad_view_pager3, so on failure id always equals R.id.ad_view_pager3.
    missingId: {
      id = R.id.ad_view_pager3;
      IndicatorsViewPager adViewPager3 = (IndicatorsViewPager) rootView.findViewById(id);
      if (adViewPager3 == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException.
      return new LayoutHomeAdLayout3Binding((RelativeLayout) rootView, adViewPager3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
