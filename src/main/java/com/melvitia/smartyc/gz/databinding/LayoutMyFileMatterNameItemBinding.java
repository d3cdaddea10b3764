/*
 * Wraps the item layout whose root is a single TextView and exposes it through getRoot; both
 * inflate overloads end in bind, which only null-checks and casts the root.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutMyFileMatterNameItemBinding implements ViewBinding {
  private final TextView rootView;

  private LayoutMyFileMatterNameItemBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static LayoutMyFileMatterNameItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutMyFileMatterNameItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root layout params for that
    // parent; attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_my_file_matter_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutMyFileMatterNameItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMyFileMatterNameItemBinding((TextView) rootView);
  }
}
