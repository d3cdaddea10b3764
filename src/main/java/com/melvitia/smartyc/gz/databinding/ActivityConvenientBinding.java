/*
 * Binds the convenient layout, a LinearLayout root holding one TextView and two RecyclerLayout
 * children, and exposes them as final fields. inflate produces the view tree and bind resolves the
 * three ids in order. bind builds the wrapper only when every id is present; otherwise it throws a
 * NullPointerException carrying the resource name of the first absent id.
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

public final class ActivityConvenientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchTextView;

  /**
   * Both list fields share the RecyclerLayout type, so bind tells them apart only by their ids,
   * service_classes_recycler_view and service_recycler_view.
   */
  @NonNull
  public final RecyclerLayout serviceClassesRecyclerView;

  @NonNull
  public final RecyclerLayout serviceRecyclerView;

  private ActivityConvenientBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchTextView, @NonNull RecyclerLayout serviceClassesRecyclerView,
      @NonNull RecyclerLayout serviceRecyclerView) {
    this.rootView = rootView;
    this.searchTextView = searchTextView;
    this.serviceClassesRecyclerView = serviceClassesRecyclerView;
    this.serviceRecyclerView = serviceRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvenientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvenientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to build the root's LayoutParams. Attaching happens just below,
    // so the returned binding wraps the layout's own root, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_convenient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConvenientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_text_view;
      TextView searchTextView = rootView.findViewById(id);
      if (searchTextView == null) {
        break missingId;
      }

      id = R.id.service_classes_recycler_view;
      RecyclerLayout serviceClassesRecyclerView = rootView.findViewById(id);
      if (serviceClassesRecyclerView == null) {
        break missingId;
      }

      id = R.id.service_recycler_view;
      RecyclerLayout serviceRecyclerView = rootView.findViewById(id);
      if (serviceRecyclerView == null) {
        break missingId;
      }

      // The LinearLayout cast makes bind fail with ClassCastException on a tree whose root is
      // another type, even when all three ids are found.
      return new ActivityConvenientBinding((LinearLayout) rootView, searchTextView,
          serviceClassesRecyclerView, serviceRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
