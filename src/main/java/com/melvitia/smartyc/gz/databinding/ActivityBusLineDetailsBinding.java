/*
 * Binds the activity_bus_line_details layout, whose root is a LinearLayout, to sixteen typed child
 * views. These are an ImageView, three RecyclerViews, a RelativeLayout and eleven TextViews,
 * several in numbered 1 and 2 pairs. inflate builds the tree and passes its root to bind. bind
 * resolves the sixteen ids in declaration order and returns an instance only when every one is
 * present. The first absent id ends the search and is named in the thrown exception.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityBusLineDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field below is a descendant of it that bind found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFanxiang;

  /**
   * recycleviewBottom, recycleviewCenter and recycleviewTop are three separate RecyclerViews with
   * their own ids, so each needs its own adapter and layout manager set by the caller.
   */
  @NonNull
  public final RecyclerView recycleviewBottom;

  @NonNull
  public final RecyclerView recycleviewCenter;

  @NonNull
  public final RecyclerView recycleviewTop;

  @NonNull
  public final RelativeLayout rlZuijinzhandian;

  /**
   * The 1 and 2 suffixes are separate ids in the layout. Both views of each pair must exist, or
   * bind fails at whichever comes first.
   */
  @NonNull
  public final TextView tvBusNum1;

  @NonNull
  public final TextView tvBusNum2;

  @NonNull
  public final TextView tvBusState1;

  @NonNull
  public final TextView tvBusState2;

  @NonNull
  public final TextView tvEndLocation1;

  @NonNull
  public final TextView tvEndTime1;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvSiteNum1;

  @NonNull
  public final TextView tvSiteNum2;

  @NonNull
  public final TextView tvStartLocation1;

  @NonNull
  public final TextView tvStartTime1;

  /**
   * Private and fed only by bind, so each of the sixteen fields is non-null once an instance
   * exists.
   */
  private ActivityBusLineDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFanxiang, @NonNull RecyclerView recycleviewBottom,
      @NonNull RecyclerView recycleviewCenter, @NonNull RecyclerView recycleviewTop,
      @NonNull RelativeLayout rlZuijinzhandian, @NonNull TextView tvBusNum1,
      @NonNull TextView tvBusNum2, @NonNull TextView tvBusState1, @NonNull TextView tvBusState2,
      @NonNull TextView tvEndLocation1, @NonNull TextView tvEndTime1, @NonNull TextView tvMoney1,
      @NonNull TextView tvSiteNum1, @NonNull TextView tvSiteNum2,
      @NonNull TextView tvStartLocation1, @NonNull TextView tvStartTime1) {
    this.rootView = rootView;
    this.ivFanxiang = ivFanxiang;
    this.recycleviewBottom = recycleviewBottom;
    this.recycleviewCenter = recycleviewCenter;
    this.recycleviewTop = recycleviewTop;
    this.rlZuijinzhandian = rlZuijinzhandian;
    this.tvBusNum1 = tvBusNum1;
    this.tvBusNum2 = tvBusNum2;
    this.tvBusState1 = tvBusState1;
    this.tvBusState2 = tvBusState2;
    this.tvEndLocation1 = tvEndLocation1;
    this.tvEndTime1 = tvEndTime1;
    this.tvMoney1 = tvMoney1;
    this.tvSiteNum1 = tvSiteNum1;
    this.tvSiteNum2 = tvSiteNum2;
    this.tvStartLocation1 = tvStartLocation1;
    this.tvStartTime1 = tvStartTime1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusLineDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusLineDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params only. Adding the root to the parent happens
    // on the next line, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bus_line_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusLineDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in the same order as the constructor arguments. If tv_bus_num1 and tv_money1 are
    // both absent, the exception names tv_bus_num1, since the break happens there and tv_money1 is
    // never tried.
    missingId: {
      id = R.id.iv_fanxiang;
      ImageView ivFanxiang = rootView.findViewById(id);
      if (ivFanxiang == null) {
        break missingId;
      }

      id = R.id.recycleview_bottom;
      RecyclerView recycleviewBottom = rootView.findViewById(id);
      if (recycleviewBottom == null) {
        break missingId;
      }

      id = R.id.recycleview_center;
      RecyclerView recycleviewCenter = rootView.findViewById(id);
      if (recycleviewCenter == null) {
        break missingId;
      }

      id = R.id.recycleview_top;
      RecyclerView recycleviewTop = rootView.findViewById(id);
      if (recycleviewTop == null) {
        break missingId;
      }

      id = R.id.rl_zuijinzhandian;
      // Typed as RelativeLayout, so a view with this id of another class throws ClassCastException
      // at the assignment instead of the missing-view error.
      RelativeLayout rlZuijinzhandian = rootView.findViewById(id);
      if (rlZuijinzhandian == null) {
        break missingId;
      }

      id = R.id.tv_bus_num1;
      TextView tvBusNum1 = rootView.findViewById(id);
      if (tvBusNum1 == null) {
        break missingId;
      }

      id = R.id.tv_bus_num2;
      TextView tvBusNum2 = rootView.findViewById(id);
      if (tvBusNum2 == null) {
        break missingId;
      }

      id = R.id.tv_bus_state1;
      TextView tvBusState1 = rootView.findViewById(id);
      if (tvBusState1 == null) {
        break missingId;
      }

      id = R.id.tv_bus_state2;
      TextView tvBusState2 = rootView.findViewById(id);
      if (tvBusState2 == null) {
        break missingId;
      }

      id = R.id.tv_end_location1;
      TextView tvEndLocation1 = rootView.findViewById(id);
      if (tvEndLocation1 == null) {
        break missingId;
      }

      id = R.id.tv_end_time1;
      TextView tvEndTime1 = rootView.findViewById(id);
      if (tvEndTime1 == null) {
        break missingId;
      }

      id = R.id.tv_money1;
      TextView tvMoney1 = rootView.findViewById(id);
      if (tvMoney1 == null) {
        break missingId;
      }

      id = R.id.tv_site_num1;
      TextView tvSiteNum1 = rootView.findViewById(id);
      if (tvSiteNum1 == null) {
        break missingId;
      }

      id = R.id.tv_site_num2;
      TextView tvSiteNum2 = rootView.findViewById(id);
      if (tvSiteNum2 == null) {
        break missingId;
      }

      id = R.id.tv_start_location1;
      TextView tvStartLocation1 = rootView.findViewById(id);
      if (tvStartLocation1 == null) {
        break missingId;
      }

      id = R.id.tv_start_time1;
      TextView tvStartTime1 = rootView.findViewById(id);
      if (tvStartTime1 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null. The root cast fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityBusLineDetailsBinding((LinearLayout) rootView, ivFanxiang,
          recycleviewBottom, recycleviewCenter, recycleviewTop, rlZuijinzhandian, tvBusNum1,
          tvBusNum2, tvBusState1, tvBusState2, tvEndLocation1, tvEndTime1, tvMoney1, tvSiteNum1,
          tvSiteNum2, tvStartLocation1, tvStartTime1);
    }
    // id holds the last id tried, the one that came back null. getResourceName turns it into a
    // package:type/entry string, and concat appends it to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
