/*
 * Binds a layout whose whole tree is a single TextView: inflate creates it from
 * R.layout.layout_matter_item, and bind wraps that view as both the root and moduleTextView.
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

public final class LayoutMatterItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView moduleTextView;

  private LayoutMatterItemBinding(@NonNull TextView rootView,
      @NonNull TextView moduleTextView) {
    this.rootView = rootView;
    this.moduleTextView = moduleTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMatterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_matter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMatterItemBinding bind(@NonNull View rootView) {
    // No id lookup follows, so a null root is checked explicitly and reported under the name
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // moduleTextView is the root itself, not a child, so the layout needs no id for it. A root
    // that is not a TextView throws ClassCastException here.
    TextView moduleTextView = (TextView) rootView;

    return new LayoutMatterItemBinding((TextView) rootView, moduleTextView);
  }
}
