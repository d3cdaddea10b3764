/*
 * Wraps the dialog_update layout, a RelativeLayout with a close ImageButton and two TextViews, in
 * an object exposing those views as fields. The inflate overloads build the tree and call bind,
 * which looks the three children up in a fixed order and either returns a binding holding all of
 * them or throws on the first one missing.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton updateCloseButton;

  @NonNull
  public final TextView updateHintTextView;

  @NonNull
  public final TextView updateTextView;

  private DialogUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton updateCloseButton, @NonNull TextView updateHintTextView,
      @NonNull TextView updateTextView) {
    this.rootView = rootView;
    this.updateCloseButton = updateCloseButton;
    this.updateHintTextView = updateHintTextView;
    this.updateTextView = updateTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; it is attached below, and only on
    // request.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    // A true attachToParent with a null parent fails in addView, so callers passing true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.update_close_button;
      // If a view carries this id but is not an ImageButton, the assignment throws
      // ClassCastException rather than reaching the missing-view path.
      ImageButton updateCloseButton = rootView.findViewById(id);
      if (updateCloseButton == null) {
        break missingId;
      }

      id = R.id.update_hint_text_view;
      TextView updateHintTextView = rootView.findViewById(id);
      if (updateHintTextView == null) {
        break missingId;
      }

      id = R.id.update_text_view;
      TextView updateTextView = rootView.findViewById(id);
      if (updateTextView == null) {
        break missingId;
      }

      // Requires the bound root to be a RelativeLayout; a tree with another root type fails on
      // this cast.
      return new DialogUpdateBinding((RelativeLayout) rootView, updateCloseButton,
          updateHintTextView, updateTextView);
    }
    // Reports only the first failure: if update_hint_text_view and update_text_view are both
    // absent, the message names update_hint_text_view, since the lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
