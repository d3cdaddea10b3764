/*
 * Wraps the album-selection screen in typed references to its grant-permission button, album grid,
 * progress bar, two text views and androidx toolbar. Both inflate overloads load
 * R.layout.activity_album_select and pass the root to bind. bind looks up each child by id once,
 * so callers read the public fields instead of calling findViewById again. bind also accepts a
 * view inflated elsewhere, and it throws if any of the six children is absent.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.corelib.R;

public final class ActivityAlbumSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonGrantPermission;

  @NonNull
  public final GridView gridViewAlbumSelect;

  @NonNull
  public final ProgressBar progressBarAlbumSelect;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewRequestPermission;

  @NonNull
  public final Toolbar toolbar0;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAlbumSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonGrantPermission, @NonNull GridView gridViewAlbumSelect,
      @NonNull ProgressBar progressBarAlbumSelect, @NonNull TextView textViewError,
      @NonNull TextView textViewRequestPermission, @NonNull Toolbar toolbar0) {
    this.rootView = rootView;
    this.buttonGrantPermission = buttonGrantPermission;
    this.gridViewAlbumSelect = gridViewAlbumSelect;
    this.progressBarAlbumSelect = progressBarAlbumSelect;
    this.textViewError = textViewError;
    this.textViewRequestPermission = textViewRequestPermission;
    this.toolbar0 = toolbar0;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static ActivityAlbumSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here, and the addView below does the
    // attaching. So attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_album_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it holds the id that returned null. For
    // example, if the button is found but the grid is not, id is R.id.grid_view_album_select.
    missingId: {
      id = R.id.button_grant_permission;
      Button buttonGrantPermission = rootView.findViewById(id);
      if (buttonGrantPermission == null) {
        break missingId;
      }

      id = R.id.grid_view_album_select;
      GridView gridViewAlbumSelect = rootView.findViewById(id);
      if (gridViewAlbumSelect == null) {
        break missingId;
      }

      id = R.id.progress_bar_album_select;
      ProgressBar progressBarAlbumSelect = rootView.findViewById(id);
      if (progressBarAlbumSelect == null) {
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

      id = R.id.toolbar0;
      Toolbar toolbar0 = rootView.findViewById(id);
      if (toolbar0 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityAlbumSelectBinding((RelativeLayout) rootView, buttonGrantPermission,
          gridViewAlbumSelect, progressBarAlbumSelect, textViewError, textViewRequestPermission,
          toolbar0);
    }
    // getResourceName gives the full package:type/entry name, so the message names the view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
