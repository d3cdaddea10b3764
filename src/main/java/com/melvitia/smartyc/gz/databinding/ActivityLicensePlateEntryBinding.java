/*
 * Binds activity_license_plate_entry, which holds a LicensePlateEntryView, a FrameLayout and an
 * XKeyboardView under a LinearLayout root. inflate creates the tree, and bind resolves entry_view,
 * fl_keyboard and view_keyboard in that order. bind fails with the name of the first child that is
 * absent; otherwise every field is set once and stays fixed.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;
import com.melvitia.smartyc.gz.widget.XKeyboardView;
import com.melvitia.smartyc.gz.widget.licenseplate.LicensePlateEntryView;

public final class ActivityLicensePlateEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LicensePlateEntryView entryView;

  @NonNull
  public final FrameLayout flKeyboard;

  @NonNull
  public final XKeyboardView viewKeyboard;

  /**
   * Called only from bind once all three views are confirmed non-null; each argument is stored as
   * given.
   */
  private ActivityLicensePlateEntryBinding(@NonNull LinearLayout rootView,
      @NonNull LicensePlateEntryView entryView, @NonNull FrameLayout flKeyboard,
      @NonNull XKeyboardView viewKeyboard) {
    this.rootView = rootView;
    this.entryView = entryView;
    this.flKeyboard = flKeyboard;
    this.viewKeyboard = viewKeyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicensePlateEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicensePlateEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params. attachToParent decides separately whether the
    // root is added to parent, which then must be non-null.
    View root = inflater.inflate(R.layout.activity_license_plate_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLicensePlateEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out before the constructor call. Since view_keyboard is checked
    // last, it is reported only when entry_view and fl_keyboard were both found.
    missingId: {
      id = R.id.entry_view;
      LicensePlateEntryView entryView = rootView.findViewById(id);
      if (entryView == null) {
        break missingId;
      }

      id = R.id.fl_keyboard;
      FrameLayout flKeyboard = rootView.findViewById(id);
      if (flKeyboard == null) {
        break missingId;
      }

      id = R.id.view_keyboard;
      XKeyboardView viewKeyboard = rootView.findViewById(id);
      if (viewKeyboard == null) {
        break missingId;
      }

      return new ActivityLicensePlateEntryBinding((LinearLayout) rootView, entryView, flKeyboard,
          viewKeyboard);
    }
    // Builds the message from the resource name of whichever id was last assigned, which is the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
