/*
 * Binds the layout_home_zixunactivity tree: a LinearLayout root holding a RecyclerLayout and a
 * TextView. The inflate overloads create the tree and call bind, which resolves both IDs in order
 * and either returns the binding or throws, naming the first missing ID. The fields are final and
 * public, so callers read the views directly once binding is done.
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

import com.lijieandroid.corelib.widget.RecyclerLayout;
import com.melvitia.smartyc.gz.R;

public final class LayoutHomeZixunactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerLayout recycleZixunactivity;

  @NonNull
  public final TextView tvZixunactivityMore;

  private LayoutHomeZixunactivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerLayout recycleZixunactivity, @NonNull TextView tvZixunactivityMore) {
    this.rootView = rootView;
    this.recycleZixunactivity = recycleZixunactivity;
    this.tvZixunactivityMore = tvZixunactivityMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeZixunactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeZixunactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_zixunactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeZixunactivityBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block at the first one that is missing.
    int id;
    missingId: {
      // Checked first, so if both IDs are missing the exception names recycle_zixunactivity, not
      // tv_zixunactivity_more.
      id = R.id.recycle_zixunactivity;
      RecyclerLayout recycleZixunactivity = rootView.findViewById(id);
      if (recycleZixunactivity == null) {
        break missingId;
      }

      id = R.id.tv_zixunactivity_more;
      TextView tvZixunactivityMore = rootView.findViewById(id);
      if (tvZixunactivityMore == null) {
        break missingId;
      }

      return new LayoutHomeZixunactivityBinding((LinearLayout) rootView, recycleZixunactivity,
          tvZixunactivityMore);
    }
    // Only reached through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
