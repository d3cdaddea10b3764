/*
 * Wraps the fragment_convenient2 layout, a LinearLayout root with seventeen child views, in an
 * object that exposes each of them as a final field. The two inflate methods build the tree from
 * the layout and pass it to bind, which can also be called on a tree inflated elsewhere. bind
 * looks the ids up one by one in a fixed order, keeping the current id, and builds the binding
 * only when every lookup has returned a view. A missing view ends the lookups at once and turns
 * into a NullPointerException naming that view's resource.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lijieandroid.corelib.widget.WrapRecyclerView;
import com.melvitia.smartyc.gz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentConvenient2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The field types WrapRecyclerView, SmartRefreshLayout, AppBarLayout and CoordinatorLayout come
   * from other libraries, so the layout must place exactly those classes under these ids for bind
   * to succeed.
   */
  @NonNull
  public final WrapRecyclerView recycleBottommLeft;

  @NonNull
  public final WrapRecyclerView recycleBottommRight;

  @NonNull
  public final WrapRecyclerView recycleTop;

  @NonNull
  public final SmartRefreshLayout refreshLayoutConveninent;

  @NonNull
  public final RelativeLayout rlRight;

  /**
   * Typed as plain View, so any widget under status_bar_view is accepted without a type check.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvBanli;

  @NonNull
  public final TextView tvBanshiNum;

  @NonNull
  public final TextView tvHaoping;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSuoshushixiang;

  @NonNull
  public final TextView tvZixun;

  /**
   * Called only at the end of bind, with every argument already checked against null, so no field
   * of a binding can be null.
   */
  private FragmentConvenient2Binding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView iv1, @NonNull ImageView ivIcon,
      @NonNull WrapRecyclerView recycleBottommLeft,
      @NonNull WrapRecyclerView recycleBottommRight, @NonNull WrapRecyclerView recycleTop,
      @NonNull SmartRefreshLayout refreshLayoutConveninent, @NonNull RelativeLayout rlRight,
      @NonNull View statusBarView, @NonNull TextView tv, @NonNull TextView tvBanli,
      @NonNull TextView tvBanshiNum, @NonNull TextView tvHaoping, @NonNull TextView tvName,
      @NonNull TextView tvSuoshushixiang, @NonNull TextView tvZixun) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.iv1 = iv1;
    this.ivIcon = ivIcon;
    this.recycleBottommLeft = recycleBottommLeft;
    this.recycleBottommRight = recycleBottommRight;
    this.recycleTop = recycleTop;
    this.refreshLayoutConveninent = refreshLayoutConveninent;
    this.rlRight = rlRight;
    this.statusBarView = statusBarView;
    this.tv = tv;
    this.tvBanli = tvBanli;
    this.tvBanshiNum = tvBanshiNum;
    this.tvHaoping = tvHaoping;
    this.tvName = tvName;
    this.tvSuoshushixiang = tvSuoshushixiang;
    this.tvZixun = tvZixun;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConvenient2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root, so layout attributes set on the
    // root in the XML do not take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvenient2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; false defers attaching so that the flag
    // below controls it.
    View root = inflater.inflate(R.layout.fragment_convenient2, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root whose tree contains all seventeen ids; the order of lookups below decides
   * which id is reported when several are absent.
   */
  @NonNull
  public static FragmentConvenient2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      // findViewById searches the root and all its descendants, and the assignment casts the
      // result, so a view with this id but a different class throws ClassCastException, not the
      // missing-view error.
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.recycle_bottomm_left;
      WrapRecyclerView recycleBottommLeft = rootView.findViewById(id);
      if (recycleBottommLeft == null) {
        break missingId;
      }

      id = R.id.recycle_bottomm_right;
      WrapRecyclerView recycleBottommRight = rootView.findViewById(id);
      if (recycleBottommRight == null) {
        break missingId;
      }

      id = R.id.recycle_top;
      WrapRecyclerView recycleTop = rootView.findViewById(id);
      if (recycleTop == null) {
        break missingId;
      }

      id = R.id.refresh_layout_conveninent;
      SmartRefreshLayout refreshLayoutConveninent = rootView.findViewById(id);
      if (refreshLayoutConveninent == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      // No cast applies here because the declared type is View; only a missing view with this id
      // can end bind at this step.
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_banli;
      TextView tvBanli = rootView.findViewById(id);
      if (tvBanli == null) {
        break missingId;
      }

      id = R.id.tv_banshi_num;
      TextView tvBanshiNum = rootView.findViewById(id);
      if (tvBanshiNum == null) {
        break missingId;
      }

      id = R.id.tv_haoping;
      TextView tvHaoping = rootView.findViewById(id);
      if (tvHaoping == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_suoshushixiang;
      TextView tvSuoshushixiang = rootView.findViewById(id);
      if (tvSuoshushixiang == null) {
        break missingId;
      }

      id = R.id.tv_zixun;
      // Checked last, so a layout missing only tv_zixun still runs all sixteen earlier lookups
      // before failing here.
      TextView tvZixun = rootView.findViewById(id);
      if (tvZixun == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; a different root type passes every lookup above
      // and then throws ClassCastException on this cast.
      return new FragmentConvenient2Binding((LinearLayout) rootView, appbar, coordinator, iv1,
          ivIcon, recycleBottommLeft, recycleBottommRight, recycleTop, refreshLayoutConveninent,
          rlRight, statusBarView, tv, tvBanli, tvBanshiNum, tvHaoping, tvName, tvSuoshushixiang,
          tvZixun);
    }
    // id holds the lookup that failed, so for a layout missing both iv_icon and tv_name the
    // message names only iv_icon, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
