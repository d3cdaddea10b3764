/*
 * Binds the five views of the activity_search_bus layout: an EditText, an ImageView, a
 * RecyclerView, a RelativeLayout and a TextView. inflate builds the layout and forwards its root
 * to bind, and bind can also be called on a tree inflated elsewhere. Lookups run in a fixed order,
 * and the first id not found ends construction with a NullPointerException naming it. A binding is
 * therefore only built with all five references non-null.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivitySearchBusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etQueryLines;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView recycleviewSearch;

  @NonNull
  public final RelativeLayout rlClear;

  @NonNull
  public final TextView tvClear;

  private ActivitySearchBusBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etQueryLines, @NonNull ImageView ivClear,
      @NonNull RecyclerView recycleviewSearch, @NonNull RelativeLayout rlClear,
      @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.etQueryLines = etQueryLines;
    this.ivClear = ivClear;
    this.recycleviewSearch = recycleviewSearch;
    this.rlClear = rlClear;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated view, not the parent. Attaching,
    // if asked for, is done separately by addView.
    View root = inflater.inflate(R.layout.activity_search_bus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBusBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Order only affects the error: if both et_query_lines and tv_clear are absent, only
      // et_query_lines is reported.
      id = R.id.et_query_lines;
      EditText etQueryLines = rootView.findViewById(id);
      if (etQueryLines == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.recycleview_search;
      // findViewById is generic, so the assignment inserts a cast to RecyclerView. A view of
      // another class under recycleview_search throws ClassCastException instead of being reported
      // as missing.
      RecyclerView recycleviewSearch = rootView.findViewById(id);
      if (recycleviewSearch == null) {
        break missingId;
      }

      id = R.id.rl_clear;
      RelativeLayout rlClear = rootView.findViewById(id);
      if (rlClear == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws.
      return new ActivitySearchBusBinding((LinearLayout) rootView, etQueryLines, ivClear,
          recycleviewSearch, rlClear, tvClear);
    }
    // For example, a layout without rl_clear ends here with a message naming the
    // package:id/rl_clear resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
