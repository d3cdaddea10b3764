/*
 * Binds an item layout with a LinearLayout root and two TextViews, name_text_view and
 * time_text_view. bind looks them up once, so callers use the public fields. Both inflate
 * overloads end in bind, and bind also accepts a view tree inflated elsewhere.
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

public final class LayoutHomeActivityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView timeTextView;

  private LayoutHomeActivityItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameTextView, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root, not the parent, comes back. A true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeActivityItemBinding bind(@NonNull View rootView) {
    int id;
    // When a view is missing, the block breaks with id naming it. For example, if name_text_view
    // is found but time_text_view is not, the message names time_text_view.
    missingId: {
      id = R.id.name_text_view;
      TextView nameTextView = (TextView) rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      TextView timeTextView = (TextView) rootView.findViewById(id);
      if (timeTextView == null) {
        break missingId;
      }

      return new LayoutHomeActivityItemBinding((LinearLayout) rootView, nameTextView, timeTextView);
    }
    // The name is looked up before throwing, so the message carries the ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
