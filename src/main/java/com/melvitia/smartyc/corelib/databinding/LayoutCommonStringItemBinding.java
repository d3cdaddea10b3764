/*
 * Wraps a layout whose root is a single TextView, so the binding keeps no child references and
 * getRoot returns that TextView.
 */
package com.melvitia.smartyc.corelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.corelib.R;

public final class LayoutCommonStringItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutCommonStringItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonStringItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonStringItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_string_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonStringItemBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. A null root throws NullPointerException naming rootView,
    // and a root that is not a TextView fails with ClassCastException at the cast below. No id
    // lookup is done, so no resource name is resolved.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCommonStringItemBinding((TextView) rootView);
  }
}
