/*
 * Wraps layout_home_government_affairs, whose root is itself a WrapRecyclerView; there are no
 * child lookups, and getRoot returns that recycler view.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lijieandroid.corelib.widget.WrapRecyclerView;
import com.melvitia.smartyc.gz.R;

import java.util.Objects;

/**
 * Layout class for {@code R.layout.layout_home_government_affairs}.
 */
public final class LayoutHomeGovernmentAffairsBinding implements ViewBinding {
  @NonNull
  private final WrapRecyclerView rootView;

  private LayoutHomeGovernmentAffairsBinding(@NonNull WrapRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WrapRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeGovernmentAffairsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeGovernmentAffairsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the WrapRecyclerView itself rather than parent.
    View root = inflater.inflate(R.layout.layout_home_government_affairs, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeGovernmentAffairsBinding bind(@NonNull View rootView) {
    // Null input fails here with a NullPointerException carrying the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other type throws ClassCastException.
    return new LayoutHomeGovernmentAffairsBinding((WrapRecyclerView) rootView);
  }
}
