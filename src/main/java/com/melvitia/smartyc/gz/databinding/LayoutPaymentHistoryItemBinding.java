/*
 * Wraps a payment history list row: a LinearLayout root with an ImageButton, a LinearLayout and a
 * TextView. inflate creates the row from R.layout.layout_payment_history_item without attaching it
 * during inflation and hands it to bind. bind resolves the three children in order and returns a
 * binding only when all of them exist.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutPaymentHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final LinearLayout numLayout;

  @NonNull
  public final TextView numTextView;

  private LayoutPaymentHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton deleteButton, @NonNull LinearLayout numLayout,
      @NonNull TextView numTextView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.numLayout = numLayout;
    this.numTextView = numTextView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent during inflation lets its layout params apply to the row. Attaching happens
    // only afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_payment_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is deleteButton, numLayout, numTextView. The first one not found is the one reported,
    // even if later ones are also missing.
    missingId: {
      id = R.id.delete_button;
      ImageButton deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.num_layout;
      LinearLayout numLayout = rootView.findViewById(id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.num_text_view;
      TextView numTextView = rootView.findViewById(id);
      if (numTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new LayoutPaymentHistoryItemBinding((LinearLayout) rootView, deleteButton, numLayout,
          numTextView);
    }
    // Only reached after a break, so the message names the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
