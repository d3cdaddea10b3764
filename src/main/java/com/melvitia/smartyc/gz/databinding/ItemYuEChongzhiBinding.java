/*
 * Wraps the item_yu_e_chongzhi layout, exposing an EditText, a text view and the RelativeLayout
 * root, which is held twice, as rootView and as rl. Inflation goes through bind, which finds the
 * two children by ID and casts the root itself for rl. If either child is absent, bind throws a
 * NullPointerException naming that ID.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ItemYuEChongzhiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMoney;

  /**
   * Assigned the root view in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvMoney;

  private ItemYuEChongzhiBinding(@NonNull RelativeLayout rootView, @NonNull EditText etMoney,
      @NonNull RelativeLayout rl, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.etMoney = etMoney;
    this.rl = rl;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYuEChongzhiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYuEChongzhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; addView runs only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_yu_e_chongzhi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYuEChongzhiBinding bind(@NonNull View rootView) {
    int id;
    // If et_money is missing, id stays at et_money and the cast and tv_money lookup never run.
    missingId: {
      id = R.id.et_money;
      EditText etMoney = rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      // Uses the root directly, with no lookup, so id is unchanged. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      return new ItemYuEChongzhiBinding((RelativeLayout) rootView, etMoney, rl, tvMoney);
    }
    // Names the missing child ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
