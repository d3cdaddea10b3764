/*
 * Wraps the item_weibanju layout, whose RelativeLayout root is exposed both through getRoot and as
 * rlBg, alongside an image view and four text views. Inflating through either overload ends in
 * bind. bind looks up the five real children by ID and reuses the root for rlBg. When a child is
 * missing, bind throws a NullPointerException naming its ID.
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

public final class ItemWeibanjuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Refers to the same object as rootView, because bind assigns the root here instead of searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvBanli;

  @NonNull
  public final TextView tvHaoping;

  @NonNull
  public final TextView tvWeibanjuName;

  @NonNull
  public final TextView tvZixun;

  private ItemWeibanjuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlBg, @NonNull TextView tvBanli, @NonNull TextView tvHaoping,
      @NonNull TextView tvWeibanjuName, @NonNull TextView tvZixun) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlBg = rlBg;
    this.tvBanli = tvBanli;
    this.tvHaoping = tvHaoping;
    this.tvWeibanjuName = tvWeibanjuName;
    this.tvZixun = tvZixun;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeibanjuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeibanjuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself; addView runs only when asked and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_weibanju, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeibanjuBinding bind(@NonNull View rootView) {
    int id;
    // id names the lookup in progress, so a break reports the first missing child. If tv_haoping
    // is absent, iv_icon and tv_banli are found, and tv_weibanju_name and tv_zixun are skipped.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // No lookup and no change to id here. The cast assumes the root is a RelativeLayout, so a
      // different root type throws ClassCastException before tv_banli is searched.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.tv_banli;
      TextView tvBanli = rootView.findViewById(id);
      if (tvBanli == null) {
        break missingId;
      }

      id = R.id.tv_haoping;
      TextView tvHaoping = rootView.findViewById(id);
      if (tvHaoping == null) {
        break missingId;
      }

      id = R.id.tv_weibanju_name;
      TextView tvWeibanjuName = rootView.findViewById(id);
      if (tvWeibanjuName == null) {
        break missingId;
      }

      id = R.id.tv_zixun;
      TextView tvZixun = rootView.findViewById(id);
      if (tvZixun == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving rootView and rlBg the same object.
      return new ItemWeibanjuBinding((RelativeLayout) rootView, ivIcon, rlBg, tvBanli, tvHaoping,
          tvWeibanjuName, tvZixun);
    }
    // Reached only via a break; the id then holds a child ID, never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
