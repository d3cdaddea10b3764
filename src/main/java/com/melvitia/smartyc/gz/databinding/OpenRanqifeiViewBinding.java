/*
 * Holds only the LinearLayout root of an open_ranqifei_view layout, with no child fields. Callers
 * get the tree from inflate or pass an existing one to bind, and reach the views through getRoot.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class OpenRanqifeiViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OpenRanqifeiViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenRanqifeiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenRanqifeiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.open_ranqifei_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenRanqifeiViewBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException naming rootView, before any cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The single cast is the only type check. A root that is not a LinearLayout throws
    // ClassCastException.
    return new OpenRanqifeiViewBinding((LinearLayout) rootView);
  }
}
