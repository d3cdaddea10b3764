/*
 * Holds typed references to the views of the activity_search layout, so callers skip repeated
 * lookups. inflate creates the layout and passes its root to bind, or a caller passes an existing
 * root straight to bind. bind resolves the cancel TextView, the FrameLayout and the CleanEdittext
 * by id, then either builds the binding or throws. Each call makes a new binding over the given
 * view tree; nothing is stored statically.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;
import com.melvitia.smartyc.gz.widget.CleanEdittext;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final CleanEdittext searchEditText;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull FrameLayout fragmentLayout, @NonNull CleanEdittext searchEditText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.fragmentLayout = fragmentLayout;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the parent only supplies layout parameters. Attaching
    // through addView below keeps root pointing at the inflated view; with attachToRoot true,
    // inflate would return the parent, and bind would look up ids from the wrong root.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = rootView.findViewById(id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      CleanEdittext searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout; any other root type throws
      // ClassCastException here even when all three ids were found.
      return new ActivitySearchBinding((LinearLayout) rootView, cancelButton, fragmentLayout,
          searchEditText);
    }
    // id still holds the lookup that failed, so for a missing fragment_layout the message ends in
    // the full package:id/fragment_layout resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
