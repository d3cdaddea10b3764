/*
 * Wraps the item_monthlycard_chose layout in an object whose final fields point at its
 * RelativeLayout root and five child views, so callers reach them without doing their own lookups.
 * Both inflate overloads build the view tree and pass it to bind. bind finds each child by ID and
 * then calls the private constructor. bind can also be called on a view inflated elsewhere. If any
 * child is missing, binding stops with a NullPointerException that names that ID.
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

public final class ItemMonthlycardChoseBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDiscount;

  @NonNull
  public final RelativeLayout rlChose;

  @NonNull
  public final RelativeLayout rlNor;

  @NonNull
  public final TextView tvCardMoney;

  @NonNull
  public final TextView tvCardname;

  private ItemMonthlycardChoseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDiscount, @NonNull RelativeLayout rlChose,
      @NonNull RelativeLayout rlNor, @NonNull TextView tvCardMoney, @NonNull TextView tvCardname) {
    this.rootView = rootView;
    this.ivDiscount = ivDiscount;
    this.rlChose = rlChose;
    this.rlNor = rlNor;
    this.tvCardMoney = tvCardMoney;
    this.tvCardname = tvCardname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthlycardChoseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container; use the
    // three-argument form when the row will sit inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthlycardChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent,
    // and parent only supplies layout params. When attachToParent is true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.item_monthlycard_chose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthlycardChoseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id at the first
    // child not found. For example, if tv_card_money is absent, the first three lookups succeed,
    // the fifth never runs, and the message names tv_card_money.
    missingId: {
      id = R.id.iv_discount;
      ImageView ivDiscount = rootView.findViewById(id);
      if (ivDiscount == null) {
        break missingId;
      }

      id = R.id.rl_chose;
      RelativeLayout rlChose = rootView.findViewById(id);
      if (rlChose == null) {
        break missingId;
      }

      id = R.id.rl_nor;
      RelativeLayout rlNor = rootView.findViewById(id);
      if (rlNor == null) {
        break missingId;
      }

      id = R.id.tv_card_money;
      TextView tvCardMoney = rootView.findViewById(id);
      if (tvCardMoney == null) {
        break missingId;
      }

      id = R.id.tv_cardname;
      TextView tvCardname = rootView.findViewById(id);
      if (tvCardname == null) {
        break missingId;
      }

      // The root itself is cast here, so a view whose root is not a RelativeLayout fails with
      // ClassCastException even when every child exists.
      return new ItemMonthlycardChoseBinding((RelativeLayout) rootView, ivDiscount, rlChose, rlNor,
          tvCardMoney, tvCardname);
    }
    // getResourceName returns the full package:type/entry form, so the message names the exact
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
