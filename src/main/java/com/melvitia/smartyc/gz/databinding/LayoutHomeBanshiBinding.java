/*
 * Binds a home section with a LinearLayout root holding a WrapRecyclerView and four TextViews,
 * which bind looks up by ID. Both inflate overloads pass the new root to bind. bind checks the
 * five children in a fixed order and returns a binding only when every one is found. Otherwise it
 * throws, naming the first absent ID.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lijieandroid.corelib.widget.WrapRecyclerView;
import com.melvitia.smartyc.gz.R;

public final class LayoutHomeBanshiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WrapRecyclerView recycleBanshi;

  @NonNull
  public final TextView tvFarenbanshiZhengwu;

  @NonNull
  public final TextView tvGengduo;

  @NonNull
  public final TextView tvGengduoBanshi;

  @NonNull
  public final TextView tvGerenbanshiZhengwu;

  private LayoutHomeBanshiBinding(@NonNull LinearLayout rootView,
      @NonNull WrapRecyclerView recycleBanshi, @NonNull TextView tvFarenbanshiZhengwu,
      @NonNull TextView tvGengduo, @NonNull TextView tvGengduoBanshi,
      @NonNull TextView tvGerenbanshiZhengwu) {
    this.rootView = rootView;
    this.recycleBanshi = recycleBanshi;
    this.tvFarenbanshiZhengwu = tvFarenbanshiZhengwu;
    this.tvGengduo = tvGengduo;
    this.tvGengduoBanshi = tvGengduoBanshi;
    this.tvGerenbanshiZhengwu = tvGerenbanshiZhengwu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBanshiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBanshiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root. When attachToParent is true, the
    // root is added afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_banshi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBanshiBinding bind(@NonNull View rootView) {
    int id;
    // id is set again before each lookup, so breaking out leaves it on the ID that failed. For
    // example, if recycle_banshi and tv_farenbanshi_zhengwu resolve but tv_gengduo does not, id is
    // R.id.tv_gengduo, and tv_gengduo_banshi and tv_gerenbanshi_zhengwu are never searched.
    missingId: {
      id = R.id.recycle_banshi;
      // The cast to WrapRecyclerView throws ClassCastException if a view of another type has this
      // ID.
      WrapRecyclerView recycleBanshi = (WrapRecyclerView) rootView.findViewById(id);
      if (recycleBanshi == null) {
        break missingId;
      }

      id = R.id.tv_farenbanshi_zhengwu;
      TextView tvFarenbanshiZhengwu = (TextView) rootView.findViewById(id);
      if (tvFarenbanshiZhengwu == null) {
        break missingId;
      }

      id = R.id.tv_gengduo;
      TextView tvGengduo = (TextView) rootView.findViewById(id);
      if (tvGengduo == null) {
        break missingId;
      }

      id = R.id.tv_gengduo_banshi;
      TextView tvGengduoBanshi = (TextView) rootView.findViewById(id);
      if (tvGengduoBanshi == null) {
        break missingId;
      }

      id = R.id.tv_gerenbanshi_zhengwu;
      TextView tvGerenbanshiZhengwu = (TextView) rootView.findViewById(id);
      if (tvGerenbanshiZhengwu == null) {
        break missingId;
      }

      return new LayoutHomeBanshiBinding((LinearLayout) rootView, recycleBanshi,
          tvFarenbanshiZhengwu, tvGengduo, tvGengduoBanshi, tvGerenbanshiZhengwu);
    }
    // The ID is turned into its resource name, so the NullPointerException message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
