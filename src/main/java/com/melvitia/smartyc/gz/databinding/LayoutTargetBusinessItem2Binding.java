/*
 * Gives typed access to the business name text and the icon of a layout_target_business_item2
 * view. Callers either inflate a fresh view through inflate, which ends in bind, or call bind on
 * an existing view. Either way, bind finds both children under the root and throws if one is
 * absent, so the fields are never null.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutTargetBusinessItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView businessNameTv;

  @NonNull
  public final ImageView ivIcon;

  private LayoutTargetBusinessItem2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView businessNameTv, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.businessNameTv = businessNameTv;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTargetBusinessItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTargetBusinessItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_target_business_item2, parent, false);
    // With attachToParent true and a null parent, the call fails at addView, so callers that
    // attach must pass the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTargetBusinessItem2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // The text view is checked before the icon. Only the first gap is reported, even if both views
    // are missing.
    missingId: {
      id = R.id.business_name_tv;
      TextView businessNameTv = rootView.findViewById(id);
      if (businessNameTv == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // After both children are found, a root other than a LinearLayout raises ClassCastException
      // here.
      return new LayoutTargetBusinessItem2Binding((LinearLayout) rootView, businessNameTv, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
