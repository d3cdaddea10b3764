/*
 * Gives typed access to the views of the activity_bus_query layout, so callers never look them up
 * by id themselves. Either inflate method builds the view tree from that layout and hands its root
 * to bind. bind looks up each required id in a fixed order, then either builds the binding through
 * the private constructor or throws, naming the first id it could not find. Every public field is
 * final and set once, so a binding always reflects the single tree it was bound from.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityBusQueryBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is handed out only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView etQueryLines;

  /**
   * This type comes from the SmartRefreshLayout library rather than the platform. The layout must
   * declare that class or a subclass, or the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlFujinxianlu;

  @NonNull
  public final RelativeLayout rlFujinzhandian;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvNoOpenGps;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked that every
   * argument is non-null.
   */
  private ActivityBusQueryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull TextView etQueryLines,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlFujinxianlu,
      @NonNull RelativeLayout rlFujinzhandian, @NonNull RelativeLayout rlSearch,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvNoOpenGps,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.etQueryLines = etQueryLines;
    this.refreshLayout = refreshLayout;
    this.rlFujinxianlu = rlFujinxianlu;
    this.rlFujinzhandian = rlFujinzhandian;
    this.rlSearch = rlSearch;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvNoOpenGps = tvNoOpenGps;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root element's layout_* attributes until the view is
   * later added to some container.
   */
  @NonNull
  public static ActivityBusQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent without adding the view; attaching happens explicitly below. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_bus_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusQueryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The lookups run in the order below, and the first miss ends the scan. If both tv2 and view1
    // are absent, id still holds R.id.tv2, so only that name appears in the message.
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.et_query_lines;
      TextView etQueryLines = rootView.findViewById(id);
      if (etQueryLines == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_fujinxianlu;
      RelativeLayout rlFujinxianlu = rootView.findViewById(id);
      if (rlFujinxianlu == null) {
        break missingId;
      }

      id = R.id.rl_fujinzhandian;
      RelativeLayout rlFujinzhandian = rootView.findViewById(id);
      if (rlFujinzhandian == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_no_open_gps;
      TextView tvNoOpenGps = rootView.findViewById(id);
      if (tvNoOpenGps == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast assumes the layout's root
      // element is a LinearLayout and throws a ClassCastException otherwise.
      return new ActivityBusQueryBinding((LinearLayout) rootView, contentLayout, etQueryLines,
          refreshLayout, rlFujinxianlu, rlFujinzhandian, rlSearch, tv1, tv2, tvNoOpenGps, view1,
          view2);
    }
    // getResourceName turns the numeric id into the readable package:type/entry form, ending in
    // id/content_layout when the very first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
