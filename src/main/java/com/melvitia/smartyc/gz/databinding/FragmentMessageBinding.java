/*
 * Binds the fragment_message layout, a LinearLayout root with a TabLayout and a ViewPager. inflate
 * hands the inflated root to bind, which looks up both ids in order. If either is absent, bind
 * throws a NullPointerException naming the first one; otherwise it returns an instance holding
 * both views.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melvitia.smartyc.gz.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding stores this and messageViewPager side by side without connecting them, so linking
   * the tabs to the pager is left to the caller.
   */
  @NonNull
  public final TabLayout messageStatusTabLayout;

  @NonNull
  public final ViewPager messageViewPager;

  private FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout messageStatusTabLayout, @NonNull ViewPager messageViewPager) {
    this.rootView = rootView;
    this.messageStatusTabLayout = messageStatusTabLayout;
    this.messageViewPager = messageViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.message_status_tab_layout;
      TabLayout messageStatusTabLayout = rootView.findViewById(id);
      if (messageStatusTabLayout == null) {
        break missingId;
      }

      id = R.id.message_view_pager;
      ViewPager messageViewPager = rootView.findViewById(id);
      if (messageViewPager == null) {
        break missingId;
      }

      return new FragmentMessageBinding((LinearLayout) rootView, messageStatusTabLayout,
          messageViewPager);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
