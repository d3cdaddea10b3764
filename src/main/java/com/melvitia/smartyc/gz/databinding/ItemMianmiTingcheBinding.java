/*
 * Builds a holder of two RelativeLayouts, rlChose and rlNor, and a TextView, tvCarNum, for the
 * item_mianmi_tingche layout, under a RelativeLayout root. inflate creates the tree and hands it
 * to bind, which looks up the three children by ID in that order. The holder is built once all
 * three are found, and the first missing one aborts with a NullPointerException naming its
 * resource.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ItemMianmiTingcheBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlChose;

  @NonNull
  public final RelativeLayout rlNor;

  @NonNull
  public final TextView tvCarNum;

  private ItemMianmiTingcheBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlChose, @NonNull RelativeLayout rlNor,
      @NonNull TextView tvCarNum) {
    this.rootView = rootView;
    this.rlChose = rlChose;
    this.rlNor = rlNor;
    this.tvCarNum = tvCarNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMianmiTingcheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMianmiTingcheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation, and attaching is left to addView.
    // addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mianmi_tingche, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMianmiTingcheBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Checks run rl_chose, then rl_nor, then tv_car_num. With both rl_nor and tv_car_num absent,
    // the message names rl_nor.
    missingId: {
      id = R.id.rl_chose;
      RelativeLayout rlChose = rootView.findViewById(id);
      if (rlChose == null) {
        break missingId;
      }

      id = R.id.rl_nor;
      RelativeLayout rlNor = rootView.findViewById(id);
      if (rlNor == null) {
        break missingId;
      }

      id = R.id.tv_car_num;
      TextView tvCarNum = rootView.findViewById(id);
      if (tvCarNum == null) {
        break missingId;
      }

      return new ItemMianmiTingcheBinding((RelativeLayout) rootView, rlChose, rlNor, tvCarNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
