/*
 * Wraps the activity_message layout, whose LinearLayout root must contain a FrameLayout with the
 * id message_content_layout. inflate creates the layout, and bind checks for that single child,
 * throwing a NullPointerException that names the id if it is absent.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this binding tracks; any other views in the layout are not referenced here.
   */
  @NonNull
  public final FrameLayout messageContentLayout;

  private ActivityMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout messageContentLayout) {
    this.rootView = rootView;
    this.messageContentLayout = messageContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so the view passed to bind is always the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_content_layout;
      FrameLayout messageContentLayout = rootView.findViewById(id);
      if (messageContentLayout == null) {
        break missingId;
      }

      // The cast fixes the root type: a layout whose top element is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityMessageBinding((LinearLayout) rootView, messageContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
