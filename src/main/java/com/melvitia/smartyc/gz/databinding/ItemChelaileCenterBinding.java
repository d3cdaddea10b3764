/*
 * Builds a holder for the item_chelaile_center layout, whose root is a LinearLayout: inflate
 * creates the tree, and bind checks for iv_center_line, throwing a NullPointerException that names
 * the ID when it is absent. llLine is the root view itself, so getRoot and llLine return the same
 * object.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ItemChelaileCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCenterLine;

  @NonNull
  public final LinearLayout llLine;

  private ItemChelaileCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCenterLine, @NonNull LinearLayout llLine) {
    this.rootView = rootView;
    this.ivCenterLine = ivCenterLine;
    this.llLine = llLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChelaileCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChelaileCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation, and addView does the attaching.
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_chelaile_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChelaileCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_center_line;
      ImageView ivCenterLine = rootView.findViewById(id);
      if (ivCenterLine == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot be missing. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout llLine = (LinearLayout) rootView;

      return new ItemChelaileCenterBinding((LinearLayout) rootView, ivCenterLine, llLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
