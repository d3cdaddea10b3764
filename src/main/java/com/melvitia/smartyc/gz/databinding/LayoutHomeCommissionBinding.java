/*
 * Binds layout_home_commission, a LinearLayout root holding a TextView and an IndicatorsViewPager.
 * Both inflate overloads end in bind, which resolves the two children by ID, text view first, and
 * returns a binding only when both exist.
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

import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager;
import com.melvitia.smartyc.gz.R;

/**
 * Layout class for {@code R.layout.layout_home_commission}.
 */
public final class LayoutHomeCommissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commissionAllTextView;

  /**
   * Pager found under R.id.commission_pager_view; the view the layout puts under that ID must be
   * an IndicatorsViewPager, or bind's cast fails.
   */
  @NonNull
  public final IndicatorsViewPager commissionPagerView;

  private LayoutHomeCommissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commissionAllTextView,
      @NonNull IndicatorsViewPager commissionPagerView) {
    this.rootView = rootView;
    this.commissionAllTextView = commissionAllTextView;
    this.commissionPagerView = commissionPagerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of parent, so bind receives
    // the right view.
    View root = inflater.inflate(R.layout.layout_home_commission, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCommissionBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // A null lookup breaks to the throw with id left at that lookup's ID; because the text view is
    // checked first, if both are missing only commission_all_text_view is reported.
    missingId: {
      id = R.id.commission_all_text_view;
      TextView commissionAllTextView = (TextView) rootView.findViewById(id);
      if (commissionAllTextView == null) {
        break missingId;
      }

      id = R.id.commission_pager_view;
      IndicatorsViewPager commissionPagerView = (IndicatorsViewPager) rootView.findViewById(id);
      if (commissionPagerView == null) {
        break missingId;
      }

      return new LayoutHomeCommissionBinding((LinearLayout) rootView, commissionAllTextView,
          commissionPagerView);
    }
    // The resource name replaces the raw integer ID in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
