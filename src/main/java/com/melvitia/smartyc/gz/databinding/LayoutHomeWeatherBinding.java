/*
 * Binds the layout_home_weather tree: a LinearLayout root with an ImageButton, an ImageView and
 * two TextViews. inflate builds the tree and hands it to bind, and bind resolves the four IDs in
 * sequence, stopping at the first absent one, then stores the results in final fields through the
 * private constructor. The binding holds references only and sets no text or images itself.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutHomeWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from QR_image_button, the same ID the search layout's binding uses; each binding
   * searches only within its own root.
   */
  @NonNull
  public final ImageButton QRImageButton;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView tempTextView;

  private LayoutHomeWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton QRImageButton, @NonNull ImageView iconImageView,
      @NonNull TextView locationTextView, @NonNull TextView tempTextView) {
    this.rootView = rootView;
    this.QRImageButton = QRImageButton;
    this.iconImageView = iconImageView;
    this.locationTextView = locationTextView;
    this.tempTextView = tempTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater size the root for that
    // container without adding it twice when addView runs below.
    View root = inflater.inflate(R.layout.layout_home_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWeatherBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block at the first one that is missing.
    int id;
    missingId: {
      id = R.id.QR_image_button;
      ImageButton QRImageButton = rootView.findViewById(id);
      if (QRImageButton == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.location_text_view;
      TextView locationTextView = rootView.findViewById(id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.temp_text_view;
      TextView tempTextView = rootView.findViewById(id);
      if (tempTextView == null) {
        break missingId;
      }

      // findViewById also searches descendants at any depth, so these four views need not be
      // direct children of the LinearLayout root cast here.
      return new LayoutHomeWeatherBinding((LinearLayout) rootView, QRImageButton, iconImageView,
          locationTextView, tempTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
