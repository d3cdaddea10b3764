/*
 * Binds the activity_mianmi_zhifu layout, a LinearLayout root with four LinearLayout sections and
 * eight TextViews. The TextViews come in Close and Open pairs, one pair for each section suffix:
 * dianfeijiaofei, ranqijiaofei, shuifeijiaofei and zhihuitingche. inflate builds the layout and
 * hands it to bind, which looks up all twelve ids in field order. bind throws for the first one
 * absent, so a returned binding always has every field set.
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

import com.melvitia.smartyc.gz.R;

/**
 * The four sections are linked to their state labels only by a shared name suffix. This class
 * holds no mapping between them, so code that updates one section must pick its matching fields by
 * name.
 */
public final class ActivityMianmiZhifuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The dianfeijiaofei section; its state labels are tvKaitongStateCloseDianfeijiaofei and
   * tvKaitongStateOpenDianfeijiaofei.
   */
  @NonNull
  public final LinearLayout dianfeijiaofeiLayout;

  @NonNull
  public final LinearLayout ranqijiaofeiLayout;

  @NonNull
  public final LinearLayout shuifeijiaofeiLayout;

  /**
   * The first of eight state labels. For each suffix, the Close and Open labels are separate
   * views, and this class sets no text or visibility on either.
   */
  @NonNull
  public final TextView tvKaitongStateCloseDianfeijiaofei;

  @NonNull
  public final TextView tvKaitongStateCloseRanqijiaofei;

  @NonNull
  public final TextView tvKaitongStateCloseShuifeijiaofei;

  @NonNull
  public final TextView tvKaitongStateCloseZhihuitingche;

  @NonNull
  public final TextView tvKaitongStateOpenDianfeijiaofei;

  @NonNull
  public final TextView tvKaitongStateOpenRanqijiaofei;

  @NonNull
  public final TextView tvKaitongStateOpenShuifeijiaofei;

  @NonNull
  public final TextView tvKaitongStateOpenZhihuitingche;

  /**
   * Fields are in alphabetical order by name, which is why this section comes last, apart from its
   * two labels; the constructor and bind use the same order.
   */
  @NonNull
  public final LinearLayout zhihuitingcheLayout;

  /**
   * Takes twelve child parameters, eight of them TextViews whose names differ only by Close or
   * Open and the suffix. A transposed argument would compile and silently swap two states, so the
   * call in bind must match this order.
   */
  private ActivityMianmiZhifuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dianfeijiaofeiLayout, @NonNull LinearLayout ranqijiaofeiLayout,
      @NonNull LinearLayout shuifeijiaofeiLayout,
      @NonNull TextView tvKaitongStateCloseDianfeijiaofei,
      @NonNull TextView tvKaitongStateCloseRanqijiaofei,
      @NonNull TextView tvKaitongStateCloseShuifeijiaofei,
      @NonNull TextView tvKaitongStateCloseZhihuitingche,
      @NonNull TextView tvKaitongStateOpenDianfeijiaofei,
      @NonNull TextView tvKaitongStateOpenRanqijiaofei,
      @NonNull TextView tvKaitongStateOpenShuifeijiaofei,
      @NonNull TextView tvKaitongStateOpenZhihuitingche,
      @NonNull LinearLayout zhihuitingcheLayout) {
    this.rootView = rootView;
    this.dianfeijiaofeiLayout = dianfeijiaofeiLayout;
    this.ranqijiaofeiLayout = ranqijiaofeiLayout;
    this.shuifeijiaofeiLayout = shuifeijiaofeiLayout;
    this.tvKaitongStateCloseDianfeijiaofei = tvKaitongStateCloseDianfeijiaofei;
    this.tvKaitongStateCloseRanqijiaofei = tvKaitongStateCloseRanqijiaofei;
    this.tvKaitongStateCloseShuifeijiaofei = tvKaitongStateCloseShuifeijiaofei;
    this.tvKaitongStateCloseZhihuitingche = tvKaitongStateCloseZhihuitingche;
    this.tvKaitongStateOpenDianfeijiaofei = tvKaitongStateOpenDianfeijiaofei;
    this.tvKaitongStateOpenRanqijiaofei = tvKaitongStateOpenRanqijiaofei;
    this.tvKaitongStateOpenShuifeijiaofei = tvKaitongStateOpenShuifeijiaofei;
    this.tvKaitongStateOpenZhihuitingche = tvKaitongStateOpenZhihuitingche;
    this.zhihuitingcheLayout = zhihuitingcheLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMianmiZhifuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the parent only shapes the root's layout params; with true, parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityMianmiZhifuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mianmi_zhifu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMianmiZhifuBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so the error below always names the id that was being
    // searched when a lookup failed.
    int id;
    missingId: {
      id = R.id.dianfeijiaofei_layout;
      LinearLayout dianfeijiaofeiLayout = rootView.findViewById(id);
      if (dianfeijiaofeiLayout == null) {
        break missingId;
      }

      id = R.id.ranqijiaofei_layout;
      LinearLayout ranqijiaofeiLayout = rootView.findViewById(id);
      if (ranqijiaofeiLayout == null) {
        break missingId;
      }

      id = R.id.shuifeijiaofei_layout;
      LinearLayout shuifeijiaofeiLayout = rootView.findViewById(id);
      if (shuifeijiaofeiLayout == null) {
        break missingId;
      }

      // The four Close lookups run before any Open lookup. If both labels of one pair are absent,
      // the Close id is the one reported.
      id = R.id.tv_kaitong_state_close_dianfeijiaofei;
      TextView tvKaitongStateCloseDianfeijiaofei = rootView.findViewById(id);
      if (tvKaitongStateCloseDianfeijiaofei == null) {
        break missingId;
      }

      id = R.id.tv_kaitong_state_close_ranqijiaofei;
      TextView tvKaitongStateCloseRanqijiaofei = rootView.findViewById(id);
      if (tvKaitongStateCloseRanqijiaofei == null) {
        break missingId;
      }

      id = R.id.tv_kaitong_state_close_shuifeijiaofei;
      TextView tvKaitongStateCloseShuifeijiaofei = rootView.findViewById(id);
      if (tvKaitongStateCloseShuifeijiaofei == null) {
        break missingId;
      }

      id = R.id.tv_kaitong_state_close_zhihuitingche;
      TextView tvKaitongStateCloseZhihuitingche = rootView.findViewById(id);
      if (tvKaitongStateCloseZhihuitingche == null) {
        break missingId;
      }

      id = R.id.tv_kaitong_state_open_dianfeijiaofei;
      TextView tvKaitongStateOpenDianfeijiaofei = rootView.findViewById(id);
      if (tvKaitongStateOpenDianfeijiaofei == null) {
        break missingId;
      }

      id = R.id.tv_kaitong_state_open_ranqijiaofei;
      TextView tvKaitongStateOpenRanqijiaofei = rootView.findViewById(id);
      if (tvKaitongStateOpenRanqijiaofei == null) {
        break missingId;
      }

      id = R.id.tv_kaitong_state_open_shuifeijiaofei;
      TextView tvKaitongStateOpenShuifeijiaofei = rootView.findViewById(id);
      if (tvKaitongStateOpenShuifeijiaofei == null) {
        break missingId;
      }

      id = R.id.tv_kaitong_state_open_zhihuitingche;
      TextView tvKaitongStateOpenZhihuitingche = rootView.findViewById(id);
      if (tvKaitongStateOpenZhihuitingche == null) {
        break missingId;
      }

      // The last lookup. If only zhihuitingche_layout were absent, all eleven earlier lookups
      // would succeed before the break, and the exception would name this id.
      id = R.id.zhihuitingche_layout;
      LinearLayout zhihuitingcheLayout = rootView.findViewById(id);
      if (zhihuitingcheLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityMianmiZhifuBinding((LinearLayout) rootView, dianfeijiaofeiLayout,
          ranqijiaofeiLayout, shuifeijiaofeiLayout, tvKaitongStateCloseDianfeijiaofei,
          tvKaitongStateCloseRanqijiaofei, tvKaitongStateCloseShuifeijiaofei,
          tvKaitongStateCloseZhihuitingche, tvKaitongStateOpenDianfeijiaofei,
          tvKaitongStateOpenRanqijiaofei, tvKaitongStateOpenShuifeijiaofei,
          tvKaitongStateOpenZhihuitingche, zhihuitingcheLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, for example the prefix followed by
    // the name of zhihuitingche_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
