/*
 * Gives typed access to the two text views of the activity_verified_info layout under a
 * LinearLayout root. inflate creates the tree and passes its root to bind. bind finds both views
 * by ID and returns a binding holding them and the root, or throws if one is missing or the root
 * is of another type.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityVerifiedInfoBinding implements ViewBinding {
  /**
   * Private; the ViewBinding getRoot method is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idCordTextView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Private so instances come only from bind, after both views were found.
   */
  private ActivityVerifiedInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idCordTextView, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.idCordTextView = idCordTextView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifiedInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifiedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_verified_info, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifiedInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If id_cord_text_view is missing, the break happens with id holding that ID and
    // name_text_view is never searched; lookups stop at the first miss.
    missingId: {
      id = R.id.id_cord_text_view;
      TextView idCordTextView = rootView.findViewById(id);
      if (idCordTextView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      // ClassCastException here if the root given to bind is not a LinearLayout.
      return new ActivityVerifiedInfoBinding((LinearLayout) rootView, idCordTextView,
          nameTextView);
    }
    // Resolves the ID of the missing view to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
