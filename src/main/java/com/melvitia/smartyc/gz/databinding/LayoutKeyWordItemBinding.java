/*
 * Binds the layout_key_word_item layout, whose root is itself a TextView, so the binding has no
 * children to look up.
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

public final class LayoutKeyWordItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView object as rootView.
   */
  @NonNull
  public final TextView keyWordTv;

  private LayoutKeyWordItemBinding(@NonNull TextView rootView, @NonNull TextView keyWordTv) {
    this.rootView = rootView;
    this.keyWordTv = keyWordTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_key_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyWordItemBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure checked here, and it is reported by
    // the parameter name, not by a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView keyWordTv = (TextView) rootView;

    return new LayoutKeyWordItemBinding((TextView) rootView, keyWordTv);
  }
}
