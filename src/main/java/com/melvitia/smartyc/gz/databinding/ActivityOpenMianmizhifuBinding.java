/*
 * Wraps the activity_open_mianmizhifu layout in a typed holder. inflate builds the view tree and
 * hands it to bind, which looks up the button, the frame layout and the web view by ID and passes
 * them, with the root, to the private constructor. If any of those views is missing, binding stops
 * with a NullPointerException naming its ID, so a holder exists only when all three were found.
 * Callers display getRoot() and reach the child views through the public final fields.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityOpenMianmizhifuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnKaitong;

  @NonNull
  public final FrameLayout framelayoutOpenKahao;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityOpenMianmizhifuBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnKaitong, @NonNull FrameLayout framelayoutOpenKahao,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnKaitong = btnKaitong;
    this.framelayoutOpenKahao = framelayoutOpenKahao;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenMianmizhifuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenMianmizhifuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params against the
    // parent without adding it. Attaching is done just below, and only when asked; in that case
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_open_mianmizhifu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenMianmizhifuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed. The code after the block turns that ID into a name for the message.
    missingId: {
      id = R.id.btn_kaitong;
      Button btnKaitong = rootView.findViewById(id);
      if (btnKaitong == null) {
        break missingId;
      }

      id = R.id.framelayout_open_kahao;
      FrameLayout framelayoutOpenKahao = rootView.findViewById(id);
      if (framelayoutOpenKahao == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityOpenMianmizhifuBinding((LinearLayout) rootView, btnKaitong,
          framelayoutOpenKahao, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
