/*
 * Wraps the views of the activity_gz_main layout in one object, so callers reach each child
 * through a typed final field instead of repeated lookups. Both inflate overloads build the view
 * tree and hand its root to bind. bind finds each required child by id and throws at the first one
 * that is absent; otherwise it passes all of them to the private constructor. The fields are set
 * once there and never reassigned, so an instance stays tied to the tree it was built from.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;
import com.melvitia.smartyc.gz.widget.ZoomInRadioButton;

public final class ActivityGzMainBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind casts the root to ConstraintLayout, so a
   * layout whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainContentLayout;

  @NonNull
  public final ZoomInRadioButton mainTabConvenient;

  @NonNull
  public final ZoomInRadioButton mainTabGovernmentAffairs;

  @NonNull
  public final ZoomInRadioButton mainTabHome;

  @NonNull
  public final ZoomInRadioButton mainTabMy;

  @NonNull
  public final RadioGroup mainTabRadioGroup;

  @NonNull
  public final ZoomInRadioButton mainTabZhengwu;

  @NonNull
  public final ImageView newImageView;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlFirst;

  @NonNull
  public final View zgView;

  /**
   * Private, so instances come only from bind after every lookup returned non-null. Each argument
   * is stored as received, in the same order bind passes them.
   */
  private ActivityGzMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainContentLayout, @NonNull ZoomInRadioButton mainTabConvenient,
      @NonNull ZoomInRadioButton mainTabGovernmentAffairs, @NonNull ZoomInRadioButton mainTabHome,
      @NonNull ZoomInRadioButton mainTabMy, @NonNull RadioGroup mainTabRadioGroup,
      @NonNull ZoomInRadioButton mainTabZhengwu, @NonNull ImageView newImageView,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlFirst, @NonNull View zgView) {
    this.rootView = rootView;
    this.mainContentLayout = mainContentLayout;
    this.mainTabConvenient = mainTabConvenient;
    this.mainTabGovernmentAffairs = mainTabGovernmentAffairs;
    this.mainTabHome = mainTabHome;
    this.mainTabMy = mainTabMy;
    this.mainTabRadioGroup = mainTabRadioGroup;
    this.mainTabZhengwu = mainTabZhengwu;
    this.newImageView = newImageView;
    this.rl1 = rl1;
    this.rlFirst = rlFirst;
    this.zgView = zgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGzMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root comes back detached and without layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGzMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater derive layout params
    // from parent. It still returns the layout's own root rather than parent, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_gz_main, parent, false);
    // With attachToParent true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGzMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies exactly the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor call. The
    // lookups run top to bottom, so if main_tab_home and zg_view were both absent, only
    // main_tab_home would be reported.
    missingId: {
      id = R.id.main_content_layout;
      FrameLayout mainContentLayout = rootView.findViewById(id);
      if (mainContentLayout == null) {
        break missingId;
      }

      id = R.id.main_tab_convenient;
      ZoomInRadioButton mainTabConvenient = rootView.findViewById(id);
      if (mainTabConvenient == null) {
        break missingId;
      }

      id = R.id.main_tab_government_affairs;
      ZoomInRadioButton mainTabGovernmentAffairs = rootView.findViewById(id);
      if (mainTabGovernmentAffairs == null) {
        break missingId;
      }

      id = R.id.main_tab_home;
      ZoomInRadioButton mainTabHome = rootView.findViewById(id);
      if (mainTabHome == null) {
        break missingId;
      }

      id = R.id.main_tab_my;
      ZoomInRadioButton mainTabMy = rootView.findViewById(id);
      if (mainTabMy == null) {
        break missingId;
      }

      id = R.id.main_tab_radio_group;
      RadioGroup mainTabRadioGroup = rootView.findViewById(id);
      if (mainTabRadioGroup == null) {
        break missingId;
      }

      id = R.id.main_tab_zhengwu;
      ZoomInRadioButton mainTabZhengwu = rootView.findViewById(id);
      if (mainTabZhengwu == null) {
        break missingId;
      }

      id = R.id.new_image_view;
      ImageView newImageView = rootView.findViewById(id);
      if (newImageView == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_first;
      RelativeLayout rlFirst = rootView.findViewById(id);
      if (rlFirst == null) {
        break missingId;
      }

      id = R.id.zg_view;
      View zgView = rootView.findViewById(id);
      if (zgView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the same rootView is used both as the
      // search root and as the stored root.
      return new ActivityGzMainBinding((ConstraintLayout) rootView, mainContentLayout,
          mainTabConvenient, mainTabGovernmentAffairs, mainTabHome, mainTabMy, mainTabRadioGroup,
          mainTabZhengwu, newImageView, rl1, rlFirst, zgView);
    }
    // getResourceName gives the full package:type/entry form, so a missing zg_view produces a
    // message ending in id/zg_view instead of leaving a null field behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
