/*
 * Binds the item_zhengwubanshi layout, rooted at a LinearLayout, to an object holding an image
 * view, a second LinearLayout, a WrapRecyclerView, a RelativeLayout and a text view. Either
 * inflate overload builds the tree and passes it to bind. bind resolves each child by ID in order
 * and constructs the object only if all five exist. Otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lijieandroid.corelib.widget.WrapRecyclerView;
import com.melvitia.smartyc.gz.R;

public final class ItemZhengwubanshiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconTitle;

  @NonNull
  public final LinearLayout llShadow;

  /**
   * Typed as the library's WrapRecyclerView, so the view with this ID in the layout must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WrapRecyclerView recycle;

  @NonNull
  public final RelativeLayout rlQingjing;

  @NonNull
  public final TextView tvTitle;

  private ItemZhengwubanshiBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIconTitle,
      @NonNull LinearLayout llShadow, @NonNull WrapRecyclerView recycle,
      @NonNull RelativeLayout rlQingjing, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIconTitle = ivIconTitle;
    this.llShadow = llShadow;
    this.recycle = recycle;
    this.rlQingjing = rlQingjing;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZhengwubanshiBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZhengwubanshiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the unattached root; adding it to parent happens only on request and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_zhengwubanshi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZhengwubanshiBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so a break reports the failing one. If recycle is missing,
    // iv_icon_title and ll_shadow are found, id stays at recycle, and rl_qingjing and tv_title are
    // skipped.
    missingId: {
      id = R.id.iv_icon_title;
      ImageView ivIconTitle = rootView.findViewById(id);
      if (ivIconTitle == null) {
        break missingId;
      }

      id = R.id.ll_shadow;
      LinearLayout llShadow = rootView.findViewById(id);
      if (llShadow == null) {
        break missingId;
      }

      id = R.id.recycle;
      WrapRecyclerView recycle = rootView.findViewById(id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.rl_qingjing;
      RelativeLayout rlQingjing = rootView.findViewById(id);
      if (rlQingjing == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All children were found; the root must still be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ItemZhengwubanshiBinding((LinearLayout) rootView, ivIconTitle, llShadow, recycle,
          rlQingjing, tvTitle);
    }
    // Reached only through a break, converting the failing ID to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
