/*
 * Gives typed access to the activity_comfirm_orders layout: a confirm button, two LinearLayout
 * containers, a WrapRecyclerView list and several text views. Callers either inflate the layout
 * here or bind an existing root. bind looks up all eleven child ids in a fixed order, then either
 * returns the finished binding or throws with the name of the first id it could not find. No
 * partial binding is ever returned, so any field can be used without a null check once an instance
 * exists.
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

public final class ActivityComfirmOrdersBinding implements ViewBinding {
  /**
   * Root of the tree, available to callers only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  /**
   * ll and llDescription are separate containers with their own ids; both must be present for bind
   * to succeed.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final TextView parkingFeeShijiTextView;

  @NonNull
  public final TextView parkingFeeYouhuiTextView;

  /**
   * Looked up by the app-wide R.id.recycle_view constant, which other bindings' lookups also use.
   * Only the view inside this tree is bound.
   */
  @NonNull
  public final WrapRecyclerView recycleView;

  /**
   * tv1 uses the same id constant as a field in another binding class, but bind only searches the
   * root it is given.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNumber;

  /**
   * Private and free of checks; bind guarantees every argument is non-null before calling it.
   */
  private ActivityComfirmOrdersBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull LinearLayout ll, @NonNull LinearLayout llDescription,
      @NonNull TextView parkingFeeShijiTextView, @NonNull TextView parkingFeeYouhuiTextView,
      @NonNull WrapRecyclerView recycleView, @NonNull TextView tv1,
      @NonNull TextView tvDescription1, @NonNull TextView tvDescription2,
      @NonNull TextView tvMoney, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.ll = ll;
    this.llDescription = llDescription;
    this.parkingFeeShijiTextView = parkingFeeShijiTextView;
    this.parkingFeeYouhuiTextView = parkingFeeYouhuiTextView;
    this.recycleView = recycleView;
    this.tv1 = tv1;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvMoney = tvMoney;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false.
   */
  @NonNull
  public static ActivityComfirmOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComfirmOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for layout params but not attached by the inflater. The
    // addView below attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_comfirm_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComfirmOrdersBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The lookups below follow a fixed order. For example, if both tv_money and tv_number are
    // absent, the scan stops at tv_money and that is the only id reported.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_description;
      LinearLayout llDescription = rootView.findViewById(id);
      if (llDescription == null) {
        break missingId;
      }

      // The two fee text views are checked one after the other, so a missing
      // parking_fee_shiji_text_view is reported even if the youhui one is also absent.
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

      id = R.id.recycle_view;
      WrapRecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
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

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityComfirmOrdersBinding((LinearLayout) rootView, btnSure, ll, llDescription,
          parkingFeeShijiTextView, parkingFeeYouhuiTextView, recycleView, tv1, tvDescription1,
          tvDescription2, tvMoney, tvNumber);
    }
    // Builds the readable resource name from the id the failed lookup left behind, so the
    // exception names the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
