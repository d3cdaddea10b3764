/*
 * Binds layout_home_commission2, a LinearLayout root with one TextView and one WrapRecyclerView.
 * The inflate overloads create the tree and pass its root to bind, which finds both children by ID
 * and throws naming the first missing ID.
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
 * Layout class for {@code R.layout.layout_home_commission2}.
 */
public final class LayoutHomeCommission2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commissionAllTextView;

  @NonNull
  public final WrapRecyclerView recycleViewWeibanju;

  private LayoutHomeCommission2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView commissionAllTextView, @NonNull WrapRecyclerView recycleViewWeibanju) {
    this.rootView = rootView;
    this.commissionAllTextView = commissionAllTextView;
    this.recycleViewWeibanju = recycleViewWeibanju;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCommission2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCommission2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout as the returned view; attaching, if requested,
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_commission2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCommission2Binding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was null.
    // Example: if the text view exists but recycle_view_weibanju does not, the exception names
    // recycle_view_weibanju.
    missingId: {
      id = R.id.commission_all_text_view;
      TextView commissionAllTextView = (TextView) rootView.findViewById(id);
      if (commissionAllTextView == null) {
        break missingId;
      }

      id = R.id.recycle_view_weibanju;
      WrapRecyclerView recycleViewWeibanju = (WrapRecyclerView) rootView.findViewById(id);
      if (recycleViewWeibanju == null) {
        break missingId;
      }

      // Reached only with both views found; fails with ClassCastException if the root is not a
      // LinearLayout.
      return new LayoutHomeCommission2Binding((LinearLayout) rootView, commissionAllTextView,
          recycleViewWeibanju);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
