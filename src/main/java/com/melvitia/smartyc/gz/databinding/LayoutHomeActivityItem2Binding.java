/*
 * Binds a list item with a LinearLayout root holding one ImageView and two TextViews, with IDs
 * iv_zixun_activity, tv_zixun_activity_content and tv_zixun_activity_title. inflate creates the
 * view tree and always hands it to bind. bind looks up each child once and builds the binding only
 * when all three are found.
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

public final class LayoutHomeActivityItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivZixunActivity;

  @NonNull
  public final TextView tvZixunActivityContent;

  @NonNull
  public final TextView tvZixunActivityTitle;

  private LayoutHomeActivityItem2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivZixunActivity, @NonNull TextView tvZixunActivityContent,
      @NonNull TextView tvZixunActivityTitle) {
    this.rootView = rootView;
    this.ivZixunActivity = ivZixunActivity;
    this.tvZixunActivityContent = tvZixunActivityContent;
    this.tvZixunActivityTitle = tvZixunActivityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeActivityItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeActivityItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is this layout's root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_home_activity_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeActivityItem2Binding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order image, content, title. The first missing view ends the block with id
    // still set to its ID. For example, if the image is found but the content view is absent, the
    // error reports tv_zixun_activity_content.
    missingId: {
      id = R.id.iv_zixun_activity;
      ImageView ivZixunActivity = (ImageView) rootView.findViewById(id);
      if (ivZixunActivity == null) {
        break missingId;
      }

      id = R.id.tv_zixun_activity_content;
      TextView tvZixunActivityContent = (TextView) rootView.findViewById(id);
      if (tvZixunActivityContent == null) {
        break missingId;
      }

      id = R.id.tv_zixun_activity_title;
      TextView tvZixunActivityTitle = (TextView) rootView.findViewById(id);
      if (tvZixunActivityTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for a root of any other type.
      return new LayoutHomeActivityItem2Binding((LinearLayout) rootView, ivZixunActivity,
          tvZixunActivityContent, tvZixunActivityTitle);
    }
    // The exception message carries the resource name, not the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
