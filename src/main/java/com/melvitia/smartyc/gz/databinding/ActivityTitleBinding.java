/*
 * Gives typed access to the views of the activity_title layout, rooted in a ConstraintLayout.
 * inflate creates the tree and calls bind; bind can also be used on an existing tree of that
 * layout. bind finds an image view, a relative layout and three text views by ID and stores them
 * with the root in a binding with final fields. A missing view or a root of another type makes
 * bind throw, so a returned binding always holds all five views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityTitleBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which satisfies the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvActivityBack;

  @NonNull
  public final TextView tvActivityRight;

  @NonNull
  public final TextView tvActivityTitle;

  /**
   * Private: the only caller is bind, after each view has been found.
   */
  private ActivityTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRight,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvActivityBack,
      @NonNull TextView tvActivityRight, @NonNull TextView tvActivityTitle) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.rlTitle = rlTitle;
    this.tvActivityBack = tvActivityBack;
    this.tvActivityRight = tvActivityRight;
    this.tvActivityTitle = tvActivityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from returning the parent, so bind always receives this
    // layout's root.
    View root = inflater.inflate(R.layout.activity_title, parent, false);
    // Requires a non-null parent; a null parent with true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, skipping the constructor; id
    // always holds the ID last tried.
    missingId: {
      id = R.id.iv_right;
      // A view with this ID of another class fails the cast findViewById performs and throws
      // ClassCastException.
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_back;
      TextView tvActivityBack = rootView.findViewById(id);
      if (tvActivityBack == null) {
        break missingId;
      }

      id = R.id.tv_activity_right;
      TextView tvActivityRight = rootView.findViewById(id);
      if (tvActivityRight == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = rootView.findViewById(id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      // ClassCastException here if the root handed to bind is not a ConstraintLayout.
      return new ActivityTitleBinding((ConstraintLayout) rootView, ivRight, rlTitle,
          tvActivityBack, tvActivityRight, tvActivityTitle);
    }
    // Builds the message from the full resource name of the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
