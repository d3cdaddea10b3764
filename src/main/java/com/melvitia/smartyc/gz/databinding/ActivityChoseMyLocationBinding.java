/*
 * Gives typed access to the activity_chose_my_location layout, whose views include three Spinner
 * widgets, a title row and text views. inflate turns the layout into a view tree, optionally
 * attaches it to a parent, and passes the root to bind. bind resolves the nine required ids in
 * order and returns a binding only when all of them resolve; otherwise it throws with the missing
 * id's resource name.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityChoseMyLocationBinding implements ViewBinding {
  /**
   * Private root, returned unchanged by getRoot for use as the activity's content view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appBarBack;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * The three spinners are separate fields with separate ids; bind checks spinner1, spinner2 and
   * spinner3 in that order, so a missing spinner1 is reported first.
   */
  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final Spinner spinner3;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming every reference is non-null.
   */
  private ActivityChoseMyLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appBarBack, @NonNull LinearLayout l1, @NonNull RelativeLayout rlTitle,
      @NonNull Spinner spinner1, @NonNull Spinner spinner2, @NonNull Spinner spinner3,
      @NonNull TextView tvCancle, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarBack = appBarBack;
    this.l1 = l1;
    this.rlTitle = rlTitle;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.spinner3 = spinner3;
    this.tvCancle = tvCancle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachment off, which gives the same result as the
   * three-argument form with those values.
   */
  @NonNull
  public static ActivityChoseMyLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoseMyLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the inflater never attaches the view on
    // its own. A true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_chose_my_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoseMyLocationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Each lookup searches rootView and all its descendants.
    missingId: {
      id = R.id.app_bar_back;
      TextView appBarBack = rootView.findViewById(id);
      if (appBarBack == null) {
        break missingId;
      }

      id = R.id.l1;
      // l1 is itself a LinearLayout found inside the root, distinct from the root view that
      // getRoot returns.
      LinearLayout l1 = rootView.findViewById(id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = rootView.findViewById(id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = rootView.findViewById(id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.spinner3;
      Spinner spinner3 = rootView.findViewById(id);
      if (spinner3 == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast means the layout's outermost element must be a LinearLayout; any other type
      // raises a ClassCastException here.
      return new ActivityChoseMyLocationBinding((LinearLayout) rootView, appBarBack, l1, rlTitle,
          spinner1, spinner2, spinner3, tvCancle, tvSure, tvTitle);
    }
    // The id reaching this line is always the one that failed, since every successful lookup falls
    // through to the next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
