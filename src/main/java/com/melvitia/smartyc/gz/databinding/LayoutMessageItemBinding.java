/*
 * Binds a message row: a RelativeLayout root holding a red marker view, an icon, and title,
 * content and time TextViews. inflate creates it from R.layout.layout_message_item and passes the
 * root to bind, which resolves each required child by id. rlAll refers to the root itself. If any
 * child is missing, bind throws NullPointerException naming the first absent id.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutMessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class under cycle_red.
   */
  @NonNull
  public final View cycleRed;

  @NonNull
  public final ImageView messageIconImageView;

  /**
   * The same object as the value returned by getRoot, stored under a second name.
   */
  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final TextView tvContentMessage;

  @NonNull
  public final TextView tvTimeMessage;

  @NonNull
  public final TextView tvTitleMessage;

  private LayoutMessageItemBinding(@NonNull RelativeLayout rootView, @NonNull View cycleRed,
      @NonNull ImageView messageIconImageView, @NonNull RelativeLayout rlAll,
      @NonNull TextView tvContentMessage, @NonNull TextView tvTimeMessage,
      @NonNull TextView tvTitleMessage) {
    this.rootView = rootView;
    this.cycleRed = cycleRed;
    this.messageIconImageView = messageIconImageView;
    this.rlAll = rlAll;
    this.tvContentMessage = tvContentMessage;
    this.tvTimeMessage = tvTimeMessage;
    this.tvTitleMessage = tvTitleMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The order is cycle_red, message_icon_image_view, tv_content_message, tv_time_message,
    // tv_title_message. With the first four present and the title view missing, id holds
    // R.id.tv_title_message at the break and the message names it.
    missingId: {
      id = R.id.cycle_red;
      View cycleRed = rootView.findViewById(id);
      if (cycleRed == null) {
        break missingId;
      }

      id = R.id.message_icon_image_view;
      ImageView messageIconImageView = rootView.findViewById(id);
      if (messageIconImageView == null) {
        break missingId;
      }

      // rlAll comes from casting the root, not from a lookup, so it can never take the missing-id
      // path. A root that is not a RelativeLayout throws ClassCastException here, before the three
      // TextView lookups run.
      RelativeLayout rlAll = (RelativeLayout) rootView;

      id = R.id.tv_content_message;
      TextView tvContentMessage = rootView.findViewById(id);
      if (tvContentMessage == null) {
        break missingId;
      }

      id = R.id.tv_time_message;
      TextView tvTimeMessage = rootView.findViewById(id);
      if (tvTimeMessage == null) {
        break missingId;
      }

      id = R.id.tv_title_message;
      TextView tvTitleMessage = rootView.findViewById(id);
      if (tvTitleMessage == null) {
        break missingId;
      }

      return new LayoutMessageItemBinding((RelativeLayout) rootView, cycleRed, messageIconImageView,
          rlAll, tvContentMessage, tvTimeMessage, tvTitleMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
