/*
 * Binds the views of the fragment_government_affairs_2 layout to typed final fields, so callers
 * can reach them without their own lookups. Either inflate overload inflates the layout and hands
 * its root to bind, or a caller can call bind directly on a root that is already inflated. bind
 * looks up each of the eighteen child ids in a fixed order and fails on the first one that is
 * absent. Because of that check, a constructed instance always holds non-null references. The
 * object keeps no other state, and getRoot returns the root that the caller places in its
 * container.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.justcode.hxl.flowlayout.TagFlowLayout;
import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager;
import com.melvitia.smartyc.corelib.widget.ToolBar;
import com.melvitia.smartyc.gz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentGovernmentAffairs2Binding implements ViewBinding {
  /**
   * The layout root is private and reachable only through getRoot, which narrows the return type
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final IndicatorsViewPager governmentAdPager;

  @NonNull
  public final TabLayout governmentTabLayout;

  @NonNull
  public final ImageView ivGovernmentMore;

  @NonNull
  public final ImageView ivRightSoushuo;

  @NonNull
  public final LinearLayout llAppbar;

  @NonNull
  public final RecyclerView recyclerLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final RelativeLayout rlFlow;

  @NonNull
  public final TagFlowLayout tagFlowlayout;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvAppointmentQueue;

  @NonNull
  public final TextView tvRengong;

  @NonNull
  public final TextView tvXianchangdayin;

  @NonNull
  public final TextView tvXianchangshiping;

  @NonNull
  public final TextView tvZhinengkefu;

  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way to build an instance, and bind passes references only after
   * every lookup has succeeded.
   */
  private FragmentGovernmentAffairs2Binding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull IndicatorsViewPager governmentAdPager,
      @NonNull TabLayout governmentTabLayout, @NonNull ImageView ivGovernmentMore,
      @NonNull ImageView ivRightSoushuo, @NonNull LinearLayout llAppbar,
      @NonNull RecyclerView recyclerLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlBar, @NonNull RelativeLayout rlFlow,
      @NonNull TagFlowLayout tagFlowlayout, @NonNull ToolBar toolbar,
      @NonNull TextView tvAppointmentQueue, @NonNull TextView tvRengong,
      @NonNull TextView tvXianchangdayin, @NonNull TextView tvXianchangshiping,
      @NonNull TextView tvZhinengkefu, @NonNull View view) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.governmentAdPager = governmentAdPager;
    this.governmentTabLayout = governmentTabLayout;
    this.ivGovernmentMore = ivGovernmentMore;
    this.ivRightSoushuo = ivRightSoushuo;
    this.llAppbar = llAppbar;
    this.recyclerLayout = recyclerLayout;
    this.refreshLayout = refreshLayout;
    this.rlBar = rlBar;
    this.rlFlow = rlFlow;
    this.tagFlowlayout = tagFlowlayout;
    this.toolbar = toolbar;
    this.tvAppointmentQueue = tvAppointmentQueue;
    this.tvRengong = tvRengong;
    this.tvXianchangdayin = tvXianchangdayin;
    this.tvXianchangshiping = tvXianchangshiping;
    this.tvZhinengkefu = tvZhinengkefu;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGovernmentAffairs2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to turn them into
    // LayoutParams. Use the three-argument form when the eventual container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGovernmentAffairs2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflater returns the layout root
    // itself rather than the parent. Here parent only supplies layout params. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_government_affairs_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails, the exception is thrown with root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGovernmentAffairs2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so a break out of this block leaves it holding the id
    // that was not found. Control can only leave the block by a break, because its last statement
    // returns.
    missingId: {
      id = R.id.appbar;
      // findViewById searches rootView and all its descendants and returns the first match it
      // reaches. If an id is duplicated, whichever occurrence the search meets first is bound.
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.government_ad_pager;
      IndicatorsViewPager governmentAdPager = rootView.findViewById(id);
      if (governmentAdPager == null) {
        break missingId;
      }

      id = R.id.government_tab_layout;
      TabLayout governmentTabLayout = rootView.findViewById(id);
      if (governmentTabLayout == null) {
        break missingId;
      }

      id = R.id.iv_government_more;
      ImageView ivGovernmentMore = rootView.findViewById(id);
      if (ivGovernmentMore == null) {
        break missingId;
      }

      id = R.id.iv_right_soushuo;
      ImageView ivRightSoushuo = rootView.findViewById(id);
      if (ivRightSoushuo == null) {
        break missingId;
      }

      id = R.id.ll_appbar;
      LinearLayout llAppbar = rootView.findViewById(id);
      if (llAppbar == null) {
        break missingId;
      }

      id = R.id.recycler_layout;
      RecyclerView recyclerLayout = rootView.findViewById(id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_bar;
      RelativeLayout rlBar = rootView.findViewById(id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.rl_flow;
      RelativeLayout rlFlow = rootView.findViewById(id);
      if (rlFlow == null) {
        break missingId;
      }

      id = R.id.tag_flowlayout;
      TagFlowLayout tagFlowlayout = rootView.findViewById(id);
      if (tagFlowlayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_appointment_queue;
      TextView tvAppointmentQueue = rootView.findViewById(id);
      if (tvAppointmentQueue == null) {
        break missingId;
      }

      id = R.id.tv_rengong;
      TextView tvRengong = rootView.findViewById(id);
      if (tvRengong == null) {
        break missingId;
      }

      id = R.id.tv_xianchangdayin;
      TextView tvXianchangdayin = rootView.findViewById(id);
      if (tvXianchangdayin == null) {
        break missingId;
      }

      id = R.id.tv_xianchangshiping;
      TextView tvXianchangshiping = rootView.findViewById(id);
      if (tvXianchangshiping == null) {
        break missingId;
      }

      id = R.id.tv_zhinengkefu;
      TextView tvZhinengkefu = rootView.findViewById(id);
      if (tvZhinengkefu == null) {
        break missingId;
      }

      // Looked up as a plain View, so a widget of any type carrying this id satisfies the check.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentGovernmentAffairs2Binding((LinearLayout) rootView, appbar,
          governmentAdPager, governmentTabLayout, ivGovernmentMore, ivRightSoushuo, llAppbar,
          recyclerLayout, refreshLayout, rlBar, rlFlow, tagFlowlayout, toolbar, tvAppointmentQueue,
          tvRengong, tvXianchangdayin, tvXianchangshiping, tvZhinengkefu, view);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first gap, so only one missing id is reported even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
