/*
 * Wraps the item_near_the_site layout, which has a RelativeLayout root, exposing a nested
 * RecyclerView, an inner RelativeLayout and three text views as final fields. The inflate
 * overloads create the views and delegate to bind. bind resolves each child by ID and constructs
 * the object only when all five are present. Otherwise it throws a NullPointerException with the
 * missing ID's name.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ItemNearTheSiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The nested list is only located here; its adapter and layout manager are left for the caller
   * to set.
   */
  @NonNull
  public final RecyclerView recycleviewSite;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLines;

  @NonNull
  public final TextView tvSiteName;

  private ItemNearTheSiteBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleviewSite, @NonNull RelativeLayout rlItem,
      @NonNull TextView tvDistance, @NonNull TextView tvLines, @NonNull TextView tvSiteName) {
    this.rootView = rootView;
    this.recycleviewSite = recycleviewSite;
    this.rlItem = rlItem;
    this.tvDistance = tvDistance;
    this.tvLines = tvLines;
    this.tvSiteName = tvSiteName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNearTheSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout params from the XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearTheSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root itself. addView runs only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_near_the_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearTheSiteBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in declaration order, and id keeps the last ID tried. If tv_lines is
    // missing, the first three are found, id equals tv_lines, and tv_site_name is never searched.
    missingId: {
      id = R.id.recycleview_site;
      RecyclerView recycleviewSite = rootView.findViewById(id);
      if (recycleviewSite == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = rootView.findViewById(id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_lines;
      TextView tvLines = rootView.findViewById(id);
      if (tvLines == null) {
        break missingId;
      }

      id = R.id.tv_site_name;
      TextView tvSiteName = rootView.findViewById(id);
      if (tvSiteName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException after all lookups
      // have passed.
      return new ItemNearTheSiteBinding((RelativeLayout) rootView, recycleviewSite, rlItem,
          tvDistance, tvLines, tvSiteName);
    }
    // Converts the failing ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
