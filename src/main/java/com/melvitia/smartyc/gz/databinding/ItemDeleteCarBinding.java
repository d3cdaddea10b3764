/*
 * Builds a holder of six views for the item_delete_car layout, which has a ConstraintLayout root.
 * inflate creates the tree and calls bind, which takes contentLayout straight from the root. It
 * then finds the other five children by ID in order and stops at the first one absent with a
 * NullPointerException naming it. getRoot and contentLayout therefore return the same
 * ConstraintLayout.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ItemDeleteCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child, so changes made through it apply to the whole
   * item.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout flDel;

  @NonNull
  public final ImageView ivChose;

  @NonNull
  public final TextView tvCarnum;

  @NonNull
  public final TextView tvMonthCard;

  @NonNull
  public final TextView tvNew;

  private ItemDeleteCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout flDel,
      @NonNull ImageView ivChose, @NonNull TextView tvCarnum, @NonNull TextView tvMonthCard,
      @NonNull TextView tvNew) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.flDel = flDel;
    this.ivChose = ivChose;
    this.tvCarnum = tvCarnum;
    this.tvMonthCard = tvMonthCard;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeleteCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeleteCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, and addView attaches afterwards. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_delete_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeleteCarBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Comes before any lookup and has no null check because the root is the content layout. Only
      // a wrong root type fails here, with ClassCastException rather than the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // From here on, each ID is written to id before its lookup so a break can report it. fl_del
      // is checked first, so it is the one named if every child is missing.
      id = R.id.fl_del;
      FrameLayout flDel = rootView.findViewById(id);
      if (flDel == null) {
        break missingId;
      }

      id = R.id.iv_chose;
      ImageView ivChose = rootView.findViewById(id);
      if (ivChose == null) {
        break missingId;
      }

      id = R.id.tv_carnum;
      TextView tvCarnum = rootView.findViewById(id);
      if (tvCarnum == null) {
        break missingId;
      }

      id = R.id.tv_month_card;
      TextView tvMonthCard = rootView.findViewById(id);
      if (tvMonthCard == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      return new ItemDeleteCarBinding((ConstraintLayout) rootView, contentLayout, flDel, ivChose,
          tvCarnum, tvMonthCard, tvNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
