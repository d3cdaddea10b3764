/*
 * Binds fragment_message_list, whose layout root is itself a RecyclerLayout. No child lookups are
 * needed, so bind only checks the root and casts it.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lijieandroid.corelib.widget.RecyclerLayout;
import com.melvitia.smartyc.gz.R;

public final class FragmentMessageListBinding implements ViewBinding {
  @NonNull
  private final RecyclerLayout rootView;

  /**
   * The same object as rootView: the layout has no separate child, so this field and getRoot
   * return one reference.
   */
  @NonNull
  public final RecyclerLayout recyclerLayout;

  private FragmentMessageListBinding(@NonNull RecyclerLayout rootView,
      @NonNull RecyclerLayout recyclerLayout) {
    this.rootView = rootView;
    this.recyclerLayout = recyclerLayout;
  }

  @Override
  @NonNull
  public RecyclerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and be stored, since casting null never
    // throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the inflated root is not a RecyclerLayout.
    RecyclerLayout recyclerLayout = (RecyclerLayout) rootView;

    return new FragmentMessageListBinding((RecyclerLayout) rootView, recyclerLayout);
  }
}
