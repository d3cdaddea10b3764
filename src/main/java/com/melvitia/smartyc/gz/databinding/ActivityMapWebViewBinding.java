/*
 * Binds the activity_map_web_view layout, a LinearLayout root holding a WebView, a TextView and an
 * included section that is wrapped in its own LayoutParkNavigationBinding. inflate builds the
 * layout and delegates to bind, which resolves the three children in order and throws for the
 * first one it cannot find.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityMapWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored as a nested binding rather than a raw View, so the included section's children are
   * reached through this object's own fields.
   */
  @NonNull
  public final LayoutParkNavigationBinding parkNavigation;

  @NonNull
  public final TextView tvNoOpenGps;

  @NonNull
  public final WebView webView;

  private ActivityMapWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutParkNavigationBinding parkNavigation, @NonNull TextView tvNoOpenGps,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.parkNavigation = parkNavigation;
    this.tvNoOpenGps = tvNoOpenGps;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off, so the returned view is the LinearLayout root that bind later
    // casts, not the parent.
    View root = inflater.inflate(R.layout.activity_map_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.park_navigation;
      View parkNavigation = rootView.findViewById(id);
      if (parkNavigation == null) {
        break missingId;
      }
      // The included view goes through the nested binding's bind before the remaining ids are
      // checked, so that binding is built even if a later lookup fails.
      LayoutParkNavigationBinding bindingParkNavigation = LayoutParkNavigationBinding.bind(parkNavigation);

      id = R.id.tv_no_open_gps;
      TextView tvNoOpenGps = rootView.findViewById(id);
      if (tvNoOpenGps == null) {
        break missingId;
      }

      // Each binding searches only under its own root, so reusing the webView id name found in
      // other layouts causes no clash here.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the layout; any other root type throws
      // ClassCastException instead of the NullPointerException used for absent children.
      return new ActivityMapWebViewBinding((LinearLayout) rootView, bindingParkNavigation,
          tvNoOpenGps, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
