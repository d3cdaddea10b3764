/*
 * Gives typed access to the four required children of the activity_huodong layout: two
 * RelativeLayout and two TextView views under a LinearLayout root. Inflation always ends in bind,
 * which looks each child up in a fixed order and throws on the first one that is absent. As a
 * result, a returned instance never holds a null view.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityHuodongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlMan;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private ActivityHuodongBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlMan,
      @NonNull RelativeLayout rlPhone, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.rlMan = rlMan;
    this.rlPhone = rlPhone;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHuodongBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false: the root comes back detached and without layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHuodongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_huodong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHuodongBinding bind(@NonNull View rootView) {
    // A break from the block below leaves id set to the lookup that failed, and control falls
    // through to the error message.
    int id;
    missingId: {
      id = R.id.rl_man;
      RelativeLayout rlMan = rootView.findViewById(id);
      if (rlMan == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = rootView.findViewById(id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityHuodongBinding((LinearLayout) rootView, rlMan, rlPhone, tv1, tv2);
    }
    // Turns the numeric id into its resource name for the message; a missing rl_phone, for
    // instance, reports a name ending in id/rl_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
