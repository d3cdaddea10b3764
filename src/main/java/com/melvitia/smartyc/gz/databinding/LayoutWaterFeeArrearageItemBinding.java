/*
 * Holds the fee and month text views of one layout_water_fee_arrearage_item row. inflate builds
 * the tree and passes it to bind, which finds water_arrearage_fee, then water_arrearage_month, and
 * fails on the first one missing. The private constructor is reached only from bind, so every
 * instance has both views set.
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

public final class LayoutWaterFeeArrearageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView waterArrearageFee;

  @NonNull
  public final TextView waterArrearageMonth;

  private LayoutWaterFeeArrearageItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView waterArrearageFee, @NonNull TextView waterArrearageMonth) {
    this.rootView = rootView;
    this.waterArrearageFee = waterArrearageFee;
    this.waterArrearageMonth = waterArrearageMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaterFeeArrearageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWaterFeeArrearageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_water_fee_arrearage_item, parent, false);
    // The root is added to parent only on request. Inflating with a parent but attachToParent
    // false leaves the row detached for the caller to add later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaterFeeArrearageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // With the fee view present and the month view absent, id ends as R.id.water_arrearage_month,
    // and that name is what the exception shows.
    missingId: {
      id = R.id.water_arrearage_fee;
      TextView waterArrearageFee = rootView.findViewById(id);
      if (waterArrearageFee == null) {
        break missingId;
      }

      id = R.id.water_arrearage_month;
      TextView waterArrearageMonth = rootView.findViewById(id);
      if (waterArrearageMonth == null) {
        break missingId;
      }

      return new LayoutWaterFeeArrearageItemBinding((LinearLayout) rootView, waterArrearageFee,
          waterArrearageMonth);
    }
    // The message is built from the resource name rather than the raw integer, so it can be
    // matched against the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
