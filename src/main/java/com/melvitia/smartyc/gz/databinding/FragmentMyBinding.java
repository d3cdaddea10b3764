/*
 * Holds typed references to the root and thirty-one child views of the fragment_my layout, so
 * callers reach each widget without their own findViewById calls. A caller either inflates the
 * layout through one of the two inflate overloads, which both end in bind, or passes an already
 * inflated tree straight to bind. bind looks up every child by id in a fixed order, stops at the
 * first one that is absent and throws an exception naming it, and builds the instance only when
 * every lookup succeeds. Every reference is final and set once in the private constructor, so a
 * binding never changes which views it points to.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

/**
 * Implementing ViewBinding lets code that only knows the interface get the root through getRoot;
 * instances come only from bind, because the constructor is private.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, unlike the child fields, which are public so
   * callers can use them directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountSafeTextView;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMinqingfankui;

  @NonNull
  public final ImageView ivXiaoyuandian;

  @NonNull
  public final ImageView ivYuandian;

  /**
   * Typed as the androidx ConstraintLayout, so the view under login_info_layout must be that class
   * or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout loginInfoLayout;

  @NonNull
  public final TextView loginTimeTextView;

  @NonNull
  public final ImageButton messageButton;

  @NonNull
  public final TextView myBusinessTextView;

  @NonNull
  public final TextView myFileTextView;

  @NonNull
  public final TextView myInfoTextView;

  @NonNull
  public final TextView myNumberTextView;

  @NonNull
  public final TextView mySuggestTextView;

  @NonNull
  public final TextView myVisitTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView newImageView;

  @NonNull
  public final RelativeLayout rlGoChongzhi;

  @NonNull
  public final RelativeLayout rlGongye;

  @NonNull
  public final RelativeLayout rlLijichongzhi;

  @NonNull
  public final RelativeLayout rlMinqingfankui;

  @NonNull
  public final TextView settingTextView;

  @NonNull
  public final Space space;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView transactionRecordTextView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvGongye;

  @NonNull
  public final TextView tvMinqingfankui;

  @NonNull
  public final TextView tvMoneyAll;

  @NonNull
  public final TextView verifiedTextView;

  /**
   * Only stores references and does no lookups or null checks, relying on bind having found every
   * view first. Parameter order must match the argument order in bind's final call: many
   * parameters share the TextView or ImageView type, so a swapped pair would still compile but
   * wire a field to the wrong widget.
   */
  private FragmentMyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountSafeTextView, @NonNull ImageView headerImageView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMinqingfankui, @NonNull ImageView ivXiaoyuandian,
      @NonNull ImageView ivYuandian, @NonNull ConstraintLayout loginInfoLayout,
      @NonNull TextView loginTimeTextView, @NonNull ImageButton messageButton,
      @NonNull TextView myBusinessTextView, @NonNull TextView myFileTextView,
      @NonNull TextView myInfoTextView, @NonNull TextView myNumberTextView,
      @NonNull TextView mySuggestTextView, @NonNull TextView myVisitTextView,
      @NonNull TextView nameTextView, @NonNull ImageView newImageView,
      @NonNull RelativeLayout rlGoChongzhi, @NonNull RelativeLayout rlGongye,
      @NonNull RelativeLayout rlLijichongzhi, @NonNull RelativeLayout rlMinqingfankui,
      @NonNull TextView settingTextView, @NonNull Space space, @NonNull View statusBarView,
      @NonNull TextView transactionRecordTextView, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvGongye, @NonNull TextView tvMinqingfankui, @NonNull TextView tvMoneyAll,
      @NonNull TextView verifiedTextView) {
    this.rootView = rootView;
    this.accountSafeTextView = accountSafeTextView;
    this.headerImageView = headerImageView;
    this.ivBack = ivBack;
    this.ivMinqingfankui = ivMinqingfankui;
    this.ivXiaoyuandian = ivXiaoyuandian;
    this.ivYuandian = ivYuandian;
    this.loginInfoLayout = loginInfoLayout;
    this.loginTimeTextView = loginTimeTextView;
    this.messageButton = messageButton;
    this.myBusinessTextView = myBusinessTextView;
    this.myFileTextView = myFileTextView;
    this.myInfoTextView = myInfoTextView;
    this.myNumberTextView = myNumberTextView;
    this.mySuggestTextView = mySuggestTextView;
    this.myVisitTextView = myVisitTextView;
    this.nameTextView = nameTextView;
    this.newImageView = newImageView;
    this.rlGoChongzhi = rlGoChongzhi;
    this.rlGongye = rlGongye;
    this.rlLijichongzhi = rlLijichongzhi;
    this.rlMinqingfankui = rlMinqingfankui;
    this.settingTextView = settingTextView;
    this.space = space;
    this.statusBarView = statusBarView;
    this.transactionRecordTextView = transactionRecordTextView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvGongye = tvGongye;
    this.tvMinqingfankui = tvMinqingfankui;
    this.tvMoneyAll = tvMoneyAll;
    this.verifiedTextView = verifiedTextView;
  }

  /**
   * Returns the LinearLayout that was passed to bind, narrowed from the interface's View return
   * type so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * unattached until the caller places it in a hierarchy.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent is passed only so the inflater can build
    // layout parameters for the root, and attaching happens separately below so that the returned
    // view is the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout lacking any required id throws just as a
    // direct bind call would, even after the root has been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a LinearLayout and which contains every required id;
   * findViewById searches the root and all its descendants, so how deeply each child is nested
   * does not matter.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block is the single exit for failures: any failed lookup jumps past the
    // constructor call to the error code after the block, with id still holding the id just tried.
    // For example, if account_safe_text_view is found but header_image_view is not, id is left at
    // R.id.header_image_view and none of the later lookups run.
    missingId: {
      // Setting id before each lookup is what lets the error path name the right view; a lookup
      // added without first updating id would report the previous id when it fails.
      id = R.id.account_safe_text_view;
      TextView accountSafeTextView = rootView.findViewById(id);
      if (accountSafeTextView == null) {
        break missingId;
      }

      id = R.id.header_image_view;
      ImageView headerImageView = rootView.findViewById(id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_minqingfankui;
      ImageView ivMinqingfankui = rootView.findViewById(id);
      if (ivMinqingfankui == null) {
        break missingId;
      }

      id = R.id.iv_xiaoyuandian;
      ImageView ivXiaoyuandian = rootView.findViewById(id);
      if (ivXiaoyuandian == null) {
        break missingId;
      }

      id = R.id.iv_yuandian;
      ImageView ivYuandian = rootView.findViewById(id);
      if (ivYuandian == null) {
        break missingId;
      }

      id = R.id.login_info_layout;
      ConstraintLayout loginInfoLayout = rootView.findViewById(id);
      if (loginInfoLayout == null) {
        break missingId;
      }

      id = R.id.login_time_text_view;
      TextView loginTimeTextView = rootView.findViewById(id);
      if (loginTimeTextView == null) {
        break missingId;
      }

      id = R.id.message_button;
      ImageButton messageButton = rootView.findViewById(id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.my_business_text_view;
      TextView myBusinessTextView = rootView.findViewById(id);
      if (myBusinessTextView == null) {
        break missingId;
      }

      id = R.id.my_file_text_view;
      TextView myFileTextView = rootView.findViewById(id);
      if (myFileTextView == null) {
        break missingId;
      }

      id = R.id.my_info_text_view;
      TextView myInfoTextView = rootView.findViewById(id);
      if (myInfoTextView == null) {
        break missingId;
      }

      id = R.id.my_number_text_view;
      TextView myNumberTextView = rootView.findViewById(id);
      if (myNumberTextView == null) {
        break missingId;
      }

      id = R.id.my_suggest_text_view;
      TextView mySuggestTextView = rootView.findViewById(id);
      if (mySuggestTextView == null) {
        break missingId;
      }

      id = R.id.my_visit_text_view;
      TextView myVisitTextView = rootView.findViewById(id);
      if (myVisitTextView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.new_image_view;
      ImageView newImageView = rootView.findViewById(id);
      if (newImageView == null) {
        break missingId;
      }

      id = R.id.rl_go_chongzhi;
      RelativeLayout rlGoChongzhi = rootView.findViewById(id);
      if (rlGoChongzhi == null) {
        break missingId;
      }

      id = R.id.rl_gongye;
      RelativeLayout rlGongye = rootView.findViewById(id);
      if (rlGongye == null) {
        break missingId;
      }

      id = R.id.rl_lijichongzhi;
      RelativeLayout rlLijichongzhi = rootView.findViewById(id);
      if (rlLijichongzhi == null) {
        break missingId;
      }

      id = R.id.rl_minqingfankui;
      RelativeLayout rlMinqingfankui = rootView.findViewById(id);
      if (rlMinqingfankui == null) {
        break missingId;
      }

      id = R.id.setting_text_view;
      TextView settingTextView = rootView.findViewById(id);
      if (settingTextView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      // Typed as plain View, so any widget class under status_bar_view satisfies the lookup; only
      // its absence fails.
      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.transaction_record_text_view;
      TextView transactionRecordTextView = rootView.findViewById(id);
      if (transactionRecordTextView == null) {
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

      id = R.id.tv_gongye;
      TextView tvGongye = rootView.findViewById(id);
      if (tvGongye == null) {
        break missingId;
      }

      id = R.id.tv_minqingfankui;
      TextView tvMinqingfankui = rootView.findViewById(id);
      if (tvMinqingfankui == null) {
        break missingId;
      }

      id = R.id.tv_money_all;
      TextView tvMoneyAll = rootView.findViewById(id);
      if (tvMoneyAll == null) {
        break missingId;
      }

      id = R.id.verified_text_view;
      TextView verifiedTextView = rootView.findViewById(id);
      if (verifiedTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirty-one lookups pass, so a tree whose
      // root has another type fails with a ClassCastException rather than the missing-view
      // message.
      return new FragmentMyBinding((LinearLayout) rootView, accountSafeTextView, headerImageView,
          ivBack, ivMinqingfankui, ivXiaoyuandian, ivYuandian, loginInfoLayout, loginTimeTextView,
          messageButton, myBusinessTextView, myFileTextView, myInfoTextView, myNumberTextView,
          mySuggestTextView, myVisitTextView, nameTextView, newImageView, rlGoChongzhi, rlGongye,
          rlLijichongzhi, rlMinqingfankui, settingTextView, space, statusBarView,
          transactionRecordTextView, tv1, tv2, tvGongye, tvMinqingfankui, tvMoneyAll,
          verifiedTextView);
    }
    // getResourceName gives the full "package:type/entry" form, e.g.
    // "com.melvitia.smartyc.gz:id/iv_back", so the message names the layout id rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the earliest missing id in lookup order is reported, so a tree lacking several views
    // names just the first; callers catching NullPointerException will also catch this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
