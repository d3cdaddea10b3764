/*
 * Wraps the open_dianfei_view layout, which exposes no child views, only its LinearLayout root
 * through getRoot. inflate builds the tree, optionally attaches it, and then calls bind, which
 * checks the root for null and casts it.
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

public final class OpenDianfeiViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OpenDianfeiViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenDianfeiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenDianfeiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.open_dianfei_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenDianfeiViewBinding bind(@NonNull View rootView) {
    // bind does no lookups, so this explicit check is its only null guard. The @NonNull annotation
    // alone does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout root is not a LinearLayout.
    return new OpenDianfeiViewBinding((LinearLayout) rootView);
  }
}
