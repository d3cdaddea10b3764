/*
 * Wraps the dialog_yueka_carnum layout, whose root is a LinearLayout, exposing one RelativeLayout
 * and four TextViews as fields. Inflating builds the tree and passes it to bind; bind can also
 * take a tree that already exists. bind checks the five ids in a fixed order and builds the
 * binding only when every one is found, otherwise throwing with the resource name of the first
 * missing id.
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

public final class DialogYuekaCarnumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlYuekaCarBg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCarnum;

  @NonNull
  public final TextView tvGoToBuy;

  @NonNull
  public final TextView tvTitleDialog;

  /**
   * Private, so a binding exists only after bind has found all five views; none of the fields can
   * be null or reassigned.
   */
  private DialogYuekaCarnumBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlYuekaCarBg, @NonNull TextView tvCancel,
      @NonNull TextView tvCarnum, @NonNull TextView tvGoToBuy,
      @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.rlYuekaCarBg = rlYuekaCarBg;
    this.tvCancel = tvCancel;
    this.tvCarnum = tvCarnum;
    this.tvGoToBuy = tvGoToBuy;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYuekaCarnumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYuekaCarnumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching waits for the
    // attachToParent check.
    View root = inflater.inflate(R.layout.dialog_yueka_carnum, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYuekaCarnumBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rl_yueka_car_bg;
      // findViewById searches the root and all of its descendants, so the RelativeLayout may sit
      // at any depth; a view with this id but of another type throws ClassCastException on
      // assignment.
      RelativeLayout rlYuekaCarBg = rootView.findViewById(id);
      if (rlYuekaCarBg == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_carnum;
      TextView tvCarnum = rootView.findViewById(id);
      if (tvCarnum == null) {
        break missingId;
      }

      id = R.id.tv_go_to_buy;
      TextView tvGoToBuy = rootView.findViewById(id);
      if (tvGoToBuy == null) {
        break missingId;
      }

      id = R.id.tv_title_dialog;
      TextView tvTitleDialog = rootView.findViewById(id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; a RelativeLayout root, for
      // example, throws ClassCastException here.
      return new DialogYuekaCarnumBinding((LinearLayout) rootView, rlYuekaCarBg, tvCancel,
          tvCarnum, tvGoToBuy, tvTitleDialog);
    }
    // Only the first gap is reported: with tv_carnum and tv_title_dialog both absent, the lookups
    // stop at tv_carnum, and that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
