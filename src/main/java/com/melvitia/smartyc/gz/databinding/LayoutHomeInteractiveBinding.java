/*
 * Wraps the layout_home_interactive view tree in an object holding typed references to its
 * LinearLayout root, one RelativeLayout and four TextViews. Callers either inflate the layout
 * through one of the two inflate overloads, which both end in bind, or pass an already inflated
 * root straight to bind. bind resolves each child by ID once, and the private constructor stores
 * the results in final fields, so each reference stays fixed for the life of the binding. A layout
 * lacking any of the five IDs never yields a binding; bind throws instead.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutHomeInteractiveBinding implements ViewBinding {
  /**
   * The root as cast in bind, exposed only through getRoot to meet the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlMinqingfankui;

  @NonNull
  public final TextView tvMingqingfankui;

  @NonNull
  public final TextView tvTousujianyi;

  @NonNull
  public final TextView tvWoyaotucao;

  @NonNull
  public final TextView tvXinfangfuwu;

  private LayoutHomeInteractiveBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlMinqingfankui, @NonNull TextView tvMingqingfankui,
      @NonNull TextView tvTousujianyi, @NonNull TextView tvWoyaotucao,
      @NonNull TextView tvXinfangfuwu) {
    this.rootView = rootView;
    this.rlMinqingfankui = rlMinqingfankui;
    this.tvMingqingfankui = tvMingqingfankui;
    this.tvTousujianyi = tvTousujianyi;
    this.tvWoyaotucao = tvWoyaotucao;
    this.tvXinfangfuwu = tvXinfangfuwu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be built from it; attaching is
    // always false here and left to the addView below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_home_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeInteractiveBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block at the first one that is missing.
    int id;
    missingId: {
      // If this view is found but tv_mingqingfankui is not, id holds R.id.tv_mingqingfankui when
      // the block is left, so the message names that view.
      id = R.id.rl_minqingfankui;
      RelativeLayout rlMinqingfankui = rootView.findViewById(id);
      if (rlMinqingfankui == null) {
        break missingId;
      }

      id = R.id.tv_mingqingfankui;
      TextView tvMingqingfankui = rootView.findViewById(id);
      if (tvMingqingfankui == null) {
        break missingId;
      }

      id = R.id.tv_tousujianyi;
      TextView tvTousujianyi = rootView.findViewById(id);
      if (tvTousujianyi == null) {
        break missingId;
      }

      id = R.id.tv_woyaotucao;
      TextView tvWoyaotucao = rootView.findViewById(id);
      if (tvWoyaotucao == null) {
        break missingId;
      }

      id = R.id.tv_xinfangfuwu;
      TextView tvXinfangfuwu = rootView.findViewById(id);
      if (tvXinfangfuwu == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutHomeInteractiveBinding((LinearLayout) rootView, rlMinqingfankui,
          tvMingqingfankui, tvTousujianyi, tvWoyaotucao, tvXinfangfuwu);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
