/*
 * Binds layout activity_payment_records, a LinearLayout holding a RecyclerView and a
 * SmartRefreshLayout from the com.scwang.smartrefresh library, to two final fields. inflate
 * delegates to bind, which looks up records_recycler_view and then refresh_layout. If either is
 * missing, bind throws a NullPointerException naming whichever one it failed to find first.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityPaymentRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recordsRecyclerView;

  /**
   * Typed as SmartRefreshLayout, so the view under refresh_layout must be that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityPaymentRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recordsRecyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recordsRecyclerView = recordsRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; a parent passed here still
    // shapes its LayoutParams, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_payment_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentRecordsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.records_recycler_view;
      RecyclerView recordsRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (recordsRecyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityPaymentRecordsBinding((LinearLayout) rootView, recordsRecyclerView,
          refreshLayout);
    }
    // Runs only after a break, turning id into a name such as
    // com.melvitia.smartyc.gz:id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
