/*
 * Gives access to the single water_fee_sum text view of a layout_water_fee_sum layout. inflate
 * creates the tree and hands it to bind, which requires that one child and a LinearLayout root
 * before building the binding.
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

import com.melvitia.smartyc.gz.R;

public final class LayoutWaterFeeSumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView waterFeeSum;

  private LayoutWaterFeeSumBinding(@NonNull LinearLayout rootView,
      @NonNull TextView waterFeeSum) {
    this.rootView = rootView;
    this.waterFeeSum = waterFeeSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaterFeeSumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWaterFeeSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_water_fee_sum, parent, false);
    // attachToParent true needs a non-null parent. The one-argument inflate overload always passes
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaterFeeSumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // Only one ID is checked, so a failure here always names water_fee_sum.
    missingId: {
      id = R.id.water_fee_sum;
      TextView waterFeeSum = rootView.findViewById(id);
      if (waterFeeSum == null) {
        break missingId;
      }

      // A ClassCastException here means the root of the layout is not a LinearLayout.
      return new LayoutWaterFeeSumBinding((LinearLayout) rootView, waterFeeSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
