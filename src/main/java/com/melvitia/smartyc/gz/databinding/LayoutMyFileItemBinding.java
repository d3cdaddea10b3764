/*
 * Binds a file list row: a LinearLayout root with an action ImageButton, an icon image, name and
 * size-time TextViews, and a TextView named tvIcon. inflate builds the row from
 * R.layout.layout_my_file_item and passes the root to bind. bind resolves the five children in a
 * fixed order and returns a holder whose final fields stay tied to that row. A missing child ends
 * in NullPointerException naming its resource.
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

public final class LayoutMyFileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView sizeTimeTextView;

  @NonNull
  public final TextView tvIcon;

  private LayoutMyFileItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionButton, @NonNull ImageView iconImageView,
      @NonNull TextView nameTextView, @NonNull TextView sizeTimeTextView,
      @NonNull TextView tvIcon) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImageView = iconImageView;
    this.nameTextView = nameTextView;
    this.sizeTimeTextView = sizeTimeTextView;
    this.tvIcon = tvIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row stays detached and gets no parent layout params, which matters when
    // the row is later measured inside a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false returns the row root with layout params for that
    // parent; addView runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_my_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyFileItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The order is action_button, icon_image_view, name_text_view, size_time_text_view, tv_icon.
    // icon_image_view and name_text_view are the same R.id constants used by the service item
    // bindings. If only tv_icon is missing, the four earlier lookups succeed and the message names
    // tv_icon.
    missingId: {
      id = R.id.action_button;
      ImageButton actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.size_time_text_view;
      TextView sizeTimeTextView = rootView.findViewById(id);
      if (sizeTimeTextView == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      TextView tvIcon = rootView.findViewById(id);
      if (tvIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all five children
      // are found.
      return new LayoutMyFileItemBinding((LinearLayout) rootView, actionButton, iconImageView,
          nameTextView, sizeTimeTextView, tvIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
