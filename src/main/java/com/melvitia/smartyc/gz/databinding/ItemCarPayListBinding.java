/*
 * Binds the larger payment-list item layout, a LinearLayout root holding twelve children, to final
 * fields. The children are two Buttons, an image, two nested LinearLayouts, a RelativeLayout and
 * six text views. Both inflate overloads load R.layout.item_car_pay_list and end in bind. bind
 * searches for each child in a fixed order and returns a binding only when all twelve are present.
 * Otherwise it throws a NullPointerException whose message gives the resource name of the first
 * missing one. Callers can therefore read every field without null checks once they hold an
 * instance.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ItemCarPayListBinding implements ViewBinding {
  /**
   * Reached through getRoot only. Its LinearLayout type is enforced by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDaojishi;

  @NonNull
  public final ImageView ivYueka;

  @NonNull
  public final LinearLayout llDaojishi;

  @NonNull
  public final Button payButton;

  @NonNull
  public final TextView payText;

  @NonNull
  public final LinearLayout paymentAmountLayout;

  @NonNull
  public final RelativeLayout rlYueka;

  @NonNull
  public final TextView tvCarNo;

  @NonNull
  public final TextView tvDaojishiContent;

  @NonNull
  public final TextView tvPark;

  @NonNull
  public final TextView tvRukuTime;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so construction goes through bind and its presence checks.
   */
  private ItemCarPayListBinding(@NonNull LinearLayout rootView, @NonNull Button btnDaojishi,
      @NonNull ImageView ivYueka, @NonNull LinearLayout llDaojishi, @NonNull Button payButton,
      @NonNull TextView payText, @NonNull LinearLayout paymentAmountLayout,
      @NonNull RelativeLayout rlYueka, @NonNull TextView tvCarNo,
      @NonNull TextView tvDaojishiContent, @NonNull TextView tvPark, @NonNull TextView tvRukuTime,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnDaojishi = btnDaojishi;
    this.ivYueka = ivYueka;
    this.llDaojishi = llDaojishi;
    this.payButton = payButton;
    this.payText = payText;
    this.paymentAmountLayout = paymentAmountLayout;
    this.rlYueka = rlYueka;
    this.tvCarNo = tvCarNo;
    this.tvDaojishiContent = tvDaojishiContent;
    this.tvPark = tvPark;
    this.tvRukuTime = tvRukuTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarPayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach. The root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarPayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the item root and not the parent. The
    // separate addView keeps the attach choice with the caller and requires a non-null parent
    // whenever it is true.
    View root = inflater.inflate(R.layout.item_car_pay_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarPayListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // All lookups run against the same rootView subtree. Once any check breaks, later ids are not
    // searched, and the binding is not built.
    missingId: {
      id = R.id.btn_daojishi;
      Button btnDaojishi = rootView.findViewById(id);
      if (btnDaojishi == null) {
        break missingId;
      }

      id = R.id.iv_yueka;
      ImageView ivYueka = rootView.findViewById(id);
      if (ivYueka == null) {
        break missingId;
      }

      id = R.id.ll_daojishi;
      LinearLayout llDaojishi = rootView.findViewById(id);
      if (llDaojishi == null) {
        break missingId;
      }

      // pay_button and btn_daojishi are both found as Buttons. A view with either id that is not a
      // Button would fail with ClassCastException at its lookup, not with the missing-id message.
      id = R.id.pay_button;
      Button payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pay_text;
      TextView payText = rootView.findViewById(id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.payment_amount_layout;
      LinearLayout paymentAmountLayout = rootView.findViewById(id);
      if (paymentAmountLayout == null) {
        break missingId;
      }

      // rl_yueka is a RelativeLayout container, held apart from the ImageView iv_yueka found
      // earlier.
      id = R.id.rl_yueka;
      RelativeLayout rlYueka = rootView.findViewById(id);
      if (rlYueka == null) {
        break missingId;
      }

      id = R.id.tv_car_no;
      TextView tvCarNo = rootView.findViewById(id);
      if (tvCarNo == null) {
        break missingId;
      }

      id = R.id.tv_daojishi_content;
      TextView tvDaojishiContent = rootView.findViewById(id);
      if (tvDaojishiContent == null) {
        break missingId;
      }

      id = R.id.tv_park;
      TextView tvPark = rootView.findViewById(id);
      if (tvPark == null) {
        break missingId;
      }

      id = R.id.tv_ruku_time;
      TextView tvRukuTime = rootView.findViewById(id);
      if (tvRukuTime == null) {
        break missingId;
      }

      // Trace: when every earlier view exists but tv_time does not, id is R.id.tv_time at the
      // break. All eleven found views are then dropped, and the message names tv_time.
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The LinearLayout cast on the root happens only after all lookups succeed. A wrong root
      // type therefore surfaces as ClassCastException, not as a missing-id error.
      return new ItemCarPayListBinding((LinearLayout) rootView, btnDaojishi, ivYueka, llDaojishi,
          payButton, payText, paymentAmountLayout, rlYueka, tvCarNo, tvDaojishiContent, tvPark,
          tvRukuTime, tvTime);
    }
    // The resource name, for instance one ending in id/pay_button, makes the exception point at
    // the exact entry absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
