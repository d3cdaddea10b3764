/*
 * Holds typed references to the child views of layout_home_business: a LinearLayout root, six
 * TextViews and four WrapRecyclerViews. Callers get an instance from one of the inflate overloads
 * or from bind on an already inflated view, and inflate always finishes in bind. bind resolves
 * each view by ID in a fixed order and throws with the first unfound ID's resource name, so a
 * returned binding never has a null field.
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

import com.lijieandroid.corelib.widget.WrapRecyclerView;
import com.melvitia.smartyc.gz.R;

/**
 * Layout class for {@code R.layout.layout_home_business}.
 */
public final class LayoutHomeBusinessBinding implements ViewBinding {
  /**
   * Root view as inflated, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView all1TextView;

  @NonNull
  public final TextView all2TextView;

  @NonNull
  public final WrapRecyclerView companyHotRecycleLayout;

  @NonNull
  public final WrapRecyclerView companySceneRecycleLayout;

  @NonNull
  public final WrapRecyclerView peopleHotRecycleLayout;

  @NonNull
  public final WrapRecyclerView peopleSceneRecycleLayout;

  @NonNull
  public final TextView title1TextView;

  @NonNull
  public final TextView title2TextView;

  @NonNull
  public final TextView title3TextView;

  @NonNull
  public final TextView title4TextView;

  private LayoutHomeBusinessBinding(@NonNull LinearLayout rootView, @NonNull TextView all1TextView,
      @NonNull TextView all2TextView, @NonNull WrapRecyclerView companyHotRecycleLayout,
      @NonNull WrapRecyclerView companySceneRecycleLayout,
      @NonNull WrapRecyclerView peopleHotRecycleLayout,
      @NonNull WrapRecyclerView peopleSceneRecycleLayout, @NonNull TextView title1TextView,
      @NonNull TextView title2TextView, @NonNull TextView title3TextView,
      @NonNull TextView title4TextView) {
    this.rootView = rootView;
    this.all1TextView = all1TextView;
    this.all2TextView = all2TextView;
    this.companyHotRecycleLayout = companyHotRecycleLayout;
    this.companySceneRecycleLayout = companySceneRecycleLayout;
    this.peopleHotRecycleLayout = peopleHotRecycleLayout;
    this.peopleSceneRecycleLayout = peopleSceneRecycleLayout;
    this.title1TextView = title1TextView;
    this.title2TextView = title2TextView;
    this.title3TextView = title3TextView;
    this.title4TextView = title4TextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root rather than the parent; the
    // parent still supplies layout params, and the view is added by hand below when asked.
    View root = inflater.inflate(R.layout.layout_home_business, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBusinessBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the throw, with id
    // still holding the ID that failed. Example: if all_1_text_view is found but all_2_text_view
    // is not, id equals R.id.all_2_text_view at the break, and the exception names that entry.
    missingId: {
      id = R.id.all_1_text_view;
      // findViewById searches the whole tree under rootView, so a nested view matches; a view with
      // this ID but another type fails the cast with ClassCastException.
      TextView all1TextView = (TextView) rootView.findViewById(id);
      if (all1TextView == null) {
        break missingId;
      }

      id = R.id.all_2_text_view;
      TextView all2TextView = (TextView) rootView.findViewById(id);
      if (all2TextView == null) {
        break missingId;
      }

      id = R.id.company_hot_recycle_layout;
      WrapRecyclerView companyHotRecycleLayout = (WrapRecyclerView) rootView.findViewById(id);
      if (companyHotRecycleLayout == null) {
        break missingId;
      }

      id = R.id.company_scene_recycle_layout;
      WrapRecyclerView companySceneRecycleLayout = (WrapRecyclerView) rootView.findViewById(id);
      if (companySceneRecycleLayout == null) {
        break missingId;
      }

      id = R.id.people_hot_recycle_layout;
      WrapRecyclerView peopleHotRecycleLayout = (WrapRecyclerView) rootView.findViewById(id);
      if (peopleHotRecycleLayout == null) {
        break missingId;
      }

      id = R.id.people_scene_recycle_layout;
      WrapRecyclerView peopleSceneRecycleLayout = (WrapRecyclerView) rootView.findViewById(id);
      if (peopleSceneRecycleLayout == null) {
        break missingId;
      }

      id = R.id.title_1_text_view;
      TextView title1TextView = (TextView) rootView.findViewById(id);
      if (title1TextView == null) {
        break missingId;
      }

      id = R.id.title_2_text_view;
      TextView title2TextView = (TextView) rootView.findViewById(id);
      if (title2TextView == null) {
        break missingId;
      }

      id = R.id.title_3_text_view;
      TextView title3TextView = (TextView) rootView.findViewById(id);
      if (title3TextView == null) {
        break missingId;
      }

      id = R.id.title_4_text_view;
      TextView title4TextView = (TextView) rootView.findViewById(id);
      if (title4TextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast fails if the layout root is not a
      // LinearLayout.
      return new LayoutHomeBusinessBinding((LinearLayout) rootView, all1TextView, all2TextView,
          companyHotRecycleLayout, companySceneRecycleLayout, peopleHotRecycleLayout,
          peopleSceneRecycleLayout, title1TextView, title2TextView, title3TextView, title4TextView);
    }
    // getResourceName gives the package:type/entry name, so the message shows a readable name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
