/*
 * Wraps the select-matter layout: a LinearLayout root holding two ImageButtons and a RecyclerView.
 * inflate builds it from R.layout.layout_select_matter and defers to bind. bind looks up the three
 * children and constructs the binding only if all are present, so callers can use each field
 * without null checks.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutSelectMatterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton aboutButton;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Typed as the plain androidx RecyclerView, so any subclass found under module_recycler_view
   * also satisfies the lookup.
   */
  @NonNull
  public final RecyclerView moduleRecyclerView;

  private LayoutSelectMatterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton aboutButton, @NonNull ImageButton closeButton,
      @NonNull RecyclerView moduleRecyclerView) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.closeButton = closeButton;
    this.moduleRecyclerView = moduleRecyclerView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectMatterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectMatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. It only decides the addView call below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_select_matter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectMatterBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is about_button, close_button, module_recycler_view; the first null ends the
    // block with id naming that view.
    missingId: {
      id = R.id.about_button;
      ImageButton aboutButton = rootView.findViewById(id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.module_recycler_view;
      RecyclerView moduleRecyclerView = rootView.findViewById(id);
      if (moduleRecyclerView == null) {
        break missingId;
      }

      return new LayoutSelectMatterBinding((LinearLayout) rootView, aboutButton, closeButton,
          moduleRecyclerView);
    }
    // Only reached after a break, so id names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
