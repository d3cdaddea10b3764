/*
 * Builds a holder of sixteen child views for the item_line_list layout, under a RelativeLayout
 * root. The children are two RelativeLayouts, rlGray and rlWhite, and fourteen TextViews in pairs
 * suffixed 1 and 2: name, start and end location, start and end time, time, and money. inflate
 * builds the tree and hands the root to bind, which finds every child by ID in a fixed order and
 * constructs the holder only when all sixteen are present. The first absent ID ends binding with a
 * NullPointerException carrying that view's resource name, so callers never get a holder with null
 * fields.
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

public final class ItemLineListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by ID under the root, unlike rootView, so it is a child container rather than the item
   * itself.
   */
  @NonNull
  public final RelativeLayout rlGray;

  @NonNull
  public final RelativeLayout rlWhite;

  @NonNull
  public final TextView tvEndLocation1;

  @NonNull
  public final TextView tvEndLocation2;

  @NonNull
  public final TextView tvEndTime1;

  @NonNull
  public final TextView tvEndTime2;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvMoney2;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvStartLocation1;

  @NonNull
  public final TextView tvStartLocation2;

  @NonNull
  public final TextView tvStartTime1;

  @NonNull
  public final TextView tvStartTime2;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the argument order in bind's return: many parameters share the
   * TextView type, so swapping two would still compile and silently bind the wrong views.
   */
  private ItemLineListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlGray,
      @NonNull RelativeLayout rlWhite, @NonNull TextView tvEndLocation1,
      @NonNull TextView tvEndLocation2, @NonNull TextView tvEndTime1, @NonNull TextView tvEndTime2,
      @NonNull TextView tvMoney1, @NonNull TextView tvMoney2, @NonNull TextView tvName1,
      @NonNull TextView tvName2, @NonNull TextView tvStartLocation1,
      @NonNull TextView tvStartLocation2, @NonNull TextView tvStartTime1,
      @NonNull TextView tvStartTime2, @NonNull TextView tvTime1, @NonNull TextView tvTime2) {
    this.rootView = rootView;
    this.rlGray = rlGray;
    this.rlWhite = rlWhite;
    this.tvEndLocation1 = tvEndLocation1;
    this.tvEndLocation2 = tvEndLocation2;
    this.tvEndTime1 = tvEndTime1;
    this.tvEndTime2 = tvEndTime2;
    this.tvMoney1 = tvMoney1;
    this.tvMoney2 = tvMoney2;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvStartLocation1 = tvStartLocation1;
    this.tvStartLocation2 = tvStartLocation2;
    this.tvStartTime1 = tvStartTime1;
    this.tvStartTime2 = tvStartTime2;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only; addView attaches the view when asked. That
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_line_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The lookups follow the field order, and that order decides which ID a failure reports. If
    // tv_money1 and tv_time2 are both absent, tv_money1 is hit first, the block breaks with id
    // still set to it, and tv_time2 is never looked up.
    missingId: {
      id = R.id.rl_gray;
      // findViewById searches the root and its descendants and returns the first view with the ID.
      // An ID repeated in the layout therefore binds to the first match.
      RelativeLayout rlGray = rootView.findViewById(id);
      if (rlGray == null) {
        break missingId;
      }

      id = R.id.rl_white;
      RelativeLayout rlWhite = rootView.findViewById(id);
      if (rlWhite == null) {
        break missingId;
      }

      id = R.id.tv_end_location1;
      TextView tvEndLocation1 = rootView.findViewById(id);
      if (tvEndLocation1 == null) {
        break missingId;
      }

      id = R.id.tv_end_location2;
      TextView tvEndLocation2 = rootView.findViewById(id);
      if (tvEndLocation2 == null) {
        break missingId;
      }

      id = R.id.tv_end_time1;
      TextView tvEndTime1 = rootView.findViewById(id);
      if (tvEndTime1 == null) {
        break missingId;
      }

      id = R.id.tv_end_time2;
      TextView tvEndTime2 = rootView.findViewById(id);
      if (tvEndTime2 == null) {
        break missingId;
      }

      id = R.id.tv_money1;
      TextView tvMoney1 = rootView.findViewById(id);
      if (tvMoney1 == null) {
        break missingId;
      }

      id = R.id.tv_money2;
      TextView tvMoney2 = rootView.findViewById(id);
      if (tvMoney2 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_start_location1;
      TextView tvStartLocation1 = rootView.findViewById(id);
      if (tvStartLocation1 == null) {
        break missingId;
      }

      id = R.id.tv_start_location2;
      TextView tvStartLocation2 = rootView.findViewById(id);
      if (tvStartLocation2 == null) {
        break missingId;
      }

      id = R.id.tv_start_time1;
      TextView tvStartTime1 = rootView.findViewById(id);
      if (tvStartTime1 == null) {
        break missingId;
      }

      id = R.id.tv_start_time2;
      TextView tvStartTime2 = rootView.findViewById(id);
      if (tvStartTime2 == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = rootView.findViewById(id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = rootView.findViewById(id);
      if (tvTime2 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null. The cast needs a RelativeLayout
      // root and otherwise throws ClassCastException.
      return new ItemLineListBinding((RelativeLayout) rootView, rlGray, rlWhite, tvEndLocation1,
          tvEndLocation2, tvEndTime1, tvEndTime2, tvMoney1, tvMoney2, tvName1, tvName2,
          tvStartLocation1, tvStartLocation2, tvStartTime1, tvStartTime2, tvTime1, tvTime2);
    }
    // Runs only after a break. The name is the full package:type/entry form of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
