/*
 * Binds the fragment_main layout: a RelativeLayout root holding an included main toolbar, a
 * RecyclerLayout, a status bar view and a FrameLayout. The inflate overloads feed the inflated
 * root into bind, which resolves the four ids in declared order. bind wraps the main_tool_bar view
 * in a LayoutMainToolbarBinding and throws a NullPointerException naming the first id it cannot
 * find. A successful bind yields an instance whose final fields never change.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lijieandroid.corelib.widget.RecyclerLayout;
import com.melvitia.smartyc.gz.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a raw view, so the toolbar's inner views are reached through this
   * object.
   */
  @NonNull
  public final LayoutMainToolbarBinding mainToolBar;

  @NonNull
  public final RecyclerLayout serviceMainRecycleView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final FrameLayout toolBarLayout;

  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutMainToolbarBinding mainToolBar,
      @NonNull RecyclerLayout serviceMainRecycleView, @NonNull View statusBarView,
      @NonNull FrameLayout toolBarLayout) {
    this.rootView = rootView;
    this.mainToolBar = mainToolBar;
    this.serviceMainRecycleView = serviceMainRecycleView;
    this.statusBarView = statusBarView;
    this.toolBarLayout = toolBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.main_tool_bar;
      // Kept as a plain View only long enough to hand it to LayoutMainToolbarBinding.bind.
      View mainToolBar = rootView.findViewById(id);
      if (mainToolBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so anything it throws surfaces
      // before service_main_recycle_view is looked up.
      LayoutMainToolbarBinding binding_mainToolBar = LayoutMainToolbarBinding.bind(mainToolBar);

      id = R.id.service_main_recycle_view;
      RecyclerLayout serviceMainRecycleView = rootView.findViewById(id);
      if (serviceMainRecycleView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      // tool_bar_layout is a separate FrameLayout lookup, independent of the main_tool_bar binding
      // above.
      FrameLayout toolBarLayout = rootView.findViewById(id);
      if (toolBarLayout == null) {
        break missingId;
      }

      // Cast to RelativeLayout; a root of any other type throws ClassCastException.
      return new FragmentMainBinding((RelativeLayout) rootView, binding_mainToolBar,
          serviceMainRecycleView, statusBarView, toolBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
