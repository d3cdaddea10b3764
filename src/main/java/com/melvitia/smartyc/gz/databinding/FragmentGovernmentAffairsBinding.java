/*
 * Binds the fragment_government_affairs layout, a LinearLayout root that holds an included app bar
 * and a RecyclerLayout list. inflate delegates to bind, which resolves both ids and throws on the
 * first one missing. The app bar is not exposed as a bare view; bind wraps it in its own
 * LayoutAppbarBinding.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lijieandroid.corelib.widget.RecyclerLayout;
import com.melvitia.smartyc.corelib.databinding.LayoutAppbarBinding;
import com.melvitia.smartyc.gz.R;

public final class FragmentGovernmentAffairsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included app bar, which gives access to the views inside it.
   */
  @NonNull
  public final LayoutAppbarBinding appBar;

  @NonNull
  public final RecyclerLayout windowRv;

  private FragmentGovernmentAffairsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAppbarBinding appBar, @NonNull RecyclerLayout windowRv) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.windowRv = windowRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGovernmentAffairsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGovernmentAffairsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_government_affairs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGovernmentAffairsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.app_bar;
      // Fetched as a plain View because it is only handed on to LayoutAppbarBinding.bind.
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      LayoutAppbarBinding binding_appBar = LayoutAppbarBinding.bind(appBar);

      // This lookup runs after the nested bind, so anything that bind throws surfaces before
      // window_rv is checked.
      id = R.id.window_rv;
      RecyclerLayout windowRv = rootView.findViewById(id);
      if (windowRv == null) {
        break missingId;
      }

      return new FragmentGovernmentAffairsBinding((LinearLayout) rootView, binding_appBar,
          windowRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
