/*
 * Binds a section layout with a LinearLayout root, two text views and a WrapRecyclerView. bind
 * looks up each child by ID, so the public fields are set once and are never null. Both inflate
 * overloads end in bind, and bind can also wrap a view tree inflated elsewhere.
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

import com.lijieandroid.corelib.widget.WrapRecyclerView;
import com.melvitia.smartyc.gz.R;

public final class LayoutConvenientHomeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final WrapRecyclerView serviceRecyclerView;

  private LayoutConvenientHomeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allTextView, @NonNull TextView nameTextView,
      @NonNull WrapRecyclerView serviceRecyclerView) {
    this.rootView = rootView;
    this.allTextView = allTextView;
    this.nameTextView = nameTextView;
    this.serviceRecyclerView = serviceRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConvenientHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConvenientHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because with attach set it would return the parent
    // instead of this layout's root.
    View root = inflater.inflate(R.layout.layout_convenient_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConvenientHomeItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure. For example, if all_text_view is
    // present but name_text_view is missing, id holds R.id.name_text_view when the block is left,
    // and the exception names only that view.
    missingId: {
      id = R.id.all_text_view;
      TextView allTextView = (TextView) rootView.findViewById(id);
      if (allTextView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = (TextView) rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.service_recycler_view;
      WrapRecyclerView serviceRecyclerView = (WrapRecyclerView) rootView.findViewById(id);
      if (serviceRecyclerView == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; a root of any other type raises ClassCastException.
      return new LayoutConvenientHomeItemBinding((LinearLayout) rootView, allTextView, nameTextView,
          serviceRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
