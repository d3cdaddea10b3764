/*
 * Binds the eleven views of the activity_setting layout under a LinearLayout root: eight
 * TextViews, two nested LinearLayouts and an ImageView. inflate creates the layout and hands its
 * root to bind, or bind is called directly on an existing tree. bind resolves the ids one by one
 * in alphabetical order and stops at the first that is absent. It then throws a
 * NullPointerException with that id's resource name, so every returned binding holds all eleven
 * views.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutUsTextView;

  @NonNull
  public final LinearLayout cacheLayout;

  @NonNull
  public final TextView cacheTextView;

  /**
   * Typed as ImageView, so only ImageView methods are reachable through this field, not a checked
   * state.
   */
  @NonNull
  public final ImageView checkPush;

  /**
   * A TextView, not a Button; the layout must declare TextView or a subclass under
   * login_out_button.
   */
  @NonNull
  public final TextView loginOutButton;

  @NonNull
  public final TextView tvAccountCancel;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPushTitle;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * cacheLayout and updateLayout are LinearLayouts nested under the root, separate from rootView.
   */
  @NonNull
  public final LinearLayout updateLayout;

  @NonNull
  public final TextView versionTextView;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutUsTextView, @NonNull LinearLayout cacheLayout,
      @NonNull TextView cacheTextView, @NonNull ImageView checkPush,
      @NonNull TextView loginOutButton, @NonNull TextView tvAccountCancel,
      @NonNull TextView tvAgreement, @NonNull TextView tvPushTitle,
      @NonNull TextView tvUserAgreement, @NonNull LinearLayout updateLayout,
      @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.aboutUsTextView = aboutUsTextView;
    this.cacheLayout = cacheLayout;
    this.cacheTextView = cacheTextView;
    this.checkPush = checkPush;
    this.loginOutButton = loginOutButton;
    this.tvAccountCancel = tvAccountCancel;
    this.tvAgreement = tvAgreement;
    this.tvPushTitle = tvPushTitle;
    this.tvUserAgreement = tvUserAgreement;
    this.updateLayout = updateLayout;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attaching is left to addView so bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Ids mix snake_case (about_us_text_view) and camelCase (checkPush, tvAccountCancel). Each
      // must match the layout's android:id exactly, since the R.id fields are generated from those
      // names.
      id = R.id.about_us_text_view;
      TextView aboutUsTextView = rootView.findViewById(id);
      if (aboutUsTextView == null) {
        break missingId;
      }

      id = R.id.cache_layout;
      LinearLayout cacheLayout = rootView.findViewById(id);
      if (cacheLayout == null) {
        break missingId;
      }

      id = R.id.cache_text_view;
      TextView cacheTextView = rootView.findViewById(id);
      if (cacheTextView == null) {
        break missingId;
      }

      id = R.id.checkPush;
      ImageView checkPush = rootView.findViewById(id);
      if (checkPush == null) {
        break missingId;
      }

      id = R.id.login_out_button;
      TextView loginOutButton = rootView.findViewById(id);
      if (loginOutButton == null) {
        break missingId;
      }

      id = R.id.tvAccountCancel;
      TextView tvAccountCancel = rootView.findViewById(id);
      if (tvAccountCancel == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvPushTitle;
      TextView tvPushTitle = rootView.findViewById(id);
      if (tvPushTitle == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.update_layout;
      LinearLayout updateLayout = rootView.findViewById(id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.version_text_view;
      TextView versionTextView = rootView.findViewById(id);
      if (versionTextView == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. It also requires the root to be a
      // LinearLayout, or the cast throws.
      return new ActivitySettingBinding((LinearLayout) rootView, aboutUsTextView, cacheLayout,
          cacheTextView, checkPush, loginOutButton, tvAccountCancel, tvAgreement, tvPushTitle,
          tvUserAgreement, updateLayout, versionTextView);
    }
    // If tvAgreement and version_text_view were both missing, only tvAgreement would be named,
    // since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
