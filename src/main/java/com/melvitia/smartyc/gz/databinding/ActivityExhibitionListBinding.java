/*
 * Binds the exhibition list layout, a LinearLayout root with a single RecyclerLayout that is
 * exposed as exhibitionLayout. inflate creates the view tree and bind looks up exhibition_layout.
 * bind returns the wrapper when that view is found and otherwise throws a NullPointerException
 * naming the id.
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

public final class ActivityExhibitionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerLayout exhibitionLayout;

  private ActivityExhibitionListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerLayout exhibitionLayout) {
    this.rootView = rootView;
    this.exhibitionLayout = exhibitionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExhibitionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExhibitionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exhibition_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExhibitionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failure can only report exhibition_layout, giving a message ending
      // in id/exhibition_layout.
      id = R.id.exhibition_layout;
      RecyclerLayout exhibitionLayout = rootView.findViewById(id);
      if (exhibitionLayout == null) {
        break missingId;
      }

      // The cast requires the bound tree to have a LinearLayout at its root; any other root type
      // throws ClassCastException here.
      return new ActivityExhibitionListBinding((LinearLayout) rootView, exhibitionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
