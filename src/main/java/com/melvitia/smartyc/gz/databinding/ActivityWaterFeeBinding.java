/*
 * Gives typed access to the activity_water_fee layout: a LinearLayout root holding a button, an
 * image button, a text input, a nested LinearLayout and a WrapRecyclerView from the corelib widget
 * package. inflate builds the tree and passes its root to bind. bind finds all five children by ID
 * and returns a binding with final fields holding them and the root. A missing view or a root of
 * another type makes bind throw, so callers get either a complete binding or an exception.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lijieandroid.corelib.widget.WrapRecyclerView;
import com.melvitia.smartyc.gz.R;

public final class ActivityWaterFeeBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton historyButtonWater;

  @NonNull
  public final EditText userIdEditText;

  @NonNull
  public final LinearLayout userIdLayout;

  /**
   * Typed as the corelib WrapRecyclerView, so the view with this ID must be that class or a
   * subclass of it for bind to succeed.
   */
  @NonNull
  public final WrapRecyclerView waterFeeLayout;

  /**
   * Private: only bind calls this, once every view has been found.
   */
  private ActivityWaterFeeBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull ImageButton historyButtonWater, @NonNull EditText userIdEditText,
      @NonNull LinearLayout userIdLayout, @NonNull WrapRecyclerView waterFeeLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.historyButtonWater = historyButtonWater;
    this.userIdEditText = userIdEditText;
    this.userIdLayout = userIdLayout;
    this.waterFeeLayout = waterFeeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; the caller adds it to a container or sets it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root rather than the parent, while a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_water_fee, parent, false);
    // When true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterFeeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order; if action_button and history_button_water resolve but
    // user_id_edit_text does not, id holds R.id.user_id_edit_text at the break and the last two
    // are skipped.
    missingId: {
      id = R.id.action_button;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.history_button_water;
      ImageButton historyButtonWater = rootView.findViewById(id);
      if (historyButtonWater == null) {
        break missingId;
      }

      id = R.id.user_id_edit_text;
      EditText userIdEditText = rootView.findViewById(id);
      if (userIdEditText == null) {
        break missingId;
      }

      id = R.id.user_id_layout;
      LinearLayout userIdLayout = rootView.findViewById(id);
      if (userIdLayout == null) {
        break missingId;
      }

      id = R.id.water_fee_layout;
      // findViewById casts to WrapRecyclerView here, so a view of another class with this ID
      // throws ClassCastException instead of breaking out.
      WrapRecyclerView waterFeeLayout = rootView.findViewById(id);
      if (waterFeeLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityWaterFeeBinding((LinearLayout) rootView, actionButton, historyButtonWater,
          userIdEditText, userIdLayout, waterFeeLayout);
    }
    // Reached only by a break; the message names the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
