/*
 * Binds the activity_all_service layout, whose root is a ConstraintLayout, to twelve typed child
 * views. These are a back button, a toolbar, a status-bar placeholder, two RecyclerViews, and the
 * image and text views shown under the weather and date names. inflate creates the tree and passes
 * the root to bind. bind resolves each id in a fixed order and returns an instance only after all
 * twelve are found. Callers use getRoot as the screen content and the fields to reach the
 * children.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityAllServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView cityNameTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final RecyclerView serviceClassesRecyclerView;

  @NonNull
  public final RecyclerView serviceRecyclerView;

  /**
   * Typed as plain View, so any widget class that carries status_bar_view satisfies the lookup.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ImageView weatherBgImageView;

  @NonNull
  public final ImageView weatherIconImageView;

  @NonNull
  public final TextView weatherTempTextView;

  @NonNull
  public final TextView weatherTextView;

  @NonNull
  public final TextView weatherUnitTextView;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityAllServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView cityNameTextView,
      @NonNull TextView dateTextView, @NonNull RecyclerView serviceClassesRecyclerView,
      @NonNull RecyclerView serviceRecyclerView, @NonNull View statusBarView,
      @NonNull LinearLayout toolBar, @NonNull ImageView weatherBgImageView,
      @NonNull ImageView weatherIconImageView, @NonNull TextView weatherTempTextView,
      @NonNull TextView weatherTextView, @NonNull TextView weatherUnitTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cityNameTextView = cityNameTextView;
    this.dateTextView = dateTextView;
    this.serviceClassesRecyclerView = serviceClassesRecyclerView;
    this.serviceRecyclerView = serviceRecyclerView;
    this.statusBarView = statusBarView;
    this.toolBar = toolBar;
    this.weatherBgImageView = weatherBgImageView;
    this.weatherIconImageView = weatherIconImageView;
    this.weatherTempTextView = weatherTempTextView;
    this.weatherTextView = weatherTextView;
    this.weatherUnitTextView = weatherUnitTextView;
  }

  /**
   * Returns the ConstraintLayout type itself, not just View, so callers can use ConstraintLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params. The
    // attachToParent flag alone decides whether the root is added afterwards.
    View root = inflater.inflate(R.layout.activity_all_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllServiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each step overwrites id before its lookup. If back_button is present but city_name_text_view
    // is not, id is left at city_name_text_view when the break happens.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.city_name_text_view;
      TextView cityNameTextView = rootView.findViewById(id);
      if (cityNameTextView == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      TextView dateTextView = rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.service_classes_recycler_view;
      // The two RecyclerViews have separate ids and are checked separately; if either is absent,
      // the binding fails.
      RecyclerView serviceClassesRecyclerView = rootView.findViewById(id);
      if (serviceClassesRecyclerView == null) {
        break missingId;
      }

      id = R.id.service_recycler_view;
      RecyclerView serviceRecyclerView = rootView.findViewById(id);
      if (serviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      // An unchecked cast from findViewById's generic result: a view of the wrong class for any of
      // these ids throws ClassCastException at the assignment, not the missing-view exception.
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      LinearLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.weather_bg_image_view;
      ImageView weatherBgImageView = rootView.findViewById(id);
      if (weatherBgImageView == null) {
        break missingId;
      }

      id = R.id.weather_icon_image_view;
      ImageView weatherIconImageView = rootView.findViewById(id);
      if (weatherIconImageView == null) {
        break missingId;
      }

      id = R.id.weather_temp_text_view;
      TextView weatherTempTextView = rootView.findViewById(id);
      if (weatherTempTextView == null) {
        break missingId;
      }

      id = R.id.weather_text_view;
      TextView weatherTextView = rootView.findViewById(id);
      if (weatherTextView == null) {
        break missingId;
      }

      id = R.id.weather_unit_text_view;
      TextView weatherUnitTextView = rootView.findViewById(id);
      if (weatherUnitTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityAllServiceBinding((ConstraintLayout) rootView, backButton, cityNameTextView,
          dateTextView, serviceClassesRecyclerView, serviceRecyclerView, statusBarView, toolBar,
          weatherBgImageView, weatherIconImageView, weatherTempTextView, weatherTextView,
          weatherUnitTextView);
    }
    // getResourceName turns the numeric id left from the failed step into its resource name, so
    // the message points to the layout entry that needs to be restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
