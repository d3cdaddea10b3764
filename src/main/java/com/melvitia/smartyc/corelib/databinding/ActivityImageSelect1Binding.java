/*
 * Binds the image-selection layout, R.layout.activity_image_select1, to typed fields for its
 * grant-permission button, image grid, progress bar, error text and permission-request text. The
 * layout has no toolbar. inflate creates the view tree and hands its root to bind, which resolves
 * the five children by id in a fixed order. A returned binding therefore never holds a null field.
 */
package com.melvitia.smartyc.corelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.corelib.R;

public final class ActivityImageSelect1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonGrantPermission;

  @NonNull
  public final GridView gridViewImageSelect;

  @NonNull
  public final ProgressBar progressBarImageSelect;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewRequestPermission;

  /**
   * Only bind calls this, and only after each lookup has returned non-null.
   */
  private ActivityImageSelect1Binding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonGrantPermission, @NonNull GridView gridViewImageSelect,
      @NonNull ProgressBar progressBarImageSelect, @NonNull TextView textViewError,
      @NonNull TextView textViewRequestPermission) {
    this.rootView = rootView;
    this.buttonGrantPermission = buttonGrantPermission;
    this.gridViewImageSelect = gridViewImageSelect;
    this.progressBarImageSelect = progressBarImageSelect;
    this.textViewError = textViewError;
    this.textViewRequestPermission = textViewRequestPermission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSelect1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, and attaching is done by the explicit addView. A
   * null parent with attachToParent true fails at that addView call.
   */
  @NonNull
  public static ActivityImageSelect1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_select1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSelect1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order button, grid, progress bar, error text, request text. If several
    // views are absent, the exception names only the first of them in this order.
    missingId: {
      id = R.id.button_grant_permission;
      Button buttonGrantPermission = rootView.findViewById(id);
      if (buttonGrantPermission == null) {
        break missingId;
      }

      id = R.id.grid_view_image_select;
      GridView gridViewImageSelect = rootView.findViewById(id);
      if (gridViewImageSelect == null) {
        break missingId;
      }

      id = R.id.progress_bar_image_select;
      ProgressBar progressBarImageSelect = rootView.findViewById(id);
      if (progressBarImageSelect == null) {
        break missingId;
      }

      id = R.id.text_view_error;
      TextView textViewError = rootView.findViewById(id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.text_view_request_permission;
      TextView textViewRequestPermission = rootView.findViewById(id);
      if (textViewRequestPermission == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // even when all five children were found.
      return new ActivityImageSelect1Binding((RelativeLayout) rootView, buttonGrantPermission,
          gridViewImageSelect, progressBarImageSelect, textViewError, textViewRequestPermission);
    }
    // Turns the numeric id kept in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
