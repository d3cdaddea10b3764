/*
 * Binds the activity_order_details layout: a LinearLayout root plus 24 child views, made up of
 * sixteen TextViews, seven LinearLayouts and one Button. inflate builds the tree and passes it to
 * bind. bind looks up every child by ID in a fixed order and stops at the first one missing,
 * throwing a NullPointerException that names it. Only when all 24 are found does it call the
 * private constructor, so a holder never has a null field. Callers show getRoot() and read or
 * change the child views through the public final fields.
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

import com.melvitia.smartyc.gz.R;

public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the same instance every time.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field is final and set once by the constructor, so the references a holder hands
   * out never change after bind.
   */
  @NonNull
  public final TextView endTimeTextView;

  /**
   * The seven LinearLayout fields hold containers rather than text. Acting on one of them, for
   * example through setVisibility, affects every view inside it at once.
   */
  @NonNull
  public final LinearLayout llBanshibanli;

  @NonNull
  public final LinearLayout llJiaofeihaoma;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llZhifuShijian;

  @NonNull
  public final LinearLayout llZhifufangshi;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LinearLayout orderEndTimeLayout;

  @NonNull
  public final TextView orderNumTextView;

  @NonNull
  public final LinearLayout orderStatusLayout;

  @NonNull
  public final TextView orderStatusTextView;

  /**
   * payButton is the only Button among the bound views; every other field is a TextView or a
   * LinearLayout.
   */
  @NonNull
  public final Button payButton;

  @NonNull
  public final TextView payStatusTextView;

  @NonNull
  public final TextView payTimeTextView;

  @NonNull
  public final TextView payTypeTextView;

  @NonNull
  public final TextView paymentNumTextView;

  @NonNull
  public final TextView paymentTimeTextView;

  @NonNull
  public final TextView priceTextView;

  /**
   * tv1 is required like every other field: a layout without R.id.tv1 fails bind.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvNumberName;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvZhifushijian;

  @NonNull
  public final TextView tvZhifuzhuangtai;

  @NonNull
  public final TextView typeTextView;

  /**
   * The parameters are in the same order as the lookups in bind. Since most of them are TextViews,
   * swapping two arguments still compiles but binds the wrong view to a field.
   */
  private ActivityOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endTimeTextView, @NonNull LinearLayout llBanshibanli,
      @NonNull LinearLayout llJiaofeihaoma, @NonNull LinearLayout llService,
      @NonNull LinearLayout llZhifuShijian, @NonNull LinearLayout llZhifufangshi,
      @NonNull TextView nameTextView, @NonNull LinearLayout orderEndTimeLayout,
      @NonNull TextView orderNumTextView, @NonNull LinearLayout orderStatusLayout,
      @NonNull TextView orderStatusTextView, @NonNull Button payButton,
      @NonNull TextView payStatusTextView, @NonNull TextView payTimeTextView,
      @NonNull TextView payTypeTextView, @NonNull TextView paymentNumTextView,
      @NonNull TextView paymentTimeTextView, @NonNull TextView priceTextView, @NonNull TextView tv1,
      @NonNull TextView tvNumberName, @NonNull TextView tvServiceName,
      @NonNull TextView tvZhifushijian, @NonNull TextView tvZhifuzhuangtai,
      @NonNull TextView typeTextView) {
    this.rootView = rootView;
    this.endTimeTextView = endTimeTextView;
    this.llBanshibanli = llBanshibanli;
    this.llJiaofeihaoma = llJiaofeihaoma;
    this.llService = llService;
    this.llZhifuShijian = llZhifuShijian;
    this.llZhifufangshi = llZhifufangshi;
    this.nameTextView = nameTextView;
    this.orderEndTimeLayout = orderEndTimeLayout;
    this.orderNumTextView = orderNumTextView;
    this.orderStatusLayout = orderStatusLayout;
    this.orderStatusTextView = orderStatusTextView;
    this.payButton = payButton;
    this.payStatusTextView = payStatusTextView;
    this.payTimeTextView = payTimeTextView;
    this.payTypeTextView = payTypeTextView;
    this.paymentNumTextView = paymentNumTextView;
    this.paymentTimeTextView = paymentTimeTextView;
    this.priceTextView = priceTextView;
    this.tv1 = tv1;
    this.tvNumberName = tvNumberName;
    this.tvServiceName = tvServiceName;
    this.tvZhifushijian = tvZhifushijian;
    this.tvZhifuzhuangtai = tvZhifuzhuangtai;
    this.typeTextView = typeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching and breaks out of this block when the result is null.
    // For example, if ll_service is absent, the first three lookups succeed, id becomes
    // R.id.ll_service, the break skips the remaining twenty lookups and the constructor, and the
    // exception names ll_service.
    missingId: {
      // The lookups run in alphabetical order of ID. When several views are missing, only the
      // first one in that order is reported.
      id = R.id.end_time_text_view;
      TextView endTimeTextView = rootView.findViewById(id);
      if (endTimeTextView == null) {
        break missingId;
      }

      id = R.id.ll_banshibanli;
      LinearLayout llBanshibanli = rootView.findViewById(id);
      if (llBanshibanli == null) {
        break missingId;
      }

      id = R.id.ll_jiaofeihaoma;
      LinearLayout llJiaofeihaoma = rootView.findViewById(id);
      if (llJiaofeihaoma == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = rootView.findViewById(id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.ll_zhifu_shijian;
      LinearLayout llZhifuShijian = rootView.findViewById(id);
      if (llZhifuShijian == null) {
        break missingId;
      }

      id = R.id.ll_zhifufangshi;
      LinearLayout llZhifufangshi = rootView.findViewById(id);
      if (llZhifufangshi == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.order_end_time_layout;
      LinearLayout orderEndTimeLayout = rootView.findViewById(id);
      if (orderEndTimeLayout == null) {
        break missingId;
      }

      id = R.id.order_num_text_view;
      TextView orderNumTextView = rootView.findViewById(id);
      if (orderNumTextView == null) {
        break missingId;
      }

      id = R.id.order_status_layout;
      LinearLayout orderStatusLayout = rootView.findViewById(id);
      if (orderStatusLayout == null) {
        break missingId;
      }

      id = R.id.order_status_text_view;
      TextView orderStatusTextView = rootView.findViewById(id);
      if (orderStatusTextView == null) {
        break missingId;
      }

      // findViewById is generic and its result is cast to the variable's type. A view with ID
      // pay_button that is not a Button therefore throws ClassCastException here, not the
      // NullPointerException below.
      id = R.id.pay_button;
      Button payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pay_status_text_view;
      TextView payStatusTextView = rootView.findViewById(id);
      if (payStatusTextView == null) {
        break missingId;
      }

      id = R.id.pay_time_text_view;
      TextView payTimeTextView = rootView.findViewById(id);
      if (payTimeTextView == null) {
        break missingId;
      }

      id = R.id.pay_type_text_view;
      TextView payTypeTextView = rootView.findViewById(id);
      if (payTypeTextView == null) {
        break missingId;
      }

      id = R.id.payment_num_text_view;
      TextView paymentNumTextView = rootView.findViewById(id);
      if (paymentNumTextView == null) {
        break missingId;
      }

      id = R.id.payment_time_text_view;
      TextView paymentTimeTextView = rootView.findViewById(id);
      if (paymentTimeTextView == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants, so tv1 can sit at any depth inside the
      // layout.
      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_number_name;
      TextView tvNumberName = rootView.findViewById(id);
      if (tvNumberName == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = rootView.findViewById(id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_zhifushijian;
      TextView tvZhifushijian = rootView.findViewById(id);
      if (tvZhifushijian == null) {
        break missingId;
      }

      id = R.id.tv_zhifuzhuangtai;
      TextView tvZhifuzhuangtai = rootView.findViewById(id);
      if (tvZhifuzhuangtai == null) {
        break missingId;
      }

      id = R.id.type_text_view;
      TextView typeTextView = rootView.findViewById(id);
      if (typeTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Argument order must match the
      // constructor's parameter list exactly.
      return new ActivityOrderDetailsBinding((LinearLayout) rootView, endTimeTextView,
          llBanshibanli, llJiaofeihaoma, llService, llZhifuShijian, llZhifufangshi, nameTextView,
          orderEndTimeLayout, orderNumTextView, orderStatusLayout, orderStatusTextView, payButton,
          payStatusTextView, payTimeTextView, payTypeTextView, paymentNumTextView,
          paymentTimeTextView, priceTextView, tv1, tvNumberName, tvServiceName, tvZhifushijian,
          tvZhifuzhuangtai, typeTextView);
    }
    // Reached only through a break. id is resolved to a full resource name of the form
    // package:id/entry, so the message shows which ID was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
