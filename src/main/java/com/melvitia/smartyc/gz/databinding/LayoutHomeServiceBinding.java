/*
 * Binds the layout_home_service tree: a LinearLayout root with a RecyclerLayout from a core widget
 * library and a second LinearLayout. Both inflate overloads funnel into bind, which finds the two
 * children in order and throws on the first one absent. The binding does nothing with the views
 * beyond storing them in final fields.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lijieandroid.corelib.widget.RecyclerLayout;
import com.melvitia.smartyc.gz.R;

public final class LayoutHomeServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerLayout homeServiceLayout;

  /**
   * Holds the LinearLayout found under home_service_title_text_view, so callers get LinearLayout
   * methods here, not TextView ones.
   */
  @NonNull
  public final LinearLayout homeServiceTitleTextView;

  private LayoutHomeServiceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerLayout homeServiceLayout,
      @NonNull LinearLayout homeServiceTitleTextView) {
    this.rootView = rootView;
    this.homeServiceLayout = homeServiceLayout;
    this.homeServiceTitleTextView = homeServiceTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_service, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeServiceBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block at the first one that is missing.
    int id;
    missingId: {
      id = R.id.home_service_layout;
      RecyclerLayout homeServiceLayout = rootView.findViewById(id);
      if (homeServiceLayout == null) {
        break missingId;
      }

      id = R.id.home_service_title_text_view;
      LinearLayout homeServiceTitleTextView = rootView.findViewById(id);
      if (homeServiceTitleTextView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the root cast requires a LinearLayout,
      // and any other root type throws ClassCastException.
      return new LayoutHomeServiceBinding((LinearLayout) rootView, homeServiceLayout,
          homeServiceTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
