/*
 * Binds the fragment_lines layout, whose RelativeLayout root contains a single RecyclerView.
 * inflate passes the inflated root to bind. bind resolves recycleview_lines and either returns the
 * binding or throws with the missing id's resource name.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class FragmentLinesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Can sit anywhere under the root, not only as a direct child, since findViewById searches the
   * whole subtree.
   */
  @NonNull
  public final RecyclerView recycleviewLines;

  private FragmentLinesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleviewLines) {
    this.rootView = rootView;
    this.recycleviewLines = recycleviewLines;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which is what bind
    // needs. Attaching, if requested, happens afterwards.
    View root = inflater.inflate(R.layout.fragment_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.recycleview_lines;
      RecyclerView recycleviewLines = rootView.findViewById(id);
      if (recycleviewLines == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, matching the return type of
      // getRoot.
      return new FragmentLinesBinding((RelativeLayout) rootView, recycleviewLines);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
