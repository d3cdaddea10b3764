/*
 * Gives typed access to the activity_user_info layout: a LinearLayout root with six child views,
 * among them text views, an image view, a text input and a nested LinearLayout. inflate builds the
 * tree and calls bind, which finds each child by ID in a fixed order and wraps them with the root
 * in one binding with final fields. bind also accepts a tree the caller inflated from this layout.
 * The first missing ID, or a root of another type, ends in an exception, so no binding is made
 * with views left out.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, so the caller can attach or show the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field, set once by the constructor and non-null, since bind checks each
   * lookup first.
   */
  @NonNull
  public final TextView accountTextView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final ImageView headImageView;

  /**
   * The field is declared as EditText, so the view with this ID must be an editable text input for
   * bind to succeed.
   */
  @NonNull
  public final EditText nickNameTextView;

  @NonNull
  public final TextView saveTextView;

  /**
   * Private constructor: bind is the only entry point, and it passes only views already checked.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountTextView, @NonNull LinearLayout addressLayout,
      @NonNull TextView addressTextView, @NonNull ImageView headImageView,
      @NonNull EditText nickNameTextView, @NonNull TextView saveTextView) {
    this.rootView = rootView;
    this.accountTextView = accountTextView;
    this.addressLayout = addressLayout;
    this.addressTextView = addressTextView;
    this.headImageView = headImageView;
    this.nickNameTextView = nickNameTextView;
    this.saveTextView = saveTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root, which bind needs; the manual addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // Requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id
    // naming that view; for example, a missing head_image_view stops the search before
    // nick_name_text_view and save_text_view are tried.
    missingId: {
      id = R.id.account_text_view;
      TextView accountTextView = rootView.findViewById(id);
      if (accountTextView == null) {
        break missingId;
      }

      id = R.id.address_layout;
      LinearLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_text_view;
      TextView addressTextView = rootView.findViewById(id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.head_image_view;
      ImageView headImageView = rootView.findViewById(id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.nick_name_text_view;
      EditText nickNameTextView = rootView.findViewById(id);
      if (nickNameTextView == null) {
        break missingId;
      }

      id = R.id.save_text_view;
      TextView saveTextView = rootView.findViewById(id);
      if (saveTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityUserInfoBinding((LinearLayout) rootView, accountTextView, addressLayout,
          addressTextView, headImageView, nickNameTextView, saveTextView);
    }
    // Turns the failing ID into its resource name so the exception reports which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
