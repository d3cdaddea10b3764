/*
 * Wraps a list-item layout whose root LinearLayout is also published as llTitle, alongside the one
 * child tvTitle. Both inflate overloads load R.layout.item_banshicuangkou_left and pass the root
 * to bind. bind casts the root, looks up the title text, and throws a NullPointerException naming
 * the id if that text is absent.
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

public final class ItemBanshicuangkouLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemBanshicuangkouLeftBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBanshicuangkouLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBanshicuangkouLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the item root. It is added to parent
    // only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_banshicuangkou_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBanshicuangkouLeftBinding bind(@NonNull View rootView) {
    // The root doubles as llTitle. This cast runs before any lookup, so a root of the wrong type
    // fails with ClassCastException before the missing-id check can run.
    LinearLayout llTitle = (LinearLayout) rootView;

    int id;
    // With one required child, the labelled block holds a single check. The break still carries
    // the failing id to the message below.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and llTitle refer to the same object, so getRoot() and llTitle are
      // interchangeable.
      return new ItemBanshicuangkouLeftBinding((LinearLayout) rootView, llTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
