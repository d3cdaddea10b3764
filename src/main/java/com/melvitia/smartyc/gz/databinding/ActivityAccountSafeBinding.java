/*
 * Binds the activity_account_safe layout to nine typed child views beneath a LinearLayout root.
 * inflate creates the tree and hands its root to bind. bind looks up the nine children one by one,
 * stops at the first one that is absent, and builds the binding only when all of them are found.
 * Callers keep the instance and read the public fields instead of calling findViewById themselves.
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

public final class ActivityAccountSafeBinding implements ViewBinding {
  /**
   * This is what getRoot returns, and each public field below is a view that bind found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginOutButton;

  @NonNull
  public final LinearLayout mianmizhifuLayout;

  @NonNull
  public final TextView mianmizhifuTextView;

  @NonNull
  public final TextView modifyPasswordTextView;

  @NonNull
  public final TextView thridLoginTextView;

  @NonNull
  public final LinearLayout verifiedLayout;

  @NonNull
  public final TextView verifiedTextView;

  @NonNull
  public final LinearLayout zhifumimaLayout;

  @NonNull
  public final TextView zhifumimaTextView;

  /**
   * Private, so the only way to get an instance is through bind, which passes every view here only
   * after checking it is non-null.
   */
  private ActivityAccountSafeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginOutButton, @NonNull LinearLayout mianmizhifuLayout,
      @NonNull TextView mianmizhifuTextView, @NonNull TextView modifyPasswordTextView,
      @NonNull TextView thridLoginTextView, @NonNull LinearLayout verifiedLayout,
      @NonNull TextView verifiedTextView, @NonNull LinearLayout zhifumimaLayout,
      @NonNull TextView zhifumimaTextView) {
    this.rootView = rootView;
    this.loginOutButton = loginOutButton;
    this.mianmizhifuLayout = mianmizhifuLayout;
    this.mianmizhifuTextView = mianmizhifuTextView;
    this.modifyPasswordTextView = modifyPasswordTextView;
    this.thridLoginTextView = thridLoginTextView;
    this.verifiedLayout = verifiedLayout;
    this.verifiedTextView = verifiedTextView;
    this.zhifumimaLayout = zhifumimaLayout;
    this.zhifumimaTextView = zhifumimaTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; the root is added to the parent on the
    // next line, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSafeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // The lookup order decides which id is reported. If both login_out_button and verified_layout
    // are absent, the message names only login_out_button, because the first null breaks out
    // before later ids are tried.
    missingId: {
      id = R.id.login_out_button;
      TextView loginOutButton = rootView.findViewById(id);
      if (loginOutButton == null) {
        break missingId;
      }

      id = R.id.mianmizhifu_layout;
      // findViewById returns a generic type that is cast to the declared type here. A view with
      // this id that is not a LinearLayout therefore throws ClassCastException rather than the
      // missing-view error.
      LinearLayout mianmizhifuLayout = rootView.findViewById(id);
      if (mianmizhifuLayout == null) {
        break missingId;
      }

      id = R.id.mianmizhifu_text_view;
      TextView mianmizhifuTextView = rootView.findViewById(id);
      if (mianmizhifuTextView == null) {
        break missingId;
      }

      id = R.id.modify_password_text_view;
      TextView modifyPasswordTextView = rootView.findViewById(id);
      if (modifyPasswordTextView == null) {
        break missingId;
      }

      id = R.id.thrid_login_text_view;
      TextView thridLoginTextView = rootView.findViewById(id);
      if (thridLoginTextView == null) {
        break missingId;
      }

      id = R.id.verified_layout;
      LinearLayout verifiedLayout = rootView.findViewById(id);
      if (verifiedLayout == null) {
        break missingId;
      }

      id = R.id.verified_text_view;
      TextView verifiedTextView = rootView.findViewById(id);
      if (verifiedTextView == null) {
        break missingId;
      }

      id = R.id.zhifumima_layout;
      LinearLayout zhifumimaLayout = rootView.findViewById(id);
      if (zhifumimaLayout == null) {
        break missingId;
      }

      id = R.id.zhifumima_text_view;
      TextView zhifumimaTextView = rootView.findViewById(id);
      if (zhifumimaTextView == null) {
        break missingId;
      }

      // Reaching this return means all nine lookups were non-null. The root is cast to
      // LinearLayout, which fails if the layout's root is another type.
      return new ActivityAccountSafeBinding((LinearLayout) rootView, loginOutButton,
          mianmizhifuLayout, mianmizhifuTextView, modifyPasswordTextView, thridLoginTextView,
          verifiedLayout, verifiedTextView, zhifumimaLayout, zhifumimaTextView);
    }
    // id still holds the last id tried, the one whose lookup returned null. getResourceName turns
    // it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
