/*
 * Wraps the activity_register layout as a LinearLayout root and nine child views, among them a
 * CheckBox, an ImageView, two CleanEdittext fields and a plain EditText. Callers either inflate
 * the layout through one of the inflate methods or bind an existing root. bind looks up each child
 * in a fixed order and either returns a binding with every view present or throws with the name of
 * the first missing id.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;
import com.melvitia.smartyc.gz.widget.CleanEdittext;

/**
 * Only bind constructs instances, so the fields are never null once a binding exists.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox01;

  @NonNull
  public final TextView getVerificationCodeTextView;

  @NonNull
  public final LinearLayout ll;

  /**
   * Two CleanEdittext fields are declared, while verificationCodeEditView is a plain EditText. The
   * layout must use matching classes, or the typed assignment in bind throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final CleanEdittext passwordEditView;

  @NonNull
  public final CleanEdittext phoneNumberEditView;

  @NonNull
  public final TextView registerButton;

  @NonNull
  public final ImageView registerLogoImageView;

  @NonNull
  public final TextView tvServiceAgreement;

  /**
   * Declared as EditText here, whereas the binding for activity_qianbao_set_pwd declares the same
   * id as CleanEdittext, because each binding follows its own layout.
   */
  @NonNull
  public final EditText verificationCodeEditView;

  /**
   * Arguments follow the lookup order in bind, and the constructor does not check them.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox01,
      @NonNull TextView getVerificationCodeTextView, @NonNull LinearLayout ll,
      @NonNull CleanEdittext passwordEditView, @NonNull CleanEdittext phoneNumberEditView,
      @NonNull TextView registerButton, @NonNull ImageView registerLogoImageView,
      @NonNull TextView tvServiceAgreement, @NonNull EditText verificationCodeEditView) {
    this.rootView = rootView;
    this.checkbox01 = checkbox01;
    this.getVerificationCodeTextView = getVerificationCodeTextView;
    this.ll = ll;
    this.passwordEditView = passwordEditView;
    this.phoneNumberEditView = phoneNumberEditView;
    this.registerButton = registerButton;
    this.registerLogoImageView = registerLogoImageView;
    this.tvServiceAgreement = tvServiceAgreement;
    this.verificationCodeEditView = verificationCodeEditView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and then attaches by hand when attachToParent is true, so bind always
   * receives the layout root. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The first id checked is checkbox_01, so a root that holds none of these views is reported
      // as missing checkbox_01.
      id = R.id.checkbox_01;
      CheckBox checkbox01 = rootView.findViewById(id);
      if (checkbox01 == null) {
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

      // Each field's id is its snake_case spelling, for example phoneNumberEditView from
      // phone_number_edit_view.
      id = R.id.phone_number_edit_view;
      CleanEdittext phoneNumberEditView = rootView.findViewById(id);
      if (phoneNumberEditView == null) {
        break missingId;
      }

      id = R.id.register_button;
      TextView registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.register_logo_image_view;
      ImageView registerLogoImageView = rootView.findViewById(id);
      if (registerLogoImageView == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement;
      TextView tvServiceAgreement = rootView.findViewById(id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      id = R.id.verification_code_edit_view;
      EditText verificationCodeEditView = rootView.findViewById(id);
      if (verificationCodeEditView == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned a view; a root that is not a LinearLayout
      // fails the cast here.
      return new ActivityRegisterBinding((LinearLayout) rootView, checkbox01,
          getVerificationCodeTextView, ll, passwordEditView, phoneNumberEditView, registerButton,
          registerLogoImageView, tvServiceAgreement, verificationCodeEditView);
    }
    // The message carries only the first missing id in lookup order, so any later ids that are
    // also missing go unreported until that one is added.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
