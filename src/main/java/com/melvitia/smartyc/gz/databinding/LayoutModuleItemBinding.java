/*
 * Binds a module row made of a LinearLayout root with one TextView. inflate builds the row from
 * R.layout.layout_module_item and passes the root to bind, which finds module_text_view by id and
 * builds the holder. If that view is absent, bind throws NullPointerException with its resource
 * name.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutModuleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moduleTextView;

  private LayoutModuleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moduleTextView) {
    this.rootView = rootView;
    this.moduleTextView = moduleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row's own root sized for the parent; attaching
    // is left to the branch below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_module_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModuleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // This module_text_view is a child found by id, unlike LayoutMatterItemBinding, where the
    // TextView is the root itself. Any failure here names module_text_view.
    missingId: {
      id = R.id.module_text_view;
      TextView moduleTextView = rootView.findViewById(id);
      if (moduleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new LayoutModuleItemBinding((LinearLayout) rootView, moduleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
