/*
 * Binds layout_home_business_qiye_geren: a LinearLayout root holding a WrapRecyclerView, a nested
 * LinearLayout and four TextViews. inflate builds the view tree and hands its root to bind; bind
 * looks up the six children by ID and either returns a binding with every field set or throws
 * naming the first ID it could not find.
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

import com.lijieandroid.corelib.widget.WrapRecyclerView;
import com.melvitia.smartyc.gz.R;

/**
 * Layout class for {@code R.layout.layout_home_business_qiye_geren}.
 */
public final class LayoutHomeBusinessQiyeGerenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WrapRecyclerView governmentRecyclerView;

  /**
   * Nested LinearLayout found under the root by R.id.ll_shadow, distinct from rootView itself.
   */
  @NonNull
  public final LinearLayout llShadow;

  @NonNull
  public final TextView tvAllBusiness;

  @NonNull
  public final TextView tvBusinessMore;

  @NonNull
  public final TextView tvPersonBusiness;

  @NonNull
  public final TextView tvQiyeBusiness;

  private LayoutHomeBusinessQiyeGerenBinding(@NonNull LinearLayout rootView,
      @NonNull WrapRecyclerView governmentRecyclerView, @NonNull LinearLayout llShadow,
      @NonNull TextView tvAllBusiness, @NonNull TextView tvBusinessMore,
      @NonNull TextView tvPersonBusiness, @NonNull TextView tvQiyeBusiness) {
    this.rootView = rootView;
    this.governmentRecyclerView = governmentRecyclerView;
    this.llShadow = llShadow;
    this.tvAllBusiness = tvAllBusiness;
    this.tvBusinessMore = tvBusinessMore;
    this.tvPersonBusiness = tvPersonBusiness;
    this.tvQiyeBusiness = tvQiyeBusiness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBusinessQiyeGerenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBusinessQiyeGerenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the inflated layout itself, which bind needs; parent, when
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.layout_home_business_qiye_geren, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBusinessQiyeGerenBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // On any failed lookup, break exits here with id set to the failed ID; the constructor runs
    // only if every lookup succeeds.
    missingId: {
      id = R.id.government_recyclerView;
      WrapRecyclerView governmentRecyclerView = (WrapRecyclerView) rootView.findViewById(id);
      if (governmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_shadow;
      // The cast expects a LinearLayout; a view of another type under this ID throws
      // ClassCastException instead of the missing-view error.
      LinearLayout llShadow = (LinearLayout) rootView.findViewById(id);
      if (llShadow == null) {
        break missingId;
      }

      id = R.id.tv_all_business;
      TextView tvAllBusiness = (TextView) rootView.findViewById(id);
      if (tvAllBusiness == null) {
        break missingId;
      }

      id = R.id.tv_business_more;
      TextView tvBusinessMore = (TextView) rootView.findViewById(id);
      if (tvBusinessMore == null) {
        break missingId;
      }

      id = R.id.tv_person_business;
      TextView tvPersonBusiness = (TextView) rootView.findViewById(id);
      if (tvPersonBusiness == null) {
        break missingId;
      }

      id = R.id.tv_qiye_business;
      TextView tvQiyeBusiness = (TextView) rootView.findViewById(id);
      if (tvQiyeBusiness == null) {
        break missingId;
      }

      return new LayoutHomeBusinessQiyeGerenBinding((LinearLayout) rootView,
          governmentRecyclerView, llShadow, tvAllBusiness, tvBusinessMore, tvPersonBusiness,
          tvQiyeBusiness);
    }
    // Resolves the integer ID to its package:type/entry name for the exception text; for example,
    // a missing tv_business_more is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
