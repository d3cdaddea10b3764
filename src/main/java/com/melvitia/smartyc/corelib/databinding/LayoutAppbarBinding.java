/*
 * Binds the app bar layout, whose root AppBarLayout is itself exposed as appBar, next to a back
 * TextView and a ToolBar found by id. inflate loads R.layout.layout_appbar and delegates to bind,
 * which throws if either child is absent.
 */
package com.melvitia.smartyc.corelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.melvitia.smartyc.corelib.R;
import com.melvitia.smartyc.corelib.widget.ToolBar;

public final class LayoutAppbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView appBarBack;

  @NonNull
  public final ToolBar toolbar;

  private LayoutAppbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView appBarBack, @NonNull ToolBar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarBack = appBarBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to addView.
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast, not looked up. A root of another type fails with ClassCastException
      // before any id check, and appBar and rootView point to the same object.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.app_bar_back;
      TextView appBarBack = rootView.findViewById(id);
      if (appBarBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The assignment to the project's ToolBar type throws ClassCastException if the view with
      // this id has another type.
      ToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new LayoutAppbarBinding((AppBarLayout) rootView, appBar, appBarBack, toolbar);
    }
    // At this point id is app_bar_back or toolbar, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
