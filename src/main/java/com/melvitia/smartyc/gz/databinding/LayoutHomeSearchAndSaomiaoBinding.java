/*
 * Binds the layout_home_search_and_saomiao tree to its LinearLayout root plus an ImageButton, a
 * TagFlowLayout from an external flow-layout library and a TextView. The inflate overloads feed
 * bind, which resolves the three IDs in order and either builds the binding or throws for the
 * first absent one. All references are final, so the binding keeps the views that were found when
 * bind ran.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.justcode.hxl.flowlayout.TagFlowLayout;
import com.melvitia.smartyc.gz.R;

public final class LayoutHomeSearchAndSaomiaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the capitalised form of its QR_image_button ID; the weather layout's binding
   * looks up that same ID.
   */
  @NonNull
  public final ImageButton QRImageButton;

  @NonNull
  public final TagFlowLayout keyWordLayoutHot;

  @NonNull
  public final TextView searchHome;

  private LayoutHomeSearchAndSaomiaoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton QRImageButton, @NonNull TagFlowLayout keyWordLayoutHot,
      @NonNull TextView searchHome) {
    this.rootView = rootView;
    this.QRImageButton = QRImageButton;
    this.keyWordLayoutHot = keyWordLayoutHot;
    this.searchHome = searchHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSearchAndSaomiaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSearchAndSaomiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_search_and_saomiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSearchAndSaomiaoBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block at the first one that is missing.
    int id;
    missingId: {
      id = R.id.QR_image_button;
      ImageButton QRImageButton = rootView.findViewById(id);
      if (QRImageButton == null) {
        break missingId;
      }

      id = R.id.key_word_layout_hot;
      // The result is cast to TagFlowLayout on assignment, so the view under key_word_layout_hot
      // must be that class or a subclass, or this line throws ClassCastException.
      TagFlowLayout keyWordLayoutHot = rootView.findViewById(id);
      if (keyWordLayoutHot == null) {
        break missingId;
      }

      id = R.id.search_home;
      TextView searchHome = rootView.findViewById(id);
      if (searchHome == null) {
        break missingId;
      }

      return new LayoutHomeSearchAndSaomiaoBinding((LinearLayout) rootView, QRImageButton,
          keyWordLayoutHot, searchHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
