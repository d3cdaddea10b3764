/*
 * Gives typed access to the activity_close_mianmizhifu layout: a button, a LinearLayout container,
 * a WrapRecyclerView list and four text views. inflate and bind follow the same two-step path, in
 * which the layout is inflated, optionally added to a parent, and then scanned for each required
 * id. The binding object is created only once all seven views have been found, and its fields
 * never change afterwards.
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

import com.lijieandroid.corelib.widget.WrapRecyclerView;
import com.melvitia.smartyc.gz.R;

public final class ActivityCloseMianmizhifuBinding implements ViewBinding {
  /**
   * Held privately; callers get it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJieyue;

  @NonNull
  public final LinearLayout koukuanjiluLayout;

  /**
   * WrapRecyclerView is a library class. The lookup in bind assumes the view with
   * R.id.recycle_view is of that type.
   */
  @NonNull
  public final WrapRecyclerView recycleView;

  @NonNull
  public final TextView tvAddNum;

  @NonNull
  public final TextView tvKaitongshijian;

  @NonNull
  public final TextView tvKaitongzhanghao;

  @NonNull
  public final TextView tvKoukuanfangshi;

  /**
   * Reached only from bind, so callers cannot create a binding with null views.
   */
  private ActivityCloseMianmizhifuBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnJieyue, @NonNull LinearLayout koukuanjiluLayout,
      @NonNull WrapRecyclerView recycleView, @NonNull TextView tvAddNum,
      @NonNull TextView tvKaitongshijian, @NonNull TextView tvKaitongzhanghao,
      @NonNull TextView tvKoukuanfangshi) {
    this.rootView = rootView;
    this.btnJieyue = btnJieyue;
    this.koukuanjiluLayout = koukuanjiluLayout;
    this.recycleView = recycleView;
    this.tvAddNum = tvAddNum;
    this.tvKaitongshijian = tvKaitongshijian;
    this.tvKaitongzhanghao = tvKaitongzhanghao;
    this.tvKoukuanfangshi = tvKoukuanfangshi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root's layout_* attributes take effect only once it is added to a
   * container.
   */
  @NonNull
  public static ActivityCloseMianmizhifuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseMianmizhifuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deliberately left out of the inflate call so it can depend on attachToParent.
    // With that flag true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_close_mianmizhifu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseMianmizhifuBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Scans ids in the order below; the first absent view ends the scan and leaves its id for the
    // exception message.
    missingId: {
      id = R.id.btn_jieyue;
      Button btnJieyue = rootView.findViewById(id);
      if (btnJieyue == null) {
        break missingId;
      }

      id = R.id.koukuanjilu_layout;
      LinearLayout koukuanjiluLayout = rootView.findViewById(id);
      if (koukuanjiluLayout == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      WrapRecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_add_num;
      TextView tvAddNum = rootView.findViewById(id);
      if (tvAddNum == null) {
        break missingId;
      }

      id = R.id.tv_kaitongshijian;
      TextView tvKaitongshijian = rootView.findViewById(id);
      if (tvKaitongshijian == null) {
        break missingId;
      }

      id = R.id.tv_kaitongzhanghao;
      TextView tvKaitongzhanghao = rootView.findViewById(id);
      if (tvKaitongzhanghao == null) {
        break missingId;
      }

      id = R.id.tv_koukuanfangshi;
      TextView tvKoukuanfangshi = rootView.findViewById(id);
      if (tvKoukuanfangshi == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root must be a LinearLayout for this cast to work.
      return new ActivityCloseMianmizhifuBinding((LinearLayout) rootView, btnJieyue,
          koukuanjiluLayout, recycleView, tvAddNum, tvKaitongshijian, tvKaitongzhanghao,
          tvKoukuanfangshi);
    }
    // If btn_jieyue is missing, for instance, the message ends with that entry's full resource
    // name, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
