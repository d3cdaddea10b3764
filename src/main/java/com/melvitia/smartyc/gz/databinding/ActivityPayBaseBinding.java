/*
 * Binds the activity_pay_base layout: a LinearLayout root holding EditTexts, a RecyclerView,
 * several RelativeLayout sections and TextViews. Both inflate overloads build the tree detached
 * and pass it to bind. bind resolves each id in turn, and the first lookup that returns null ends
 * the search and becomes a NullPointerException naming that id. When every lookup succeeds, the
 * private constructor stores the references, and callers read the public fields instead of
 * searching the tree again.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityPayBaseBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. Its LinearLayout type is guaranteed by the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etGuhua;

  @NonNull
  public final EditText etInputMoney;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final EditText etKuandaiPhone;

  @NonNull
  public final EditText etQuhao;

  /**
   * Typed as the androidx RecyclerView itself, unlike the WrapRecyclerView fields in the monthly
   * card bindings. The element with id recycle_pay must be that class or a subclass.
   */
  @NonNull
  public final RecyclerView recyclePay;

  @NonNull
  public final RelativeLayout rlBottomKuandaiAndGuhua;

  @NonNull
  public final RelativeLayout rlGuhua;

  @NonNull
  public final RelativeLayout rlKuandai;

  @NonNull
  public final RelativeLayout rlLiuliangAndHuafei;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvMoneyTitle;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvYunyingshang;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private ActivityPayBaseBinding(@NonNull LinearLayout rootView, @NonNull EditText etGuhua,
      @NonNull EditText etInputMoney, @NonNull EditText etInputPhone,
      @NonNull EditText etKuandaiPhone, @NonNull EditText etQuhao,
      @NonNull RecyclerView recyclePay, @NonNull RelativeLayout rlBottomKuandaiAndGuhua,
      @NonNull RelativeLayout rlGuhua, @NonNull RelativeLayout rlKuandai,
      @NonNull RelativeLayout rlLiuliangAndHuafei, @NonNull TextView textView3,
      @NonNull TextView tvLine1, @NonNull TextView tvMoneyTitle, @NonNull TextView tvNotify,
      @NonNull TextView tvPay, @NonNull TextView tvYunyingshang) {
    this.rootView = rootView;
    this.etGuhua = etGuhua;
    this.etInputMoney = etInputMoney;
    this.etInputPhone = etInputPhone;
    this.etKuandaiPhone = etKuandaiPhone;
    this.etQuhao = etQuhao;
    this.recyclePay = recyclePay;
    this.rlBottomKuandaiAndGuhua = rlBottomKuandaiAndGuhua;
    this.rlGuhua = rlGuhua;
    this.rlKuandai = rlKuandai;
    this.rlLiuliangAndHuafei = rlLiuliangAndHuafei;
    this.textView3 = textView3;
    this.tvLine1 = tvLine1;
    this.tvMoneyTitle = tvMoneyTitle;
    this.tvNotify = tvNotify;
    this.tvPay = tvPay;
    this.tvYunyingshang = tvYunyingshang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's root, not the
    // parent. The parent, if given, still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_pay_base, parent, false);
    // Manual attachment. attachToParent true with a null parent throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBaseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id in 'id'.
    int id;
    // Each step records the id before searching, so a break carries the failing id out of the
    // block. If only tv_yunyingshang is absent, the fifteen lookups before it succeed and the
    // message names tv_yunyingshang.
    missingId: {
      id = R.id.et_guhua;
      // The generic return is cast on assignment, so a view with this id but of another class
      // fails with ClassCastException instead of being reported as missing.
      EditText etGuhua = rootView.findViewById(id);
      if (etGuhua == null) {
        break missingId;
      }

      id = R.id.et_input_money;
      EditText etInputMoney = rootView.findViewById(id);
      if (etInputMoney == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      EditText etInputPhone = rootView.findViewById(id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.et_kuandai_phone;
      EditText etKuandaiPhone = rootView.findViewById(id);
      if (etKuandaiPhone == null) {
        break missingId;
      }

      id = R.id.et_quhao;
      EditText etQuhao = rootView.findViewById(id);
      if (etQuhao == null) {
        break missingId;
      }

      id = R.id.recycle_pay;
      RecyclerView recyclePay = rootView.findViewById(id);
      if (recyclePay == null) {
        break missingId;
      }

      id = R.id.rl_bottom_kuandai_and_guhua;
      RelativeLayout rlBottomKuandaiAndGuhua = rootView.findViewById(id);
      if (rlBottomKuandaiAndGuhua == null) {
        break missingId;
      }

      id = R.id.rl_guhua;
      RelativeLayout rlGuhua = rootView.findViewById(id);
      if (rlGuhua == null) {
        break missingId;
      }

      id = R.id.rl_kuandai;
      RelativeLayout rlKuandai = rootView.findViewById(id);
      if (rlKuandai == null) {
        break missingId;
      }

      id = R.id.rl_liuliang_and_huafei;
      RelativeLayout rlLiuliangAndHuafei = rootView.findViewById(id);
      if (rlLiuliangAndHuafei == null) {
        break missingId;
      }

      // The constants follow the XML ids exactly, so textView3 and tv_line_1 keep their own
      // spellings while the fields normalize them. Renaming an id in the layout means changing the
      // constant here, not the field.
      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_line_1;
      TextView tvLine1 = rootView.findViewById(id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_money_title;
      TextView tvMoneyTitle = rootView.findViewById(id);
      if (tvMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = rootView.findViewById(id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_yunyingshang;
      TextView tvYunyingshang = rootView.findViewById(id);
      if (tvYunyingshang == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root's LinearLayout cast is made
      // last, after every id has been found.
      return new ActivityPayBaseBinding((LinearLayout) rootView, etGuhua, etInputMoney,
          etInputPhone, etKuandaiPhone, etQuhao, recyclePay, rlBottomKuandaiAndGuhua, rlGuhua,
          rlKuandai, rlLiuliangAndHuafei, textView3, tvLine1, tvMoneyTitle, tvNotify, tvPay,
          tvYunyingshang);
    }
    // getResourceName expands the int id into its package:type/name form. The String may share the
    // label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
