/*
 * Holds typed references to the root and the two children of the license plate entry layout.
 * Either inflate overload builds the view tree from R.layout.layout_license_plate_entry and hands
 * its root to bind. bind finds each child by id and stops at the first one that is missing. The
 * fields are final, so a binding keeps pointing at the one tree it was built from, and getRoot
 * returns that tree's root for the caller to place on screen.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;
import com.melvitia.smartyc.gz.widget.XKeyboardView;
import com.melvitia.smartyc.gz.widget.licenseplate.LicensePlateEntryView;

public final class LayoutLicensePlateEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LicensePlateEntryView entryView;

  @NonNull
  public final XKeyboardView viewKeyboard;

  private LayoutLicensePlateEntryBinding(@NonNull FrameLayout rootView,
      @NonNull LicensePlateEntryView entryView, @NonNull XKeyboardView viewKeyboard) {
    this.rootView = rootView;
    this.entryView = entryView;
    this.viewKeyboard = viewKeyboard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLicensePlateEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLicensePlateEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the inflater builds layout params that
    // suit this parent without adding the view; the next step adds it only on request. A null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_license_plate_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLicensePlateEntryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order. With entry_view present and view_keyboard absent, id still holds
    // R.id.view_keyboard at the break, so the message names that view.
    missingId: {
      id = R.id.entry_view;
      LicensePlateEntryView entryView = rootView.findViewById(id);
      if (entryView == null) {
        break missingId;
      }

      id = R.id.view_keyboard;
      XKeyboardView viewKeyboard = rootView.findViewById(id);
      if (viewKeyboard == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed, so a root of the wrong type is
      // reported as ClassCastException only when every child was found.
      return new LayoutLicensePlateEntryBinding((FrameLayout) rootView, entryView, viewKeyboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
