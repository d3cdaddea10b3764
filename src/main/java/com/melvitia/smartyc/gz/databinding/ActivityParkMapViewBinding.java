/*
 * Binds the activity_park_map_view layout: a LinearLayout root, five child views found by ID, and
 * a nested holder for the park_navigation include. contentLayout is not looked up; it is the root
 * itself. inflate creates the tree and calls bind, which checks each required view in order and
 * throws a NullPointerException naming the first missing ID. Otherwise it builds the holder.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lijieandroid.corelib.widget.RecyclerLayout;
import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager;
import com.melvitia.smartyc.gz.R;

public final class ActivityParkMapViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorsViewPager adViewPager;

  /**
   * Refers to the same LinearLayout object as rootView, because bind assigns the cast root here
   * instead of searching for a child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout emptyOrderLayout;

  @NonNull
  public final ImageView ivGoCard;

  /**
   * A nested holder rather than a View. The views inside the include are reached through its
   * fields, which LayoutParkNavigationBinding.bind fills in.
   */
  @NonNull
  public final LayoutParkNavigationBinding parkNavigation;

  @NonNull
  public final Button payButtonHebing;

  @NonNull
  public final RecyclerLayout recyclelayout;

  private ActivityParkMapViewBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorsViewPager adViewPager, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout emptyOrderLayout, @NonNull ImageView ivGoCard,
      @NonNull LayoutParkNavigationBinding parkNavigation, @NonNull Button payButtonHebing,
      @NonNull RecyclerLayout recyclelayout) {
    this.rootView = rootView;
    this.adViewPager = adViewPager;
    this.contentLayout = contentLayout;
    this.emptyOrderLayout = emptyOrderLayout;
    this.ivGoCard = ivGoCard;
    this.parkNavigation = parkNavigation;
    this.payButtonHebing = payButtonHebing;
    this.recyclelayout = recyclelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is added to it below only if attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_park_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkMapViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_view_pager;
      IndicatorsViewPager adViewPager = rootView.findViewById(id);
      if (adViewPager == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is not updated here. If a later
      // lookup fails, id already holds that later ID.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.empty_order_layout;
      LinearLayout emptyOrderLayout = rootView.findViewById(id);
      if (emptyOrderLayout == null) {
        break missingId;
      }

      id = R.id.iv_go_card;
      ImageView ivGoCard = rootView.findViewById(id);
      if (ivGoCard == null) {
        break missingId;
      }

      id = R.id.park_navigation;
      // The include is first fetched as a plain View, so that its absence is reported with this
      // layout's ID park_navigation before anything inside it is checked.
      View parkNavigation = rootView.findViewById(id);
      if (parkNavigation == null) {
        break missingId;
      }
      // Any further checks on the include's inner views happen inside
      // LayoutParkNavigationBinding.bind, so a failure there is raised by that class, not by the
      // break below.
      LayoutParkNavigationBinding binding_parkNavigation = LayoutParkNavigationBinding.bind(parkNavigation);

      id = R.id.pay_button_hebing;
      Button payButtonHebing = rootView.findViewById(id);
      if (payButtonHebing == null) {
        break missingId;
      }

      // This is the last lookup; a missing recyclelayout is the only failure that can follow after
      // the nested binding has been built.
      id = R.id.recyclelayout;
      RecyclerLayout recyclelayout = rootView.findViewById(id);
      if (recyclelayout == null) {
        break missingId;
      }

      // The first and third arguments are the same LinearLayout, so getRoot() and contentLayout
      // return one view.
      return new ActivityParkMapViewBinding((LinearLayout) rootView, adViewPager, contentLayout,
          emptyOrderLayout, ivGoCard, binding_parkNavigation, payButtonHebing, recyclelayout);
    }
    // Reached only through a break; id is the ID of the first missing view, and getResourceName
    // turns it into its package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
