/*
 * Binds the activity_service_search layout: a LinearLayout, an ImageButton, an EditText and a
 * RecyclerLayout, under a LinearLayout root. inflate creates the layout and forwards its root to
 * bind, which can also be used on an already inflated tree. Ids are resolved in a fixed order, and
 * the first one not found raises a NullPointerException naming it. A binding is therefore built
 * only with all four views present.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lijieandroid.corelib.widget.RecyclerLayout;
import com.melvitia.smartyc.gz.R;

public final class ActivityServiceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionBarLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RecyclerLayout serviceSearchRecyclerLayout;

  private ActivityServiceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionBarLayout, @NonNull ImageButton backButton,
      @NonNull EditText searchEditText, @NonNull RecyclerLayout serviceSearchRecyclerLayout) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.backButton = backButton;
    this.searchEditText = searchEditText;
    this.serviceSearchRecyclerLayout = serviceSearchRecyclerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated view, not the parent, is returned and passed on
    // to bind.
    View root = inflater.inflate(R.layout.activity_service_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.action_bar_layout;
      // actionBarLayout is a LinearLayout inside the tree, distinct from rootView. The root is
      // never matched here unless it carries the action_bar_layout id itself.
      LinearLayout actionBarLayout = rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // The same id name is bound as a CleanEdittext in ActivitySearchBinding. Here it only has to
      // be an EditText, because each binding resolves ids within its own layout's tree.
      id = R.id.search_edit_text;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.service_search_recycler_layout;
      RecyclerLayout serviceSearchRecyclerLayout = rootView.findViewById(id);
      if (serviceSearchRecyclerLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; another root class throws
      // ClassCastException.
      return new ActivityServiceSearchBinding((LinearLayout) rootView, actionBarLayout, backButton,
          searchEditText, serviceSearchRecyclerLayout);
    }
    // For example, a layout lacking back_button but having action_bar_layout reports the
    // package:id/back_button resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
