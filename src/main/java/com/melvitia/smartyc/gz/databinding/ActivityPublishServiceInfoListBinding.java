/*
 * Wraps the activity_publish_service_info_list layout as a LinearLayout root and a single
 * RecyclerLayout. Callers go through an inflate method or call bind on an existing root. bind
 * either returns a binding holding both views or throws with the name of the missing
 * publish_service_recycler_view id.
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

public final class ActivityPublishServiceInfoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its type comes from the corelib library rather than the platform, so the view declared under
   * this id in the layout must be that class or a subclass.
   */
  @NonNull
  public final RecyclerLayout publishServiceRecyclerView;

  private ActivityPublishServiceInfoListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerLayout publishServiceRecyclerView) {
    this.rootView = rootView;
    this.publishServiceRecyclerView = publishServiceRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishServiceInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root by hand only when attachToParent is true; a null
   * parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ActivityPublishServiceInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_publish_service_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishServiceInfoListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.publish_service_recycler_view;
      // findViewById casts its result to the type of the variable, so a view of another class
      // under this id throws ClassCastException here instead of breaking out to the missing-view
      // error.
      RecyclerLayout publishServiceRecyclerView = rootView.findViewById(id);
      if (publishServiceRecyclerView == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the root must itself be a LinearLayout for the
      // cast to pass.
      return new ActivityPublishServiceInfoListBinding((LinearLayout) rootView,
          publishServiceRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
