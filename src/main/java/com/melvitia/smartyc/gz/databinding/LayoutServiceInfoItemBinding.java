/*
 * Wraps an inflated layout_service_info_item view and holds direct references to its phone button,
 * two text views and image view, so callers skip repeated lookups. Both inflate overloads end in
 * bind, which looks up each child by ID and builds the holder through the private constructor.
 * bind can also be called on its own for a view inflated elsewhere. Every field is final and set
 * once, so a binding always refers to the views of the one tree it was built from.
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

public final class LayoutServiceInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton servicePhoneButton;

  @NonNull
  public final TextView serviceSuppliersAreaTextView;

  @NonNull
  public final TextView serviceSuppliersContentTextView;

  @NonNull
  public final ImageView serviceSuppliersImageView;

  private LayoutServiceInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton servicePhoneButton, @NonNull TextView serviceSuppliersAreaTextView,
      @NonNull TextView serviceSuppliersContentTextView,
      @NonNull ImageView serviceSuppliersImageView) {
    this.rootView = rootView;
    this.servicePhoneButton = servicePhoneButton;
    this.serviceSuppliersAreaTextView = serviceSuppliersAreaTextView;
    this.serviceSuppliersContentTextView = serviceSuppliersContentTextView;
    this.serviceSuppliersImageView = serviceSuppliersImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attaching is
    // left to the check below, so the root is added at most once.
    View root = inflater.inflate(R.layout.layout_service_info_item, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceInfoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // Children are looked up in a fixed order, and only the first absent one is reported. For
    // example, if both text views are missing, the message names service_suppliers_area_text_view.
    missingId: {
      id = R.id.service_phone_button;
      ImageButton servicePhoneButton = rootView.findViewById(id);
      if (servicePhoneButton == null) {
        break missingId;
      }

      id = R.id.service_suppliers_area_text_view;
      TextView serviceSuppliersAreaTextView = rootView.findViewById(id);
      if (serviceSuppliersAreaTextView == null) {
        break missingId;
      }

      id = R.id.service_suppliers_content_text_view;
      TextView serviceSuppliersContentTextView = rootView.findViewById(id);
      if (serviceSuppliersContentTextView == null) {
        break missingId;
      }

      id = R.id.service_suppliers_image_view;
      ImageView serviceSuppliersImageView = rootView.findViewById(id);
      if (serviceSuppliersImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutServiceInfoItemBinding((LinearLayout) rootView, servicePhoneButton,
          serviceSuppliersAreaTextView, serviceSuppliersContentTextView, serviceSuppliersImageView);
    }
    // getResourceName turns the integer ID into its full resource name, so the message reads as
    // the XML ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
