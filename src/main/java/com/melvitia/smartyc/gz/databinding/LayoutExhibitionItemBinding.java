/*
 * Binds an exhibition item whose ConstraintLayout root contains an image, title and content text,
 * a call ImageButton, a reservation text view and two plain View separators. Both inflate
 * overloads pass the new root to bind. bind looks up every child by ID in a fixed order and either
 * returns a fully filled binding or throws, so a partly filled binding is never returned.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutExhibitionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton callImageButton;

  @NonNull
  public final TextView contentTextView;

  /**
   * Declared as View, so bind needs no cast, and a view of any type with this ID is accepted.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView exhibitionImageView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView onlineReservationTextView;

  @NonNull
  public final TextView titleTextView;

  private LayoutExhibitionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton callImageButton, @NonNull TextView contentTextView,
      @NonNull View divider1, @NonNull ImageView exhibitionImageView, @NonNull View line,
      @NonNull TextView onlineReservationTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.callImageButton = callImageButton;
    this.contentTextView = contentTextView;
    this.divider1 = divider1;
    this.exhibitionImageView = exhibitionImageView;
    this.line = line;
    this.onlineReservationTextView = onlineReservationTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExhibitionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExhibitionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's root. When attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_exhibition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExhibitionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view. For
    // example, if the first three views resolve but exhibition_image_view does not, the block
    // exits with id equal to R.id.exhibition_image_view, and the later IDs are never searched.
    missingId: {
      id = R.id.call_image_button;
      ImageButton callImageButton = (ImageButton) rootView.findViewById(id);
      if (callImageButton == null) {
        break missingId;
      }

      id = R.id.content_text_view;
      TextView contentTextView = (TextView) rootView.findViewById(id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.divider_1;
      // There is no cast here, so this step can fail only if the view is absent.
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.exhibition_image_view;
      ImageView exhibitionImageView = (ImageView) rootView.findViewById(id);
      if (exhibitionImageView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.online_reservation_text_view;
      TextView onlineReservationTextView = (TextView) rootView.findViewById(id);
      if (onlineReservationTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = (TextView) rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new LayoutExhibitionItemBinding((ConstraintLayout) rootView, callImageButton,
          contentTextView, divider1, exhibitionImageView, line, onlineReservationTextView,
          titleTextView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
