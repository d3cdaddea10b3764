/*
 * Binds the ad item layout, whose root is itself the ad ImageView. inflate builds the view and
 * passes it to bind, which null-checks it and stores the same object as both the root and
 * adImageView.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutNewsAdItemBinding implements ViewBinding {
  private final ImageView rootView;

  public final ImageView adImageView;

  private LayoutNewsAdItemBinding(ImageView rootView, ImageView adImageView) {
    this.rootView = rootView;
    this.adImageView = adImageView;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  public static LayoutNewsAdItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNewsAdItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_news_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutNewsAdItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup happens here: the root is the ad image, so adImageView and getRoot() return one
    // object, and a root that is not an ImageView fails this cast with ClassCastException.
    ImageView adImageView = (ImageView) rootView;

    return new LayoutNewsAdItemBinding((ImageView) rootView, adImageView);
  }
}
