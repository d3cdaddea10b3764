/*
 * Builds a holder of four ImageViews under the RelativeLayout root of the item_chelaile_top
 * layout. inflate creates the view tree and passes it to bind, which finds each image by ID in a
 * fixed order. The holder is built only after all four are found. The first missing one aborts
 * binding with a NullPointerException that carries its resource name.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ItemChelaileTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBigCar;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivLocation0;

  @NonNull
  public final ImageView ivSmallCar;

  private ItemChelaileTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBigCar,
      @NonNull ImageView ivLocation, @NonNull ImageView ivLocation0, @NonNull ImageView ivSmallCar) {
    this.rootView = rootView;
    this.ivBigCar = ivBigCar;
    this.ivLocation = ivLocation;
    this.ivLocation0 = ivLocation0;
    this.ivSmallCar = ivSmallCar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChelaileTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChelaileTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still takes layout params from the parent, and the add
    // happens below. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_chelaile_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChelaileTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID that failed. For
    // example, if only iv_location0 is absent, iv_big_car and iv_location pass and the message
    // names iv_location0.
    missingId: {
      id = R.id.iv_big_car;
      ImageView ivBigCar = rootView.findViewById(id);
      if (ivBigCar == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_location0;
      ImageView ivLocation0 = rootView.findViewById(id);
      if (ivLocation0 == null) {
        break missingId;
      }

      id = R.id.iv_small_car;
      ImageView ivSmallCar = rootView.findViewById(id);
      if (ivSmallCar == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other type throws ClassCastException
      // here.
      return new ItemChelaileTopBinding((RelativeLayout) rootView, ivBigCar, ivLocation,
          ivLocation0, ivSmallCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
