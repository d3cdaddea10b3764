/*
 * Wraps the item_search_result layout, exposing its RelativeLayout root plus one text view and one
 * image view. The inflate overloads create the tree and call bind, which checks both children by
 * ID. bind throws a NullPointerException naming whichever ID is missing first.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * Despite the tv prefix, this field holds an ImageView, and the lookup in bind assigns it as
   * one.
   */
  @NonNull
  public final ImageView tvX;

  private ItemSearchResultBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName,
      @NonNull ImageView tvX) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvX = tvX;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root unattached; adding it to parent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // If tv_name is missing, id stays at tv_name and tv_x is never searched.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_x;
      ImageView tvX = rootView.findViewById(id);
      if (tvX == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ItemSearchResultBinding((RelativeLayout) rootView, tvName, tvX);
    }
    // Converts the last tried ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
