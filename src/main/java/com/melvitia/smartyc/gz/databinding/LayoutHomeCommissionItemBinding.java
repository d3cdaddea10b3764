/*
 * Wraps layout_home_commission_item, whose root is itself a TextView, so the binding holds no
 * child views and getRoot returns that TextView.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

import java.util.Objects;

/**
 * Layout class for {@code R.layout.layout_home_commission_item}.
 */
public final class LayoutHomeCommissionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutHomeCommissionItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCommissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCommissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_commission_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCommissionItemBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message rootView for a null argument, since there is
    // no child lookup to fail first.
    Objects.requireNonNull(rootView, "rootView");
    // A root of any other view type throws ClassCastException here.
    return new LayoutHomeCommissionItemBinding((TextView) rootView);
  }
}
