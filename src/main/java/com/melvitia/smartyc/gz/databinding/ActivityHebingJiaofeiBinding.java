/*
 * Binds the activity_hebing_jiaofei layout. The inflate overloads create the view tree and pass
 * its root to bind, which resolves six required children by id. bind then either throws, naming
 * the first child that is absent, or stores all six in final fields. The RecyclerLayout child
 * comes from a library widget class but is found and checked in the same way as the platform
 * views.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lijieandroid.corelib.widget.RecyclerLayout;
import com.melvitia.smartyc.gz.R;

public final class ActivityHebingJiaofeiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final CheckBox cbQuanxuan;

  @NonNull
  public final RecyclerLayout recyclelayout;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvZongji;

  /**
   * Only bind calls this, and only after every view passed its null check, so each public field is
   * non-null.
   */
  private ActivityHebingJiaofeiBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull CheckBox cbQuanxuan, @NonNull RecyclerLayout recyclelayout,
      @NonNull RelativeLayout rlBottom, @NonNull TextView tvNumber, @NonNull TextView tvZongji) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.cbQuanxuan = cbQuanxuan;
    this.recyclelayout = recyclelayout;
    this.rlBottom = rlBottom;
    this.tvNumber = tvNumber;
    this.tvZongji = tvZongji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHebingJiaofeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHebingJiaofeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is a separate step. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_hebing_jiaofei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHebingJiaofeiBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error can name the missing view. For example, if tv_number
    // is absent, the break leaves id at R.id.tv_number, and the tv_zongji check never runs.
    int id;
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cb_quanxuan;
      CheckBox cbQuanxuan = rootView.findViewById(id);
      if (cbQuanxuan == null) {
        break missingId;
      }

      id = R.id.recyclelayout;
      RecyclerLayout recyclelayout = rootView.findViewById(id);
      if (recyclelayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_zongji;
      TextView tvZongji = rootView.findViewById(id);
      if (tvZongji == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be of that type.
      return new ActivityHebingJiaofeiBinding((LinearLayout) rootView, btnSure, cbQuanxuan,
          recyclelayout, rlBottom, tvNumber, tvZongji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
