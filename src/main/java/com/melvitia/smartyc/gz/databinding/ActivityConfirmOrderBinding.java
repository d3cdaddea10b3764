/*
 * Wraps one inflated confirm order layout, whose root is a LinearLayout, and hands out typed
 * references to its sixteen child views. The inflate overloads turn the layout resource into a
 * view tree and pass its root to bind. bind looks up every child by id in a fixed order, then
 * either builds the wrapper through the private constructor or throws, naming the first id it
 * could not find. Each reference is resolved once at bind time and then held in a final field.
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

public final class ActivityConfirmOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its LinearLayout type comes from the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView licensePlateTextView;

  @NonNull
  public final LinearLayout llDailichang;

  @NonNull
  public final LinearLayout llDaoshiji;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final TextView parkInTimeTextView;

  @NonNull
  public final TextView parkOutTimeTextView;

  @NonNull
  public final TextView parkingFeeDaojishi;

  @NonNull
  public final TextView parkingFeeShifuTextView;

  @NonNull
  public final TextView parkingFeeShijiTextView;

  @NonNull
  public final TextView parkingFeeTextView;

  @NonNull
  public final TextView parkingFeeYouhuiTextView;

  @NonNull
  public final TextView parkingLotTextView;

  @NonNull
  public final TextView parkingTimeTextView;

  /**
   * payButton is the only child typed as a Button; the rest are TextViews or LinearLayouts.
   */
  @NonNull
  public final Button payButton;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription2;

  /**
   * Private, so every instance comes from bind, which has already checked each child for null; the
   * constructor only stores the references.
   */
  private ActivityConfirmOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView licensePlateTextView, @NonNull LinearLayout llDailichang,
      @NonNull LinearLayout llDaoshiji, @NonNull LinearLayout llDescription,
      @NonNull TextView parkInTimeTextView, @NonNull TextView parkOutTimeTextView,
      @NonNull TextView parkingFeeDaojishi, @NonNull TextView parkingFeeShifuTextView,
      @NonNull TextView parkingFeeShijiTextView, @NonNull TextView parkingFeeTextView,
      @NonNull TextView parkingFeeYouhuiTextView, @NonNull TextView parkingLotTextView,
      @NonNull TextView parkingTimeTextView, @NonNull Button payButton,
      @NonNull TextView tvDescription1, @NonNull TextView tvDescription2) {
    this.rootView = rootView;
    this.licensePlateTextView = licensePlateTextView;
    this.llDailichang = llDailichang;
    this.llDaoshiji = llDaoshiji;
    this.llDescription = llDescription;
    this.parkInTimeTextView = parkInTimeTextView;
    this.parkOutTimeTextView = parkOutTimeTextView;
    this.parkingFeeDaojishi = parkingFeeDaojishi;
    this.parkingFeeShifuTextView = parkingFeeShifuTextView;
    this.parkingFeeShijiTextView = parkingFeeShijiTextView;
    this.parkingFeeTextView = parkingFeeTextView;
    this.parkingFeeYouhuiTextView = parkingFeeYouhuiTextView;
    this.parkingLotTextView = parkingLotTextView;
    this.parkingTimeTextView = parkingTimeTextView;
    this.payButton = payButton;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Standalone form: with no parent, the root's layout_ attributes have no container to build
   * LayoutParams from, and nothing is attached.
   */
  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams for the root, because false is always passed to the
   * inflater. Asking the inflater to attach would make it return the parent instead of the
   * layout's own root, so any attaching is done afterwards with addView. A true attachToParent
   * therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_confirm_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmOrderBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      // Each step writes id before searching. findViewById searches rootView and its descendants.
      // Assigning its generic result to a TextView inserts a cast, so a view of another type under
      // this id throws ClassCastException instead of breaking.
      id = R.id.license_plate_text_view;
      TextView licensePlateTextView = rootView.findViewById(id);
      if (licensePlateTextView == null) {
        break missingId;
      }

      id = R.id.ll_dailichang;
      LinearLayout llDailichang = rootView.findViewById(id);
      if (llDailichang == null) {
        break missingId;
      }

      id = R.id.ll_daoshiji;
      LinearLayout llDaoshiji = rootView.findViewById(id);
      if (llDaoshiji == null) {
        break missingId;
      }

      id = R.id.ll_description;
      LinearLayout llDescription = rootView.findViewById(id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.park_in_time_text_view;
      TextView parkInTimeTextView = rootView.findViewById(id);
      if (parkInTimeTextView == null) {
        break missingId;
      }

      id = R.id.park_out_time_text_view;
      TextView parkOutTimeTextView = rootView.findViewById(id);
      if (parkOutTimeTextView == null) {
        break missingId;
      }

      id = R.id.parking_fee_daojishi;
      TextView parkingFeeDaojishi = rootView.findViewById(id);
      if (parkingFeeDaojishi == null) {
        break missingId;
      }

      id = R.id.parking_fee_shifu_text_view;
      TextView parkingFeeShifuTextView = rootView.findViewById(id);
      if (parkingFeeShifuTextView == null) {
        break missingId;
      }

      id = R.id.parking_fee_shiji_text_view;
      TextView parkingFeeShijiTextView = rootView.findViewById(id);
      if (parkingFeeShijiTextView == null) {
        break missingId;
      }

      id = R.id.parking_fee_text_view;
      TextView parkingFeeTextView = rootView.findViewById(id);
      if (parkingFeeTextView == null) {
        break missingId;
      }

      id = R.id.parking_fee_youhui_text_view;
      TextView parkingFeeYouhuiTextView = rootView.findViewById(id);
      if (parkingFeeYouhuiTextView == null) {
        break missingId;
      }

      id = R.id.parking_lot_text_view;
      TextView parkingLotTextView = rootView.findViewById(id);
      if (parkingLotTextView == null) {
        break missingId;
      }

      id = R.id.parking_time_text_view;
      TextView parkingTimeTextView = rootView.findViewById(id);
      if (parkingTimeTextView == null) {
        break missingId;
      }

      // Because the order is fixed, only the first absent id is reported: if both pay_button and
      // tv_description_2 are absent, the message names pay_button.
      id = R.id.pay_button;
      Button payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.tv_description_1;
      TextView tvDescription1 = rootView.findViewById(id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_description_2;
      TextView tvDescription2 = rootView.findViewById(id);
      if (tvDescription2 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ActivityConfirmOrderBinding((LinearLayout) rootView, licensePlateTextView,
          llDailichang, llDaoshiji, llDescription, parkInTimeTextView, parkOutTimeTextView,
          parkingFeeDaojishi, parkingFeeShifuTextView, parkingFeeShijiTextView, parkingFeeTextView,
          parkingFeeYouhuiTextView, parkingLotTextView, parkingTimeTextView, payButton,
          tvDescription1, tvDescription2);
    }
    // Turns the failing id into its full resource name, so a layout lacking ll_daoshiji gives a
    // message ending in id/ll_daoshiji. Reusing the label's name for this String is legal because
    // labels and variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
