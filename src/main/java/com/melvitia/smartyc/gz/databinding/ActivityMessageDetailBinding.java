/*
 * Binds the activity_message_detail layout, a LinearLayout root with fifteen required children:
 * one Button, one ImageView, three LinearLayouts, nine TextViews and one WebView. inflate creates
 * the layout and hands its root to bind. bind resolves the ids in the same order as the fields and
 * stops at the first absent one with a NullPointerException. As a result, a returned binding never
 * has an unset field, and getRoot gives the LinearLayout that contains all of them.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

/**
 * Nothing here changes a view after construction; the binding only hands out the references bind
 * found.
 */
public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single Button in the layout, found under btn_sure.
   */
  @NonNull
  public final Button btnSure;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llNor;

  @NonNull
  public final LinearLayout llTitleTop;

  @NonNull
  public final LinearLayout llZhongjie;

  /**
   * Nine of the fifteen fields share the TextView type, so the compiler cannot tell them apart.
   * Only the id used in bind decides which on-screen view each one refers to.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvContentMessageDetail;

  @NonNull
  public final TextView tvOrderMoney;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderNumTiem;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvTimeMessageDetail;

  @NonNull
  public final TextView tvTitleMessageDetail;

  @NonNull
  public final TextView tvTitleSmall;

  @NonNull
  public final WebView webView;

  /**
   * Takes sixteen parameters in field order. Because nine are TextViews, swapping two arguments
   * would still compile but would bind the wrong views, so the call in bind must follow this list
   * exactly.
   */
  private ActivityMessageDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llNor, @NonNull LinearLayout llTitleTop,
      @NonNull LinearLayout llZhongjie, @NonNull TextView tv1,
      @NonNull TextView tvContentMessageDetail, @NonNull TextView tvOrderMoney,
      @NonNull TextView tvOrderNum, @NonNull TextView tvOrderNumTiem,
      @NonNull TextView tvServiceName, @NonNull TextView tvTimeMessageDetail,
      @NonNull TextView tvTitleMessageDetail, @NonNull TextView tvTitleSmall,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.ivIcon = ivIcon;
    this.llNor = llNor;
    this.llTitleTop = llTitleTop;
    this.llZhongjie = llZhongjie;
    this.tv1 = tv1;
    this.tvContentMessageDetail = tvContentMessageDetail;
    this.tvOrderMoney = tvOrderMoney;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderNumTiem = tvOrderNumTiem;
    this.tvServiceName = tvServiceName;
    this.tvTimeMessageDetail = tvTimeMessageDetail;
    this.tvTitleMessageDetail = tvTitleMessageDetail;
    this.tvTitleSmall = tvTitleSmall;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Any parent passed in only shapes the root's layout params unless attachToParent is true.
   */
  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    // parent must be non-null on this path, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress. For example, if the layout lacked tv_order_num_tiem, id would
    // hold R.id.tv_order_num_tiem when the break fires, and that name would appear in the
    // exception.
    int id;
    // Each failed lookup breaks out of this block, and the code after it exists only to build the
    // error.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_nor;
      LinearLayout llNor = rootView.findViewById(id);
      if (llNor == null) {
        break missingId;
      }

      id = R.id.ll_title_top;
      LinearLayout llTitleTop = rootView.findViewById(id);
      if (llTitleTop == null) {
        break missingId;
      }

      id = R.id.ll_zhongjie;
      LinearLayout llZhongjie = rootView.findViewById(id);
      if (llZhongjie == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_content_message_detail;
      TextView tvContentMessageDetail = rootView.findViewById(id);
      if (tvContentMessageDetail == null) {
        break missingId;
      }

      id = R.id.tv_order_money;
      TextView tvOrderMoney = rootView.findViewById(id);
      if (tvOrderMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = rootView.findViewById(id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_num_tiem;
      TextView tvOrderNumTiem = rootView.findViewById(id);
      if (tvOrderNumTiem == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = rootView.findViewById(id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_time_message_detail;
      TextView tvTimeMessageDetail = rootView.findViewById(id);
      if (tvTimeMessageDetail == null) {
        break missingId;
      }

      id = R.id.tv_title_message_detail;
      TextView tvTitleMessageDetail = rootView.findViewById(id);
      if (tvTitleMessageDetail == null) {
        break missingId;
      }

      id = R.id.tv_title_small;
      TextView tvTitleSmall = rootView.findViewById(id);
      if (tvTitleSmall == null) {
        break missingId;
      }

      // The last of the fifteen checks, so passing it means every required view was found.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the top element is a LinearLayout; otherwise ClassCastException is thrown
      // after all lookups have already succeeded.
      return new ActivityMessageDetailBinding((LinearLayout) rootView, btnSure, ivIcon, llNor,
          llTitleTop, llZhongjie, tv1, tvContentMessageDetail, tvOrderMoney, tvOrderNum,
          tvOrderNumTiem, tvServiceName, tvTimeMessageDetail, tvTitleMessageDetail, tvTitleSmall,
          webView);
    }
    // Converts the numeric id to its resource name, so the message identifies the view by the name
    // used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
