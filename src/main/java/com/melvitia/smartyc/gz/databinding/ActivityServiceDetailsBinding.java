/*
 * Binds the twenty views of the activity_service_details layout: fourteen TextViews, a WebView,
 * four plain Views and an IndicatorsViewPager. inflate creates the layout and passes its root to
 * bind, and bind looks each id up in the alphabetical order of the fields. A binding is returned
 * only when all twenty exist. The first missing id aborts with a NullPointerException carrying its
 * resource name, so no partly filled binding reaches a caller.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager;
import com.melvitia.smartyc.gz.R;

public final class ActivityServiceDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView businessAddress;

  @NonNull
  public final TextView businessAddressTextView;

  @NonNull
  public final TextView callPhoneTextView;

  @NonNull
  public final TextView contacts;

  @NonNull
  public final TextView contactsTextView;

  @NonNull
  public final TextView daohangTextView;

  /**
   * Despite the field name, this is a WebView. The details_info_text_view entry must declare a
   * WebView or subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final WebView detailsInfoTextView;

  /**
   * line1 to line4 are typed as plain View, so any widget class under those ids binds. These
   * fields expose only the View API.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final TextView serviceArea;

  @NonNull
  public final TextView serviceAreaTextView;

  @NonNull
  public final IndicatorsViewPager serviceImagesPager;

  @NonNull
  public final TextView serviceInfoTextView;

  @NonNull
  public final TextView serviceTitle;

  /**
   * space1 and space2 are TextViews, so the layout must declare TextView or a subclass under those
   * ids.
   */
  @NonNull
  public final TextView space1;

  @NonNull
  public final TextView space2;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null. Each reference is stored as given, in the same order as the fields.
   */
  private ActivityServiceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView businessAddress, @NonNull TextView businessAddressTextView,
      @NonNull TextView callPhoneTextView, @NonNull TextView contacts,
      @NonNull TextView contactsTextView, @NonNull TextView daohangTextView,
      @NonNull WebView detailsInfoTextView, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull TextView phone,
      @NonNull TextView phoneTextView, @NonNull TextView serviceArea,
      @NonNull TextView serviceAreaTextView, @NonNull IndicatorsViewPager serviceImagesPager,
      @NonNull TextView serviceInfoTextView, @NonNull TextView serviceTitle,
      @NonNull TextView space1, @NonNull TextView space2) {
    this.rootView = rootView;
    this.businessAddress = businessAddress;
    this.businessAddressTextView = businessAddressTextView;
    this.callPhoneTextView = callPhoneTextView;
    this.contacts = contacts;
    this.contactsTextView = contactsTextView;
    this.daohangTextView = daohangTextView;
    this.detailsInfoTextView = detailsInfoTextView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.phone = phone;
    this.phoneTextView = phoneTextView;
    this.serviceArea = serviceArea;
    this.serviceAreaTextView = serviceAreaTextView;
    this.serviceImagesPager = serviceImagesPager;
    this.serviceInfoTextView = serviceInfoTextView;
    this.serviceTitle = serviceTitle;
    this.space1 = space1;
    this.space2 = space2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself, which bind
    // needs in order to search from it and cast it.
    View root = inflater.inflate(R.layout.activity_service_details, parent, false);
    if (attachToParent) {
      // addView runs before bind, so the views are already in the parent's hierarchy when the
      // references are taken.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.business_address;
      // findViewById matches the root itself or any descendant. A duplicate id in the tree yields
      // whichever match the search reaches first.
      TextView businessAddress = rootView.findViewById(id);
      if (businessAddress == null) {
        break missingId;
      }

      id = R.id.business_address_text_view;
      TextView businessAddressTextView = rootView.findViewById(id);
      if (businessAddressTextView == null) {
        break missingId;
      }

      id = R.id.call_phone_text_view;
      TextView callPhoneTextView = rootView.findViewById(id);
      if (callPhoneTextView == null) {
        break missingId;
      }

      id = R.id.contacts;
      TextView contacts = rootView.findViewById(id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.contacts_text_view;
      TextView contactsTextView = rootView.findViewById(id);
      if (contactsTextView == null) {
        break missingId;
      }

      id = R.id.daohang_text_view;
      TextView daohangTextView = rootView.findViewById(id);
      if (daohangTextView == null) {
        break missingId;
      }

      id = R.id.details_info_text_view;
      // The generic findViewById casts to WebView here. A TextView under this id would throw
      // ClassCastException, not take the missing-view path.
      WebView detailsInfoTextView = rootView.findViewById(id);
      if (detailsInfoTextView == null) {
        break missingId;
      }

      id = R.id.line1;
      // Because the target type is View, this lookup can only fail by returning null, never by a
      // cast error.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_text_view;
      TextView phoneTextView = rootView.findViewById(id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.service_area;
      TextView serviceArea = rootView.findViewById(id);
      if (serviceArea == null) {
        break missingId;
      }

      id = R.id.service_area_text_view;
      TextView serviceAreaTextView = rootView.findViewById(id);
      if (serviceAreaTextView == null) {
        break missingId;
      }

      id = R.id.service_images_pager;
      IndicatorsViewPager serviceImagesPager = rootView.findViewById(id);
      if (serviceImagesPager == null) {
        break missingId;
      }

      id = R.id.service_info_text_view;
      TextView serviceInfoTextView = rootView.findViewById(id);
      if (serviceInfoTextView == null) {
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = rootView.findViewById(id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.space1;
      TextView space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      TextView space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      // All twenty lookups must succeed before this line, and the root must also be a LinearLayout
      // for the cast to pass.
      return new ActivityServiceDetailsBinding((LinearLayout) rootView, businessAddress,
          businessAddressTextView, callPhoneTextView, contacts, contactsTextView, daohangTextView,
          detailsInfoTextView, line1, line2, line3, line4, phone, phoneTextView, serviceArea,
          serviceAreaTextView, serviceImagesPager, serviceInfoTextView, serviceTitle, space1,
          space2);
    }
    // If, say, only line3 and space2 are missing, the message names line3, the earlier of the two
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
