/*
 * Binds the car-list item layout, a RelativeLayout root holding an image and two text views, to
 * final fields so that list code can fill them without repeated lookups. Both inflate overloads
 * load R.layout.item_car_list and finish in bind. bind checks the three children in order:
 * iv_yueka, then tv_car_num, then tv_tips. It builds the binding only when all three exist, and
 * otherwise throws a NullPointerException naming the first absent id.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ItemCarListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivYueka;

  @NonNull
  public final TextView tvCarNum;

  @NonNull
  public final TextView tvTips;

  private ItemCarListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivYueka,
      @NonNull TextView tvCarNum, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivYueka = ivYueka;
    this.tvCarNum = tvCarNum;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps a non-null parent as a source of layout params only.
    // The caller's flag then decides whether addView runs.
    View root = inflater.inflate(R.layout.item_car_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If iv_yueka is absent, the method breaks out here, and neither text view is looked up.
      id = R.id.iv_yueka;
      ImageView ivYueka = rootView.findViewById(id);
      if (ivYueka == null) {
        break missingId;
      }

      id = R.id.tv_car_num;
      TextView tvCarNum = rootView.findViewById(id);
      if (tvCarNum == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if the item layout's root is of
      // another type.
      return new ItemCarListBinding((RelativeLayout) rootView, ivYueka, tvCarNum, tvTips);
    }
    // Builds the message from the resource name. A layout without the plate text, for example,
    // yields a name ending in id/tv_car_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
