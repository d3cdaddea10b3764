/*
 * Binds the activity_mianmizhifu_open_status layout, a LinearLayout root holding one Button and
 * one TextView. inflate creates the layout and passes it to bind, which finds both views by id and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityMianmizhifuOpenStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFanhui;

  @NonNull
  public final TextView tvStatus;

  /**
   * Stores the two views exactly as bind passes them, with no lookups or checks of its own.
   */
  private ActivityMianmizhifuOpenStatusBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFanhui, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnFanhui = btnFanhui;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityMianmizhifuOpenStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMianmizhifuOpenStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mianmizhifu_open_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMianmizhifuOpenStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_fanhui is checked first, so if both views are absent only btn_fanhui appears in the
      // error.
      id = R.id.btn_fanhui;
      Button btnFanhui = rootView.findViewById(id);
      if (btnFanhui == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast then requires the top element to be a
      // LinearLayout.
      return new ActivityMianmizhifuOpenStatusBinding((LinearLayout) rootView, btnFanhui, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
