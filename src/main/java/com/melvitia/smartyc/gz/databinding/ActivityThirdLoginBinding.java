/*
 * Gives typed access to the views of the activity_third_login layout. Both inflate methods build
 * the view tree and pass its root to bind, which finds six child views by ID and wraps them, with
 * the root, in one object whose fields never change. Callers may also call bind on a tree they
 * inflated themselves from the same layout. The root must be a LinearLayout and every listed ID
 * must be present, or bind throws instead of returning a partial binding.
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

public final class ActivityThirdLoginBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, so callers can attach or show the whole tree
   * without touching the child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor, and bind only reaches the
   * constructor after every lookup succeeded, so none of these is null.
   */
  @NonNull
  public final LinearLayout qqLoginLayout;

  @NonNull
  public final TextView qqLoginStatusTextView;

  @NonNull
  public final LinearLayout weiboLoginLayout;

  @NonNull
  public final TextView weiboLoginStatusTextView;

  @NonNull
  public final LinearLayout weixinLoginLayout;

  @NonNull
  public final TextView weixinLoginStatusTextView;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityThirdLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qqLoginLayout, @NonNull TextView qqLoginStatusTextView,
      @NonNull LinearLayout weiboLoginLayout, @NonNull TextView weiboLoginStatusTextView,
      @NonNull LinearLayout weixinLoginLayout, @NonNull TextView weixinLoginStatusTextView) {
    this.rootView = rootView;
    this.qqLoginLayout = qqLoginLayout;
    this.qqLoginStatusTextView = qqLoginStatusTextView;
    this.weiboLoginLayout = weiboLoginLayout;
    this.weiboLoginStatusTextView = weiboLoginStatusTextView;
    this.weixinLoginLayout = weixinLoginLayout;
    this.weixinLoginStatusTextView = weixinLoginStatusTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so the
    // root's layout attributes take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent, which
    // bind needs; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_third_login, parent, false);
    // attachToParent set to true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the first view not
    // found; lookups run in field order and stop at that first miss.
    missingId: {
      id = R.id.qq_login_layout;
      LinearLayout qqLoginLayout = rootView.findViewById(id);
      if (qqLoginLayout == null) {
        break missingId;
      }

      id = R.id.qq_login_status_text_view;
      TextView qqLoginStatusTextView = rootView.findViewById(id);
      if (qqLoginStatusTextView == null) {
        break missingId;
      }

      id = R.id.weibo_login_layout;
      LinearLayout weiboLoginLayout = rootView.findViewById(id);
      if (weiboLoginLayout == null) {
        break missingId;
      }

      id = R.id.weibo_login_status_text_view;
      TextView weiboLoginStatusTextView = rootView.findViewById(id);
      if (weiboLoginStatusTextView == null) {
        break missingId;
      }

      id = R.id.weixin_login_layout;
      LinearLayout weixinLoginLayout = rootView.findViewById(id);
      if (weixinLoginLayout == null) {
        break missingId;
      }

      id = R.id.weixin_login_status_text_view;
      TextView weixinLoginStatusTextView = rootView.findViewById(id);
      if (weixinLoginStatusTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was handed a root that is not a LinearLayout,
      // even when all six children were found.
      return new ActivityThirdLoginBinding((LinearLayout) rootView, qqLoginLayout,
          qqLoginStatusTextView, weiboLoginLayout, weiboLoginStatusTextView, weixinLoginLayout,
          weixinLoginStatusTextView);
    }
    // getResourceName turns the numeric ID into its full name of the form package:id/entry, so the
    // message reports which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
