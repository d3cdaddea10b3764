/*
 * Gives typed access to the views of the activity_title_white layout, rooted in a
 * ConstraintLayout. inflate creates the tree and forwards its root to bind. bind finds a relative
 * layout and three text views by ID and builds one binding with them and the root. If any is
 * missing or the root is of another type, bind throws, so a binding always holds all four views.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityTitleWhiteBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvActivityBack;

  @NonNull
  public final TextView tvActivityRight;

  @NonNull
  public final TextView tvActivityTitle;

  /**
   * Private so instances exist only after bind has found each of the four views.
   */
  private ActivityTitleWhiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvActivityBack,
      @NonNull TextView tvActivityRight, @NonNull TextView tvActivityTitle) {
    this.rootView = rootView;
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
  public static ActivityTitleWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs, while a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_title_white, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleWhiteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; for example, if rl_title resolves but tv_activity_back does not,
    // the break leaves id at R.id.tv_activity_back and the last two IDs are never searched.
    missingId: {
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityTitleWhiteBinding((ConstraintLayout) rootView, rlTitle, tvActivityBack,
          tvActivityRight, tvActivityTitle);
    }
    // Reached only through a break; the message carries the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
