/*
 * Wraps the fragment_order_list layout, whose root is the list widget itself, so getRoot and
 * orderRecycleView return the same RecyclerLayout object. inflate builds the tree and passes it to
 * bind, which checks the view for null and casts it, with no search by id.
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

public final class FragmentOrderListBinding implements ViewBinding {
  @NonNull
  private final RecyclerLayout rootView;

  @NonNull
  public final RecyclerLayout orderRecycleView;

  private FragmentOrderListBinding(@NonNull RecyclerLayout rootView,
      @NonNull RecyclerLayout orderRecycleView) {
    this.rootView = rootView;
    this.orderRecycleView = orderRecycleView;
  }

  @Override
  @NonNull
  public RecyclerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Since the field is the root itself, this cast is the only check on the tree: a view that is
    // not a RecyclerLayout fails here with ClassCastException.
    RecyclerLayout orderRecycleView = (RecyclerLayout) rootView;

    return new FragmentOrderListBinding((RecyclerLayout) rootView, orderRecycleView);
  }
}
