/*
 * Binds layout_home_commission_pager_item: a FrameLayout root holding one WrapRecyclerView.
 * inflate creates the tree and passes its root to bind, which finds the recycler view by ID or
 * throws with that ID's name.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lijieandroid.corelib.widget.WrapRecyclerView;
import com.melvitia.smartyc.gz.R;

/**
 * Layout class for {@code R.layout.layout_home_commission_pager_item}.
 */
public final class LayoutHomeCommissionPagerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Never null in a constructed binding: bind throws before construction if the lookup fails.
   */
  @NonNull
  public final WrapRecyclerView commissionRecyclerView;

  private LayoutHomeCommissionPagerItemBinding(@NonNull FrameLayout rootView,
      @NonNull WrapRecyclerView commissionRecyclerView) {
    this.rootView = rootView;
    this.commissionRecyclerView = commissionRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCommissionPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCommissionPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated FrameLayout; attachment, if asked for, is done
    // below.
    View root = inflater.inflate(R.layout.layout_home_commission_pager_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCommissionPagerItemBinding bind(@NonNull View rootView) {
    // The required child view is looked up; if missing, it is reported below.
    int id;
    // A null lookup breaks past the constructor to the throw, which names commission_recycler_view
    // via its resource name.
    missingId: {
      id = R.id.commission_recycler_view;
      WrapRecyclerView commissionRecyclerView = (WrapRecyclerView) rootView.findViewById(id);
      if (commissionRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new LayoutHomeCommissionPagerItemBinding((FrameLayout) rootView,
          commissionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
