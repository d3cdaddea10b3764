/*
 * Wraps the fragment_convenient layout, a RelativeLayout root with a RecyclerLayout, a search
 * TextView, a TabLayout and two top containers, in an object exposing each as a field. The inflate
 * overloads create the tree and call bind, which checks the five ids in a fixed order. If all are
 * present it returns a binding holding them; otherwise it throws with the resource name of the
 * first one missing.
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

import com.google.android.material.tabs.TabLayout;
import com.lijieandroid.corelib.widget.RecyclerLayout;
import com.melvitia.smartyc.gz.R;

public final class FragmentConvenientBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerLayout homeConvenientLayout;

  @NonNull
  public final TextView searchBarTextView;

  @NonNull
  public final TabLayout serviceTopTabLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final FrameLayout topLayoutBackground;

  /**
   * Reached only from bind after all five lookups succeed, so every field is non-null and stays
   * fixed.
   */
  private FragmentConvenientBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerLayout homeConvenientLayout, @NonNull TextView searchBarTextView,
      @NonNull TabLayout serviceTopTabLayout, @NonNull LinearLayout topLayout,
      @NonNull FrameLayout topLayoutBackground) {
    this.rootView = rootView;
    this.homeConvenientLayout = homeConvenientLayout;
    this.searchBarTextView = searchBarTextView;
    this.serviceTopTabLayout = serviceTopTabLayout;
    this.topLayout = topLayout;
    this.topLayoutBackground = topLayoutBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConvenientBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from the inflater, so its layout attributes
    // from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvenientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching lets the root get params matched to that parent, while
    // attaching is left to attachToParent.
    View root = inflater.inflate(R.layout.fragment_convenient, parent, false);
    // A true flag with a null parent fails here, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConvenientBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.home_convenient_layout;
      // The lookup covers the root and every descendant; a view with this id that is not a
      // RecyclerLayout throws ClassCastException on assignment.
      RecyclerLayout homeConvenientLayout = rootView.findViewById(id);
      if (homeConvenientLayout == null) {
        break missingId;
      }

      id = R.id.search_bar_text_view;
      TextView searchBarTextView = rootView.findViewById(id);
      if (searchBarTextView == null) {
        break missingId;
      }

      id = R.id.service_top_tab_layout;
      // Requires the layout to place a Material TabLayout under this id; a plain view with the
      // same id fails the type check, not the null check.
      TabLayout serviceTopTabLayout = rootView.findViewById(id);
      if (serviceTopTabLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_layout_background;
      FrameLayout topLayoutBackground = rootView.findViewById(id);
      if (topLayoutBackground == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; with any other root class, all five lookups can pass and
      // the cast still throws.
      return new FragmentConvenientBinding((RelativeLayout) rootView, homeConvenientLayout,
          searchBarTextView, serviceTopTabLayout, topLayout, topLayoutBackground);
    }
    // Names only the first failure in lookup order: if both search_bar_text_view and
    // top_layout_background are missing, the message names search_bar_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
