/*
 * Wraps the payment history layout, whose LinearLayout root holds one WrapRecyclerView, so callers
 * get the list directly. inflate builds the view from R.layout.layout_payment_history and passes
 * it to bind. bind fails with a NullPointerException naming history_recycler_view if the list is
 * absent.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lijieandroid.corelib.widget.WrapRecyclerView;
import com.melvitia.smartyc.gz.R;

public final class LayoutPaymentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the corelib WrapRecyclerView, so the lookup below throws ClassCastException if the
   * view under this id is not a WrapRecyclerView or a subclass of it.
   */
  @NonNull
  public final WrapRecyclerView historyRecyclerView;

  private LayoutPaymentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull WrapRecyclerView historyRecyclerView) {
    this.rootView = rootView;
    this.historyRecyclerView = historyRecyclerView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_payment_history, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.history_recycler_view;
      WrapRecyclerView historyRecyclerView = rootView.findViewById(id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      // Requires the layout's top view to be a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new LayoutPaymentHistoryBinding((LinearLayout) rootView, historyRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
