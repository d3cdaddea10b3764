/*
 * Wraps an ad item whose root is itself an ImageView, so getRoot and adImageView return the same
 * view. Both inflate overloads create the view and pass it to bind, which is the only place a
 * binding is built.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

import java.util.Objects;

public final class LayoutAdItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView adImageView;

  private LayoutAdItemBinding(@NonNull ImageView rootView, @NonNull ImageView adImageView) {
    this.rootView = rootView;
    this.adImageView = adImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so it returns this layout's root
    // rather than the parent. When attachToParent is true, the root is added below, and that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdItemBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // There is no child lookup because the root is the image view; a root of any other type fails
    // here with ClassCastException.
    ImageView adImageView = (ImageView) rootView;

    return new LayoutAdItemBinding((ImageView) rootView, adImageView);
  }
}
