/*
 * Builds a holder for the item_chelaile_bottom layout: the two inflate methods create the view
 * tree and pass its root to bind, which finds each required child by ID and packs them into one
 * immutable object that callers read through public fields. bind can also wrap a root that was
 * inflated elsewhere. A missing child stops construction with a NullPointerException naming that
 * child's resource, so a returned holder has no null field. rlNn is never looked up; it is the
 * root itself.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ItemChelaileBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEndBottom;

  @NonNull
  public final ImageView ivStartBottom;

  @NonNull
  public final RelativeLayout rl111;

  /**
   * Filled by bind with the root view instead of a lookup, so rlNn and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlNn;

  @NonNull
  public final RelativeLayout rlNor;

  @NonNull
  public final RelativeLayout rlStation2;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvNumberBottom;

  private ItemChelaileBottomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEndBottom,
      @NonNull ImageView ivStartBottom, @NonNull RelativeLayout rl111, @NonNull RelativeLayout rlNn,
      @NonNull RelativeLayout rlNor, @NonNull RelativeLayout rlStation2, @NonNull TextView tvName1,
      @NonNull TextView tvName2, @NonNull TextView tvNumberBottom) {
    this.rootView = rootView;
    this.ivEndBottom = ivEndBottom;
    this.ivStartBottom = ivStartBottom;
    this.rl111 = rl111;
    this.rlNn = rlNn;
    this.rlNor = rlNor;
    this.rlStation2 = rlStation2;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvNumberBottom = tvNumberBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChelaileBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChelaileBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below lets the parent shape the root's layout params while
    // attaching happens in one explicit step. The parent must be non-null when attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_chelaile_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChelaileBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the missing view. The
    // checks run in field order: if both iv_end_bottom and tv_name1 are absent, the message names
    // iv_end_bottom.
    missingId: {
      id = R.id.iv_end_bottom;
      ImageView ivEndBottom = rootView.findViewById(id);
      if (ivEndBottom == null) {
        break missingId;
      }

      id = R.id.iv_start_bottom;
      ImageView ivStartBottom = rootView.findViewById(id);
      if (ivStartBottom == null) {
        break missingId;
      }

      id = R.id.rl111;
      RelativeLayout rl111 = rootView.findViewById(id);
      if (rl111 == null) {
        break missingId;
      }

      // The root is cast rather than searched, so no null check is needed. A root that is not a
      // RelativeLayout fails here with ClassCastException instead of the missing-view error.
      RelativeLayout rlnn = (RelativeLayout) rootView;

      id = R.id.rl_nor;
      RelativeLayout rlNor = rootView.findViewById(id);
      if (rlNor == null) {
        break missingId;
      }

      id = R.id.rl_station2;
      RelativeLayout rlStation2 = rootView.findViewById(id);
      if (rlStation2 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_number_bottom;
      TextView tvNumberBottom = rootView.findViewById(id);
      if (tvNumberBottom == null) {
        break missingId;
      }

      return new ItemChelaileBottomBinding((RelativeLayout) rootView, ivEndBottom, ivStartBottom,
          rl111, rlnn, rlNor, rlStation2, tvName1, tvName2, tvNumberBottom);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
