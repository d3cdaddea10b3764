/*
 * Wraps the item_qianbao_record layout, giving typed access to its RelativeLayout root and three
 * text views. Both inflate overloads build the views and hand them to bind. bind finds each text
 * view by ID before constructing the object, and throws a NullPointerException naming the first ID
 * it cannot find.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ItemQianbaoRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after all three text views were found non-null.
   */
  private ItemQianbaoRecordBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvMoney,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQianbaoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQianbaoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; addView runs only on request and fails
    // when parent is null.
    View root = inflater.inflate(R.layout.item_qianbao_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQianbaoRecordBinding bind(@NonNull View rootView) {
    int id;
    // If tv_time is absent, tv_money is found, id is left at tv_time, and tv_title is never looked
    // up.
    missingId: {
      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or ClassCastException is thrown here.
      return new ItemQianbaoRecordBinding((RelativeLayout) rootView, tvMoney, tvTime, tvTitle);
    }
    // Names the missing ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
