/*
 * Binds layout activity_payment to fields under a LinearLayout root: two EditText inputs, three
 * TextView fields, an ImageButton and a RecyclerView. Callers either inflate through one of the
 * two overloads or pass an existing root to bind. bind searches for the seven ids in field order
 * and constructs the binding only when all are present; otherwise it throws a NullPointerException
 * with the missing resource name.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as EditText even though its name says TextView; bind casts the view found under
   * area_code_text_view to EditText, so the layout must use an EditText or a subclass there.
   */
  @NonNull
  public final EditText areaCodeTextView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final ImageButton historyButton;

  @NonNull
  public final TextView mobileMessageTextView;

  /**
   * bind casts the view at payment_button to TextView, which also accepts a Button, since Button
   * extends TextView.
   */
  @NonNull
  public final TextView paymentButton;

  @NonNull
  public final EditText paymentNumberEditText;

  /**
   * The binding only holds this RecyclerView; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView priceRecyclerView;

  private ActivityPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText areaCodeTextView, @NonNull TextView hintTextView,
      @NonNull ImageButton historyButton, @NonNull TextView mobileMessageTextView,
      @NonNull TextView paymentButton, @NonNull EditText paymentNumberEditText,
      @NonNull RecyclerView priceRecyclerView) {
    this.rootView = rootView;
    this.areaCodeTextView = areaCodeTextView;
    this.hintTextView = hintTextView;
    this.historyButton = historyButton;
    this.mobileMessageTextView = mobileMessageTextView;
    this.paymentButton = paymentButton;
    this.paymentNumberEditText = paymentNumberEditText;
    this.priceRecyclerView = priceRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflater returns the layout root, and only the addView
    // below can attach it.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // On the first null lookup, id still holds that resource; with payment_number_edit_text
    // missing, the break happens before price_recycler_view is searched, and the message names
    // payment_number_edit_text.
    missingId: {
      id = R.id.area_code_text_view;
      EditText areaCodeTextView = (EditText) rootView.findViewById(id);
      if (areaCodeTextView == null) {
        break missingId;
      }

      id = R.id.hint_text_view;
      TextView hintTextView = (TextView) rootView.findViewById(id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.history_button;
      ImageButton historyButton = (ImageButton) rootView.findViewById(id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.mobile_message_text_view;
      TextView mobileMessageTextView = (TextView) rootView.findViewById(id);
      if (mobileMessageTextView == null) {
        break missingId;
      }

      id = R.id.payment_button;
      TextView paymentButton = (TextView) rootView.findViewById(id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.payment_number_edit_text;
      EditText paymentNumberEditText = (EditText) rootView.findViewById(id);
      if (paymentNumberEditText == null) {
        break missingId;
      }

      id = R.id.price_recycler_view;
      RecyclerView priceRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (priceRecyclerView == null) {
        break missingId;
      }

      return new ActivityPaymentBinding((LinearLayout) rootView, areaCodeTextView, hintTextView,
          historyButton, mobileMessageTextView, paymentButton, paymentNumberEditText,
          priceRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
