/*
 * Binds the forget password layout: a LinearLayout root holding four CleanEdittext inputs, three
 * TextViews and a nested LinearLayout, each kept in a final field. The static inflate overloads
 * turn the layout resource into views and hand the root to bind. bind resolves the eight ids in a
 * fixed order and throws a NullPointerException naming the first one it cannot find. After bind,
 * callers reach every input through this object, and the class does no further lookups.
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

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView rather than Button, and bind casts the found view to TextView, so a Button
   * under confirm_button is accepted as well, since Button extends TextView.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView getVerificationCodeTextView;

  @NonNull
  public final LinearLayout ll;

  /**
   * passwordEditView and passwordEditView2 come from the ids password_edit_view and
   * password_edit_view_2; the second field name drops the underscore before the digit.
   */
  @NonNull
  public final CleanEdittext passwordEditView;

  @NonNull
  public final CleanEdittext passwordEditView2;

  @NonNull
  public final CleanEdittext phoneNumberEditView;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final CleanEdittext verificationCodeEditView;

  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmButton, @NonNull TextView getVerificationCodeTextView,
      @NonNull LinearLayout ll, @NonNull CleanEdittext passwordEditView,
      @NonNull CleanEdittext passwordEditView2, @NonNull CleanEdittext phoneNumberEditView,
      @NonNull TextView tvErrorTips, @NonNull CleanEdittext verificationCodeEditView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.getVerificationCodeTextView = getVerificationCodeTextView;
    this.ll = ll;
    this.passwordEditView = passwordEditView;
    this.passwordEditView2 = passwordEditView2;
    this.phoneNumberEditView = phoneNumberEditView;
    this.tvErrorTips = tvErrorTips;
    this.verificationCodeEditView = verificationCodeEditView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's LayoutParams. Attaching is done below with addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The id ll names a nested LinearLayout, distinct from the root, which bind gets by casting
      // its argument rather than by an id.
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

      id = R.id.phone_number_edit_view;
      CleanEdittext phoneNumberEditView = rootView.findViewById(id);
      if (phoneNumberEditView == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      TextView tvErrorTips = rootView.findViewById(id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.verification_code_edit_view;
      CleanEdittext verificationCodeEditView = rootView.findViewById(id);
      if (verificationCodeEditView == null) {
        break missingId;
      }

      return new ActivityForgetPasswordBinding((LinearLayout) rootView, confirmButton,
          getVerificationCodeTextView, ll, passwordEditView, passwordEditView2, phoneNumberEditView,
          tvErrorTips, verificationCodeEditView);
    }
    // For a layout lacking tv_error_tips, id still holds R.id.tv_error_tips at this point, so the
    // message ends in id/tv_error_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
