/*
 * Wraps the activity_qianbao_set_pwd layout as a LinearLayout root and eight child views: three
 * CleanEdittext fields, four TextViews and ll. Both inflate methods end in bind, which looks the
 * children up in a fixed order. bind either returns a binding with all of them non-null or throws
 * with the name of the first id it could not find.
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
import com.melvitia.smartyc.gz.widget.CleanEdittext;

/**
 * Only bind creates instances, because the constructor is private. A caller that holds a binding
 * can therefore read every field without a null check.
 */
public final class ActivityQianbaoSetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView getVerificationCodeTextView;

  @NonNull
  public final LinearLayout ll;

  /**
   * The three CleanEdittext fields come from the app's own widget package, so each id in the
   * layout must name that class or a subclass or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CleanEdittext passwordEditView;

  /**
   * Found under password_edit_view_2: the id keeps an underscore before the digit that the field
   * name drops.
   */
  @NonNull
  public final CleanEdittext passwordEditView2;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvQianbaoPhone;

  @NonNull
  public final CleanEdittext verificationCodeEditView;

  /**
   * Parameters follow the lookup order in bind; the constructor does no checks of its own.
   */
  private ActivityQianbaoSetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmButton, @NonNull TextView getVerificationCodeTextView,
      @NonNull LinearLayout ll, @NonNull CleanEdittext passwordEditView,
      @NonNull CleanEdittext passwordEditView2, @NonNull TextView tvErrorTips,
      @NonNull TextView tvQianbaoPhone, @NonNull CleanEdittext verificationCodeEditView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.getVerificationCodeTextView = getVerificationCodeTextView;
    this.ll = ll;
    this.passwordEditView = passwordEditView;
    this.passwordEditView2 = passwordEditView2;
    this.tvErrorTips = tvErrorTips;
    this.tvQianbaoPhone = tvQianbaoPhone;
    this.verificationCodeEditView = verificationCodeEditView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQianbaoSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so that bind is given the layout root, then adds that
   * root to parent only when attachToParent is true. A non-null parent is required in that case.
   */
  @NonNull
  public static ActivityQianbaoSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qianbao_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQianbaoSetPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. For example, if tv_error_tips and
      // verification_code_edit_view are both absent, only tv_error_tips is reported, because it
      // comes sixth and the other comes eighth.
      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.get_verification_code_text_view;
      TextView getVerificationCodeTextView = rootView.findViewById(id);
      if (getVerificationCodeTextView == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.password_edit_view;
      CleanEdittext passwordEditView = rootView.findViewById(id);
      if (passwordEditView == null) {
        break missingId;
      }

      id = R.id.password_edit_view_2;
      CleanEdittext passwordEditView2 = rootView.findViewById(id);
      if (passwordEditView2 == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      TextView tvErrorTips = rootView.findViewById(id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_qianbao_phone;
      TextView tvQianbaoPhone = rootView.findViewById(id);
      if (tvQianbaoPhone == null) {
        break missingId;
      }

      id = R.id.verification_code_edit_view;
      CleanEdittext verificationCodeEditView = rootView.findViewById(id);
      if (verificationCodeEditView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, and the root itself must be a LinearLayout
      // for the cast to pass.
      return new ActivityQianbaoSetPwdBinding((LinearLayout) rootView, confirmButton,
          getVerificationCodeTextView, ll, passwordEditView, passwordEditView2, tvErrorTips,
          tvQianbaoPhone, verificationCodeEditView);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so that the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
