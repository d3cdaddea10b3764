/*
 * Binds the activity_splash layout, whose root is a RelativeLayout, to an IndicatorsViewPager, a
 * LinearLayout and a TextView. inflate creates the layout and passes its root to bind, or bind
 * takes an already inflated tree. bind checks ad_view_pager, ll_skip and tv_time in that order and
 * throws a NullPointerException naming the first one absent, so a returned binding has all three.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager;
import com.melvitia.smartyc.gz.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Unlike the other bindings, the root is a RelativeLayout, and getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndicatorsViewPager adViewPager;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final TextView tvTime;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull IndicatorsViewPager adViewPager, @NonNull LinearLayout llSkip,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.adViewPager = adViewPager;
    this.llSkip = llSkip;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated RelativeLayout, which bind needs for its cast.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.ad_view_pager;
      IndicatorsViewPager adViewPager = rootView.findViewById(id);
      if (adViewPager == null) {
        break missingId;
      }

      id = R.id.ll_skip;
      LinearLayout llSkip = rootView.findViewById(id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a LinearLayout root would throw
      // ClassCastException after all three lookups succeed.
      return new ActivitySplashBinding((RelativeLayout) rootView, adViewPager, llSkip, tvTime);
    }
    // For a layout without ll_skip, id holds ll_skip here and the message ends in its
    // package:id/ll_skip name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
