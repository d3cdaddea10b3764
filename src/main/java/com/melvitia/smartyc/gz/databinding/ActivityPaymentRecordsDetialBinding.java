/*
 * Wraps the activity_payment_records_detial layout as one LinearLayout root plus seventeen
 * TextViews, each looked up once, so callers can set text without searching the view tree again.
 * Both inflate methods end in bind, and a caller holding an already inflated root can call bind
 * directly. bind checks the views in a fixed order. It either returns a binding with every field
 * filled or throws with the name of the first id it could not find, so a returned binding never
 * holds a null view.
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
 * The constructor is private and bind is its only caller, so every instance has passed all
 * seventeen lookups; a caller keeps one instance per inflated layout and reads its public final
 * fields.
 */
public final class ActivityPaymentRecordsDetialBinding implements ViewBinding {
  /**
   * The same view object given to bind, handed back unchanged by getRoot; bind casts it to
   * LinearLayout, so any other root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view found under the id spelled as its snake_case form, for
   * example tvPayWay from tv_pay_way and parkOutTimeTextView from park_out_time_text_view.
   */
  @NonNull
  public final TextView parkOutTimeTextView;

  @NonNull
  public final TextView parkingFeeShijiTextView;

  @NonNull
  public final TextView parkingFeeYouhuiTextView;

  @NonNull
  public final TextView tvCarNum;

  @NonNull
  public final TextView tvMonthCard;

  @NonNull
  public final TextView tvOrderBeizhu;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPark;

  @NonNull
  public final TextView tvParkInTime;

  @NonNull
  public final TextView tvParkMoney;

  @NonNull
  public final TextView tvParkTime;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTuikuanYuanyin;

  /**
   * Takes the views in the same order bind looks them up and checks nothing itself, relying on
   * bind to have rejected every null first.
   */
  private ActivityPaymentRecordsDetialBinding(@NonNull LinearLayout rootView,
      @NonNull TextView parkOutTimeTextView, @NonNull TextView parkingFeeShijiTextView,
      @NonNull TextView parkingFeeYouhuiTextView, @NonNull TextView tvCarNum,
      @NonNull TextView tvMonthCard, @NonNull TextView tvOrderBeizhu, @NonNull TextView tvOrderNum,
      @NonNull TextView tvOrderTime, @NonNull TextView tvPark, @NonNull TextView tvParkInTime,
      @NonNull TextView tvParkMoney, @NonNull TextView tvParkTime, @NonNull TextView tvPayStatus,
      @NonNull TextView tvPayTime, @NonNull TextView tvPayWay, @NonNull TextView tvTips,
      @NonNull TextView tvTuikuanYuanyin) {
    this.rootView = rootView;
    this.parkOutTimeTextView = parkOutTimeTextView;
    this.parkingFeeShijiTextView = parkingFeeShijiTextView;
    this.parkingFeeYouhuiTextView = parkingFeeYouhuiTextView;
    this.tvCarNum = tvCarNum;
    this.tvMonthCard = tvMonthCard;
    this.tvOrderBeizhu = tvOrderBeizhu;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderTime = tvOrderTime;
    this.tvPark = tvPark;
    this.tvParkInTime = tvParkInTime;
    this.tvParkMoney = tvParkMoney;
    this.tvParkTime = tvParkTime;
    this.tvPayStatus = tvPayStatus;
    this.tvPayTime = tvPayTime;
    this.tvPayWay = tvPayWay;
    this.tvTips = tvTips;
    this.tvTuikuanYuanyin = tvTuikuanYuanyin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is not attached anywhere and the inflater has no container to
   * build layout params for it.
   */
  @NonNull
  public static ActivityPaymentRecordsDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root by hand when asked, so bind
   * always receives the inflated layout root rather than the parent. A non-null parent still lets
   * the inflater build layout params that suit that parent.
   */
  @NonNull
  public static ActivityPaymentRecordsDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_records_detial, parent, false);
    // When attachToParent is true, addView is called on parent directly, so parent must not be
    // null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root only needs to contain the seventeen ids somewhere in its subtree, because
   * findViewById checks the view itself and then its descendants.
   */
  @NonNull
  public static ActivityPaymentRecordsDetialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The order of the lookups decides which id the error names. If tv_car_num and tv_tips are
      // both absent, the message names tv_car_num because it is checked first.
      id = R.id.park_out_time_text_view;
      TextView parkOutTimeTextView = rootView.findViewById(id);
      if (parkOutTimeTextView == null) {
        break missingId;
      }

      id = R.id.parking_fee_shiji_text_view;
      TextView parkingFeeShijiTextView = rootView.findViewById(id);
      if (parkingFeeShijiTextView == null) {
        break missingId;
      }

      id = R.id.parking_fee_youhui_text_view;
      TextView parkingFeeYouhuiTextView = rootView.findViewById(id);
      if (parkingFeeYouhuiTextView == null) {
        break missingId;
      }

      id = R.id.tv_car_num;
      TextView tvCarNum = rootView.findViewById(id);
      if (tvCarNum == null) {
        break missingId;
      }

      id = R.id.tv_month_card;
      TextView tvMonthCard = rootView.findViewById(id);
      if (tvMonthCard == null) {
        break missingId;
      }

      id = R.id.tv_order_beizhu;
      TextView tvOrderBeizhu = rootView.findViewById(id);
      if (tvOrderBeizhu == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = rootView.findViewById(id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_park;
      TextView tvPark = rootView.findViewById(id);
      if (tvPark == null) {
        break missingId;
      }

      id = R.id.tv_park_in_time;
      TextView tvParkInTime = rootView.findViewById(id);
      if (tvParkInTime == null) {
        break missingId;
      }

      id = R.id.tv_park_money;
      TextView tvParkMoney = rootView.findViewById(id);
      if (tvParkMoney == null) {
        break missingId;
      }

      id = R.id.tv_park_time;
      TextView tvParkTime = rootView.findViewById(id);
      if (tvParkTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = rootView.findViewById(id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = rootView.findViewById(id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      TextView tvPayWay = rootView.findViewById(id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tuikuan_yuanyin;
      TextView tvTuikuanYuanyin = rootView.findViewById(id);
      if (tvTuikuanYuanyin == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups have returned a view.
      return new ActivityPaymentRecordsDetialBinding((LinearLayout) rootView, parkOutTimeTextView,
          parkingFeeShijiTextView, parkingFeeYouhuiTextView, tvCarNum, tvMonthCard, tvOrderBeizhu,
          tvOrderNum, tvOrderTime, tvPark, tvParkInTime, tvParkMoney, tvParkTime, tvPayStatus,
          tvPayTime, tvPayWay, tvTips, tvTuikuanYuanyin);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_pay_way appears in
    // the message ending in id/tv_pay_way.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException even though nothing was dereferenced, so
    // code that tolerates a missing view has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
