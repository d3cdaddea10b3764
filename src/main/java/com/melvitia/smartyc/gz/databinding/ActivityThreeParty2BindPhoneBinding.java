/*
 * Gives typed access to the views of the activity_three_party_2_bind_phone layout, whose root is a
 * ConstraintLayout. The inflate methods build the tree and hand its root to bind. bind looks up
 * eight child views (a check box, two text inputs, a relative layout and four text views) and
 * builds one binding holding them and the root. The binding is complete or not made at all: a
 * missing ID or a wrong root type ends in an exception.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityThreeParty2BindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set only by the constructor after bind confirmed the view
   * exists, so callers can use them without null checks.
   */
  @NonNull
  public final CheckBox checkbox01;

  @NonNull
  public final EditText etBindphoneCode;

  @NonNull
  public final EditText etBindphonePhone;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TextView tvBindandlogin;

  @NonNull
  public final TextView tvGetcode;

  @NonNull
  public final TextView tvGetcodeShowtimes;

  @NonNull
  public final TextView tvServiceAgreement;

  /**
   * Private so that only bind, after all eight lookups succeed, can create an instance.
   */
  private ActivityThreeParty2BindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox01, @NonNull EditText etBindphoneCode,
      @NonNull EditText etBindphonePhone, @NonNull RelativeLayout rlInput,
      @NonNull TextView tvBindandlogin, @NonNull TextView tvGetcode,
      @NonNull TextView tvGetcodeShowtimes, @NonNull TextView tvServiceAgreement) {
    this.rootView = rootView;
    this.checkbox01 = checkbox01;
    this.etBindphoneCode = etBindphoneCode;
    this.etBindphonePhone = etBindphonePhone;
    this.rlInput = rlInput;
    this.tvBindandlogin = tvBindandlogin;
    this.tvGetcode = tvGetcode;
    this.tvGetcodeShowtimes = tvGetcodeShowtimes;
    this.tvServiceAgreement = tvServiceAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreeParty2BindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that creates the tree without attaching it anywhere; the caller later adds
    // getRoot() to a container or sets it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreeParty2BindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is this layout's root, not the parent;
    // attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_three_party_2_bind_phone, parent, false);
    // When true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreeParty2BindPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if checkbox_01 and both text inputs resolve but rl_input does not, id still
    // holds R.id.rl_input at the break, the message names rl_input, and the four later IDs are
    // never searched.
    missingId: {
      id = R.id.checkbox_01;
      // findViewById returns its result cast to the declared type, so a view with this ID of
      // another class throws ClassCastException here rather than breaking out.
      CheckBox checkbox01 = rootView.findViewById(id);
      if (checkbox01 == null) {
        break missingId;
      }

      id = R.id.et_bindphone_code;
      EditText etBindphoneCode = rootView.findViewById(id);
      if (etBindphoneCode == null) {
        break missingId;
      }

      id = R.id.et_bindphone_phone;
      EditText etBindphonePhone = rootView.findViewById(id);
      if (etBindphonePhone == null) {
        break missingId;
      }

      id = R.id.rl_input;
      RelativeLayout rlInput = rootView.findViewById(id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.tv_bindandlogin;
      TextView tvBindandlogin = rootView.findViewById(id);
      if (tvBindandlogin == null) {
        break missingId;
      }

      id = R.id.tv_getcode;
      TextView tvGetcode = rootView.findViewById(id);
      if (tvGetcode == null) {
        break missingId;
      }

      id = R.id.tv_getcode_showtimes;
      TextView tvGetcodeShowtimes = rootView.findViewById(id);
      if (tvGetcodeShowtimes == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement;
      TextView tvServiceAgreement = rootView.findViewById(id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the tree passed to bind was not rooted
      // in a ConstraintLayout.
      return new ActivityThreeParty2BindPhoneBinding((ConstraintLayout) rootView, checkbox01,
          etBindphoneCode, etBindphonePhone, rlInput, tvBindandlogin, tvGetcode, tvGetcodeShowtimes,
          tvServiceAgreement);
    }
    // Reached only by a break, so id always holds the ID whose lookup returned null; the resource
    // name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
