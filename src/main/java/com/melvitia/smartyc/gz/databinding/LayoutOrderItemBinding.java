/*
 * Binds the order list item layout, a RelativeLayout with an ImageView iv1, a LinearLayout ll and
 * four TextViews (nameTextView, priceTextView, statusTextView, timeTextView), found by ID. bind
 * checks each lookup in order and throws a NullPointerException naming the first absent ID; llShow
 * is not looked up but is the root itself, so getRoot() and llShow return the same view.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutOrderItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView iv1;

  public final LinearLayout ll;

  public final RelativeLayout llShow;

  public final TextView nameTextView;

  public final TextView priceTextView;

  public final TextView statusTextView;

  public final TextView timeTextView;

  private LayoutOrderItemBinding(RelativeLayout rootView, ImageView iv1, LinearLayout ll,
      RelativeLayout llShow, TextView nameTextView, TextView priceTextView, TextView statusTextView,
      TextView timeTextView) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ll = ll;
    this.llShow = llShow;
    this.nameTextView = nameTextView;
    this.priceTextView = priceTextView;
    this.statusTextView = statusTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutOrderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutOrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching happens next and needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutOrderItemBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // After a break, id holds the ID sought when the lookup failed: if iv_1 resolves but ll does
    // not, the message names ll and the later lookups are skipped.
    missingId: {
      id = R.id.iv_1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      // llShow needs no null check because it is rootView cast, so it can never be missing; a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout llShow = (RelativeLayout) rootView;

      id = R.id.name_text_view;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.status_text_view;
      TextView statusTextView = rootView.findViewById(id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      TextView timeTextView = rootView.findViewById(id);
      if (timeTextView == null) {
        break missingId;
      }

      return new LayoutOrderItemBinding((RelativeLayout) rootView, iv1, ll, llShow, nameTextView,
          priceTextView, statusTextView, timeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
