/*
 * Exposes the IndicatorsViewPager of a layout_zhengwu_ad_layout view, whose root is a
 * RelativeLayout. inflate builds the tree and calls bind. bind looks up ad_view_pager under the
 * root and throws NullPointerException with the resource name if it is absent; otherwise it casts
 * the root and builds the binding.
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

public final class LayoutZhengwuAdLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findViewById in bind is generic, so assigning its result to this type inserts a cast. A view
   * with this ID but of another type would fail there with ClassCastException.
   */
  @NonNull
  public final IndicatorsViewPager adViewPager;

  private LayoutZhengwuAdLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutZhengwuAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZhengwuAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_zhengwu_ad_layout, parent, false);
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZhengwuAdLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.ad_view_pager;
      IndicatorsViewPager adViewPager = rootView.findViewById(id);
      if (adViewPager == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast.
      return new LayoutZhengwuAdLayoutBinding((RelativeLayout) rootView, adViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
