/*
 * Binds activity_license_plate, whose LinearLayout root holds an IndicatorsViewPager, a Button and
 * a RecyclerView that callers reach through final fields. Both inflate overloads end in bind, the
 * only place the three children are looked up by id. A missing child stops the lookups and raises
 * a NullPointerException carrying its resource name. Because of this, the private constructor only
 * ever receives non-null views.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager;
import com.melvitia.smartyc.gz.R;

public final class ActivityLicensePlateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorsViewPager adViewPager;

  @NonNull
  public final Button addCarButton;

  @NonNull
  public final RecyclerView licensePlateRecyclerView;

  /**
   * Stores the views exactly as bind found them. Nothing here sets an adapter or a listener;
   * callers configure the views through the public fields.
   */
  private ActivityLicensePlateBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorsViewPager adViewPager, @NonNull Button addCarButton,
      @NonNull RecyclerView licensePlateRecyclerView) {
    this.rootView = rootView;
    this.adViewPager = adViewPager;
    this.addCarButton = addCarButton;
    this.licensePlateRecyclerView = licensePlateRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicensePlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicensePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. Attaching happens below and only when asked, so the
    // returned tree is always rooted at the layout's own top element.
    View root = inflater.inflate(R.layout.activity_license_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLicensePlateBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out here, with id still naming it. For example, a
    // missing add_car_button skips the license_plate_recycler_view check entirely.
    missingId: {
      id = R.id.ad_view_pager;
      IndicatorsViewPager adViewPager = rootView.findViewById(id);
      if (adViewPager == null) {
        break missingId;
      }

      id = R.id.add_car_button;
      Button addCarButton = rootView.findViewById(id);
      if (addCarButton == null) {
        break missingId;
      }

      id = R.id.license_plate_recycler_view;
      RecyclerView licensePlateRecyclerView = rootView.findViewById(id);
      if (licensePlateRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityLicensePlateBinding((LinearLayout) rootView, adViewPager, addCarButton,
          licensePlateRecyclerView);
    }
    // Converts the failing id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
