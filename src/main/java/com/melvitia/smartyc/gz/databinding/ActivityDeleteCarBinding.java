/*
 * Binds the delete car layout: a LinearLayout root with a Button, a RecyclerLayout and two
 * TextViews, each resolved by id and stored in a final field. The inflate overloads differ only in
 * whether a parent supplies layout parameters and receives the root. Both end in bind, which
 * throws a NullPointerException naming the first absent id.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lijieandroid.corelib.widget.RecyclerLayout;
import com.melvitia.smartyc.gz.R;

public final class ActivityDeleteCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  /**
   * The lookup for this field uses R.id.recyclelayout, with the same all-lowercase spelling as the
   * field, so renaming the id in the layout means changing this lookup too.
   */
  @NonNull
  public final RecyclerLayout recyclelayout;

  @NonNull
  public final TextView tvCarnum;

  @NonNull
  public final TextView tvNew;

  private ActivityDeleteCarBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull RecyclerLayout recyclelayout, @NonNull TextView tvCarnum, @NonNull TextView tvNew) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.recyclelayout = recyclelayout;
    this.tvCarnum = tvCarnum;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs; addView below
    // does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_delete_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteCarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.recyclelayout;
      RecyclerLayout recyclelayout = rootView.findViewById(id);
      if (recyclelayout == null) {
        break missingId;
      }

      id = R.id.tv_carnum;
      TextView tvCarnum = rootView.findViewById(id);
      if (tvCarnum == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null, in the order btn_sure,
      // recyclelayout, tv_carnum, tv_new. An absent id is reported in that same order.
      return new ActivityDeleteCarBinding((LinearLayout) rootView, btnSure, recyclelayout, tvCarnum,
          tvNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
