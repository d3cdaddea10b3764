/*
 * Binds the activity_parking_monthly_card_buy layout. inflate builds the view tree and hands it to
 * bind, which finds every child this class exposes by id in a fixed order. bind stops with a
 * NullPointerException naming the first id it cannot find. On success the private constructor
 * stores the LinearLayout root and each child in final fields, which callers read directly instead
 * of searching the tree. Some ids (recycle_view, tv_money, tv_month, tv_sure) are the same R.id
 * constants the monthly card binding uses. Each binding searches only inside its own root, so the
 * shared ids do not clash.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lijieandroid.corelib.widget.WrapRecyclerView;
import com.melvitia.smartyc.gz.R;
import com.melvitia.smartyc.gz.widget.XKeyboardView;
import com.melvitia.smartyc.gz.widget.licenseplate.LicensePlateEntryView;

public final class ActivityParkingMonthlyCardBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LicensePlateEntryView entryView;

  @NonNull
  public final EditText etCaruserName;

  @NonNull
  public final EditText etCaruserPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final FrameLayout flKeyboard;

  @NonNull
  public final ImageView ivCarCard;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIdCard;

  @NonNull
  public final ImageView ivJia;

  @NonNull
  public final ImageView ivJian;

  @NonNull
  public final LinearLayout llAddImage;

  @NonNull
  public final LinearLayout llAddImageIdcard;

  /**
   * Declared as RelativeLayout although the name starts with ll; the type here, not the name, is
   * what the layout element must match. llXingshizheng follows the same rule.
   */
  @NonNull
  public final RelativeLayout llIdcard;

  /**
   * Found by id inside rootView. findViewById also checks the view it is called on, so if the root
   * itself carries ll_root, llRoot and getRoot() are the same view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout llXingshizheng;

  @NonNull
  public final WrapRecyclerView recycleView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvChongxinshangchuan;

  @NonNull
  public final TextView tvChongxinshangchuanIdcard;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyMonth;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthCardName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSure;

  /**
   * Declared as plain View, so any widget class with id view1 satisfies it; only its presence is
   * checked.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final XKeyboardView viewKeyboard;

  /**
   * Private and called only from bind, after all thirty lookups returned non-null views.
   */
  private ActivityParkingMonthlyCardBuyBinding(@NonNull LinearLayout rootView,
      @NonNull LicensePlateEntryView entryView, @NonNull EditText etCaruserName,
      @NonNull EditText etCaruserPhone, @NonNull EditText etCode,
      @NonNull FrameLayout flKeyboard, @NonNull ImageView ivCarCard, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIdCard, @NonNull ImageView ivJia, @NonNull ImageView ivJian,
      @NonNull LinearLayout llAddImage, @NonNull LinearLayout llAddImageIdcard,
      @NonNull RelativeLayout llIdcard, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout llXingshizheng, @NonNull WrapRecyclerView recycleView,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvChongxinshangchuan, @NonNull TextView tvChongxinshangchuanIdcard,
      @NonNull TextView tvGetCode, @NonNull TextView tvMoney, @NonNull TextView tvMoneyMonth,
      @NonNull TextView tvMonth, @NonNull TextView tvMonthCardName, @NonNull TextView tvNum,
      @NonNull TextView tvSure, @NonNull View view1, @NonNull XKeyboardView viewKeyboard) {
    // Only references are copied; nothing here reads or changes the views, so binding has no
    // visible effect on the layout.
    this.rootView = rootView;
    this.entryView = entryView;
    this.etCaruserName = etCaruserName;
    this.etCaruserPhone = etCaruserPhone;
    this.etCode = etCode;
    this.flKeyboard = flKeyboard;
    this.ivCarCard = ivCarCard;
    this.ivIcon = ivIcon;
    this.ivIdCard = ivIdCard;
    this.ivJia = ivJia;
    this.ivJian = ivJian;
    this.llAddImage = llAddImage;
    this.llAddImageIdcard = llAddImageIdcard;
    this.llIdcard = llIdcard;
    this.llRoot = llRoot;
    this.llXingshizheng = llXingshizheng;
    this.recycleView = recycleView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvChongxinshangchuan = tvChongxinshangchuan;
    this.tvChongxinshangchuanIdcard = tvChongxinshangchuanIdcard;
    this.tvGetCode = tvGetCode;
    this.tvMoney = tvMoney;
    this.tvMoneyMonth = tvMoneyMonth;
    this.tvMonth = tvMonth;
    this.tvMonthCardName = tvMonthCardName;
    this.tvNum = tvNum;
    this.tvSure = tvSure;
    this.view1 = view1;
    this.viewKeyboard = viewKeyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkingMonthlyCardBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkingMonthlyCardBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root instead of the parent.
    // Passing the parent still gives the root LayoutParams suited to that container.
    View root = inflater.inflate(R.layout.activity_parking_monthly_card_buy, parent, false);
    // Attaches by hand after the detached inflate. A null parent combined with attachToParent true
    // throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind walk only the inflated subtree, so they give the same result whether or
    // not the root was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityParkingMonthlyCardBuyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id in 'id'.
    int id;
    // Every step sets id, then searches, then breaks on null. If et_code is missing, id is left as
    // R.id.et_code, the lookups after it never run, and the message names et_code even if later
    // ids are also absent.
    missingId: {
      id = R.id.entry_view;
      // The generic findViewById result is cast to the declared type on assignment, so a view with
      // this id but another class throws ClassCastException here.
      LicensePlateEntryView entryView = rootView.findViewById(id);
      if (entryView == null) {
        break missingId;
      }

      id = R.id.et_caruser_name;
      EditText etCaruserName = rootView.findViewById(id);
      if (etCaruserName == null) {
        break missingId;
      }

      id = R.id.et_caruser_phone;
      EditText etCaruserPhone = rootView.findViewById(id);
      if (etCaruserPhone == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.fl_keyboard;
      FrameLayout flKeyboard = rootView.findViewById(id);
      if (flKeyboard == null) {
        break missingId;
      }

      id = R.id.iv_car_card;
      ImageView ivCarCard = rootView.findViewById(id);
      if (ivCarCard == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_id_card;
      ImageView ivIdCard = rootView.findViewById(id);
      if (ivIdCard == null) {
        break missingId;
      }

      id = R.id.iv_jia;
      ImageView ivJia = rootView.findViewById(id);
      if (ivJia == null) {
        break missingId;
      }

      id = R.id.iv_jian;
      ImageView ivJian = rootView.findViewById(id);
      if (ivJian == null) {
        break missingId;
      }

      id = R.id.ll_add_image;
      LinearLayout llAddImage = rootView.findViewById(id);
      if (llAddImage == null) {
        break missingId;
      }

      id = R.id.ll_add_image_idcard;
      LinearLayout llAddImageIdcard = rootView.findViewById(id);
      if (llAddImageIdcard == null) {
        break missingId;
      }

      id = R.id.ll_idcard;
      RelativeLayout llIdcard = rootView.findViewById(id);
      if (llIdcard == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_xingshizheng;
      RelativeLayout llXingshizheng = rootView.findViewById(id);
      if (llXingshizheng == null) {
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

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_chongxinshangchuan;
      TextView tvChongxinshangchuan = rootView.findViewById(id);
      if (tvChongxinshangchuan == null) {
        break missingId;
      }

      id = R.id.tv_chongxinshangchuan_idcard;
      TextView tvChongxinshangchuanIdcard = rootView.findViewById(id);
      if (tvChongxinshangchuanIdcard == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_month;
      TextView tvMoneyMonth = rootView.findViewById(id);
      if (tvMoneyMonth == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_month_card_name;
      TextView tvMonthCardName = rootView.findViewById(id);
      if (tvMonthCardName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.view1;
      // Any view type matches, so this step only fails when no view with id view1 exists.
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_keyboard;
      XKeyboardView viewKeyboard = rootView.findViewById(id);
      if (viewKeyboard == null) {
        break missingId;
      }

      // Reached only with all thirty children non-null. The cast of rootView to LinearLayout comes
      // after the lookups, so a root of another class fails with ClassCastException only once
      // every id has been found.
      return new ActivityParkingMonthlyCardBuyBinding((LinearLayout) rootView, entryView,
          etCaruserName, etCaruserPhone, etCode, flKeyboard, ivCarCard, ivIcon, ivIdCard, ivJia,
          ivJian, llAddImage, llAddImageIdcard, llIdcard, llRoot, llXingshizheng, recycleView, tv1,
          tv2, tv3, tvChongxinshangchuan, tvChongxinshangchuanIdcard, tvGetCode, tvMoney,
          tvMoneyMonth, tvMonth, tvMonthCardName, tvNum, tvSure, view1, viewKeyboard);
    }
    // The String reuses the label's name, which Java allows because labels live in a separate
    // namespace. getResourceName expands the leftover int id into its package:type/name form, so
    // the exception text names the XML id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
