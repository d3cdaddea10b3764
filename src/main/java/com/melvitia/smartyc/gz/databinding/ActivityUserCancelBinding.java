/*
 * Gives typed access to the two child views of the activity_user_cancel layout, a text view and a
 * text input, under a LinearLayout root. inflate builds the tree and passes the root to bind,
 * which finds both views by ID and returns a binding holding them and the root. A missing view or
 * a root of another type makes bind throw instead of returning.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityUserCancelBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUserCancel;

  @NonNull
  public final EditText edUserClear;

  /**
   * Private; only bind creates instances, after both lookups succeed.
   */
  private ActivityUserCancelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUserCancel, @NonNull EditText edUserClear) {
    this.rootView = rootView;
    this.btnUserCancel = btnUserCancel;
    this.edUserClear = edUserClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns this layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_user_cancel, parent, false);
    // Needs a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCancelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If btnUserCancel is found but edUserClear is not, the break leaves id at R.id.edUserClear
    // and the message names it.
    missingId: {
      id = R.id.btnUserCancel;
      TextView btnUserCancel = rootView.findViewById(id);
      if (btnUserCancel == null) {
        break missingId;
      }

      id = R.id.edUserClear;
      EditText edUserClear = rootView.findViewById(id);
      if (edUserClear == null) {
        break missingId;
      }

      // Throws ClassCastException if bind receives a root that is not a LinearLayout.
      return new ActivityUserCancelBinding((LinearLayout) rootView, btnUserCancel, edUserClear);
    }
    // Resolves the missing ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
