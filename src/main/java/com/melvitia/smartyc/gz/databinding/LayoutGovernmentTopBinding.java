/*
 * Binds a top section with a LinearLayout root and three TextViews, which bind looks up by ID. It
 * also exposes mainTopLayout, which is the root view itself rather than a child. The inflate
 * overloads produce the root and pass it to bind, which returns a fully filled binding or throws.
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

public final class LayoutGovernmentTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView advisoryTv;

  /**
   * This is the same object that getRoot returns, so changes made through either reference affect
   * one view.
   */
  @NonNull
  public final LinearLayout mainTopLayout;

  @NonNull
  public final TextView onSitePrintTv;

  @NonNull
  public final TextView onSiteVideoTv;

  private LayoutGovernmentTopBinding(@NonNull LinearLayout rootView, @NonNull TextView advisoryTv,
      @NonNull LinearLayout mainTopLayout, @NonNull TextView onSitePrintTv,
      @NonNull TextView onSiteVideoTv) {
    this.rootView = rootView;
    this.advisoryTv = advisoryTv;
    this.mainTopLayout = mainTopLayout;
    this.onSitePrintTv = onSitePrintTv;
    this.onSiteVideoTv = onSiteVideoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGovernmentTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGovernmentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root. Attaching, when asked for,
    // happens after inflation and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_government_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGovernmentTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.advisory_tv;
      TextView advisoryTv = (TextView) rootView.findViewById(id);
      if (advisoryTv == null) {
        break missingId;
      }

      // This value is taken from the root without findViewById, so it has no null check and does
      // not change id. A failure after this point still reports the text view ID being searched.
      LinearLayout mainTopLayout = (LinearLayout) rootView;

      id = R.id.on_site_print_tv;
      TextView onSitePrintTv = (TextView) rootView.findViewById(id);
      if (onSitePrintTv == null) {
        break missingId;
      }

      id = R.id.on_site_video_tv;
      TextView onSiteVideoTv = (TextView) rootView.findViewById(id);
      if (onSiteVideoTv == null) {
        break missingId;
      }

      return new LayoutGovernmentTopBinding((LinearLayout) rootView, advisoryTv, mainTopLayout,
          onSitePrintTv, onSiteVideoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
