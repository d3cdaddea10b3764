/*
 * Wraps the phone-login layout, whose root is a LinearLayout, and exposes eleven of its children
 * as final fields. One of them, etLoginCode, is a plain EditText, while the phone and image-code
 * inputs are CleanEdittext. Both inflate overloads load R.layout.fragmet_phone_login and delegate
 * to bind. bind walks the ids in a fixed order, stops at the first one absent from the tree, and
 * reports it by resource name in a NullPointerException. Callers therefore get either a fully
 * populated binding or an exception, never a partial one.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;
import com.melvitia.smartyc.gz.widget.CleanEdittext;

public final class FragmetPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final CleanEdittext etLoginImageCode;

  @NonNull
  public final CleanEdittext etPhoneloginPhone;

  @NonNull
  public final ImageView ivLoginImageCode;

  @NonNull
  public final LinearLayout llLoginImageCode;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView loginButtonUnclick;

  @NonNull
  public final TextView registerNowTextView;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TextView tvGetcode;

  @NonNull
  public final TextView tvGetcodeShowtimes;

  /**
   * Only bind calls this, after confirming that each child exists.
   */
  private FragmetPhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etLoginCode,
      @NonNull CleanEdittext etLoginImageCode, @NonNull CleanEdittext etPhoneloginPhone,
      @NonNull ImageView ivLoginImageCode, @NonNull LinearLayout llLoginImageCode,
      @NonNull TextView loginButton, @NonNull TextView loginButtonUnclick,
      @NonNull TextView registerNowTextView, @NonNull RelativeLayout rlInput,
      @NonNull TextView tvGetcode, @NonNull TextView tvGetcodeShowtimes) {
    this.rootView = rootView;
    this.etLoginCode = etLoginCode;
    this.etLoginImageCode = etLoginImageCode;
    this.etPhoneloginPhone = etPhoneloginPhone;
    this.ivLoginImageCode = ivLoginImageCode;
    this.llLoginImageCode = llLoginImageCode;
    this.loginButton = loginButton;
    this.loginButtonUnclick = loginButtonUnclick;
    this.registerNowTextView = registerNowTextView;
    this.rlInput = rlInput;
    this.tvGetcode = tvGetcode;
    this.tvGetcodeShowtimes = tvGetcodeShowtimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmetPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The root is created
    // without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmetPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root. Attaching happens on the next
    // lines, so that bind receives the root and not the parent.
    View root = inflater.inflate(R.layout.fragmet_phone_login, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent may be true only when a parent is given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmetPhoneLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups search the whole subtree under rootView. If an id occurs more than once, the first
      // match found is the one stored.
      id = R.id.et_login_code;
      EditText etLoginCode = rootView.findViewById(id);
      if (etLoginCode == null) {
        break missingId;
      }

      id = R.id.et_login_image_code;
      CleanEdittext etLoginImageCode = rootView.findViewById(id);
      if (etLoginImageCode == null) {
        break missingId;
      }

      id = R.id.et_phonelogin_phone;
      CleanEdittext etPhoneloginPhone = rootView.findViewById(id);
      if (etPhoneloginPhone == null) {
        break missingId;
      }

      id = R.id.iv_login_image_code;
      ImageView ivLoginImageCode = rootView.findViewById(id);
      if (ivLoginImageCode == null) {
        break missingId;
      }

      id = R.id.ll_login_image_code;
      LinearLayout llLoginImageCode = rootView.findViewById(id);
      if (llLoginImageCode == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_button_unclick;
      TextView loginButtonUnclick = rootView.findViewById(id);
      if (loginButtonUnclick == null) {
        break missingId;
      }

      id = R.id.register_now_text_view;
      TextView registerNowTextView = rootView.findViewById(id);
      if (registerNowTextView == null) {
        break missingId;
      }

      id = R.id.rl_input;
      RelativeLayout rlInput = rootView.findViewById(id);
      if (rlInput == null) {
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
        // If only this last view is absent, the ten earlier lookups are discarded and the
        // exception names tv_getcode_showtimes.
        break missingId;
      }

      // The cast to LinearLayout throws if the root is some other view type, even though every
      // child was found.
      return new FragmetPhoneLoginBinding((LinearLayout) rootView, etLoginCode, etLoginImageCode,
          etPhoneloginPhone, ivLoginImageCode, llLoginImageCode, loginButton, loginButtonUnclick,
          registerNowTextView, rlInput, tvGetcode, tvGetcodeShowtimes);
    }
    // getResourceName gives the package, type and entry, for example a name ending in id/rl_input,
    // which is easier to match to the layout than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
