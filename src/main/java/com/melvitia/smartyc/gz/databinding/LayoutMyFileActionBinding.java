/*
 * Binds the file action panel: a LinearLayout root with down and up arrow images and delete and
 * other-open TextViews. inflate creates it from R.layout.layout_my_file_action and hands the root
 * to bind. bind checks the four children in declaration order and builds the holder only when all
 * exist, so callers can wire the actions through the final fields.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutMyFileActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowDownImageView;

  @NonNull
  public final ImageView arrowTopImageView;

  @NonNull
  public final TextView deleteTextView;

  @NonNull
  public final TextView otherOpenTextView;

  private LayoutMyFileActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowDownImageView, @NonNull ImageView arrowTopImageView,
      @NonNull TextView deleteTextView, @NonNull TextView otherOpenTextView) {
    this.rootView = rootView;
    this.arrowDownImageView = arrowDownImageView;
    this.arrowTopImageView = arrowTopImageView;
    this.deleteTextView = deleteTextView;
    this.otherOpenTextView = otherOpenTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyFileActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is created detached and without parent-derived layout params; the
    // caller positions and adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyFileActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; addView below attaches the root when
    // attachToParent is true, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_my_file_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyFileActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The arrows are checked before the text actions. If arrow_down_image_view is found and
    // arrow_top_image_view is missing, the break leaves id at R.id.arrow_top_image_view, and
    // neither text view is looked up.
    missingId: {
      id = R.id.arrow_down_image_view;
      ImageView arrowDownImageView = rootView.findViewById(id);
      if (arrowDownImageView == null) {
        break missingId;
      }

      id = R.id.arrow_top_image_view;
      ImageView arrowTopImageView = rootView.findViewById(id);
      if (arrowTopImageView == null) {
        break missingId;
      }

      id = R.id.delete_text_view;
      TextView deleteTextView = rootView.findViewById(id);
      if (deleteTextView == null) {
        break missingId;
      }

      id = R.id.other_open_text_view;
      TextView otherOpenTextView = rootView.findViewById(id);
      if (otherOpenTextView == null) {
        break missingId;
      }

      // The cast runs only after all four lookups pass; a root that is not a LinearLayout throws
      // ClassCastException.
      return new LayoutMyFileActionBinding((LinearLayout) rootView, arrowDownImageView,
          arrowTopImageView, deleteTextView, otherOpenTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
