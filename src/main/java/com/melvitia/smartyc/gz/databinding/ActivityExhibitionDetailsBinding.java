/*
 * Binds the exhibition details layout, whose root is a RelativeLayout, to nineteen typed child
 * references: twelve TextViews, an ImageButton, a WebView, an IndicatorsViewPager and four plain
 * Views. Both inflate overloads end in bind. bind searches each id under the root in a fixed
 * order, then either builds the wrapper or throws a NullPointerException naming the first id it
 * could not find. Every field is final and set once, so the references stay tied to the tree that
 * was bound, and each new inflate yields an independent binding.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager;
import com.melvitia.smartyc.gz.R;

public final class ActivityExhibitionDetailsBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout because bind casts the bound root to that type; a
   * root of any other class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final TextView businessAddress;

  @NonNull
  public final TextView businessAddressTextView;

  @NonNull
  public final TextView callPhoneTextView;

  @NonNull
  public final TextView daohangTextView;

  /**
   * This field holds a WebView, whatever its name suggests, and bind looks it up as one, so its
   * content is set through WebView methods and not setText.
   */
  @NonNull
  public final WebView detailsInfoTextView;

  @NonNull
  public final TextView exhibitionTitle;

  @NonNull
  public final IndicatorsViewPager imagesPager;

  @NonNull
  public final TextView infoTextView;

  /**
   * line3, line4, space1 and space2 are typed as plain View, so bind accepts any view class under
   * those ids, and no cast can fail for them.
   */
  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView openTime;

  @NonNull
  public final TextView openTimeTextView;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final View space1;

  @NonNull
  public final View space2;

  @NonNull
  public final TextView viewCountTextView;

  /**
   * Takes the root and all nineteen children in field declaration order, and bind passes them
   * positionally. Adding a child means keeping the parameter and argument lists in step.
   */
  private ActivityExhibitionDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull TextView businessAddress,
      @NonNull TextView businessAddressTextView, @NonNull TextView callPhoneTextView,
      @NonNull TextView daohangTextView, @NonNull WebView detailsInfoTextView,
      @NonNull TextView exhibitionTitle, @NonNull IndicatorsViewPager imagesPager,
      @NonNull TextView infoTextView, @NonNull View line3, @NonNull View line4,
      @NonNull TextView notice, @NonNull TextView openTime, @NonNull TextView openTimeTextView,
      @NonNull TextView phone, @NonNull TextView phoneTextView, @NonNull View space1,
      @NonNull View space2, @NonNull TextView viewCountTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.businessAddress = businessAddress;
    this.businessAddressTextView = businessAddressTextView;
    this.callPhoneTextView = callPhoneTextView;
    this.daohangTextView = daohangTextView;
    this.detailsInfoTextView = detailsInfoTextView;
    this.exhibitionTitle = exhibitionTitle;
    this.imagesPager = imagesPager;
    this.infoTextView = infoTextView;
    this.line3 = line3;
    this.line4 = line4;
    this.notice = notice;
    this.openTime = openTime;
    this.openTimeTextView = openTimeTextView;
    this.phone = phone;
    this.phoneTextView = phoneTextView;
    this.space1 = space1;
    this.space2 = space2;
    this.viewCountTextView = viewCountTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExhibitionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExhibitionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root even when a parent is
    // given. Attaching here would return the parent, which bind would then treat as the root.
    View root = inflater.inflate(R.layout.activity_exhibition_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExhibitionDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field declaration order, so for a layout missing both notice and phone,
      // the error names notice, the earlier one.
      id = R.id.back_image_button;
      ImageButton backImageButton = rootView.findViewById(id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.business_address;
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

      id = R.id.daohang_text_view;
      TextView daohangTextView = rootView.findViewById(id);
      if (daohangTextView == null) {
        break missingId;
      }

      id = R.id.details_info_text_view;
      // Assigning the found view to a WebView variable inserts a cast. If details_info_text_view
      // were another view type, bind would end with ClassCastException rather than the missing-id
      // NullPointerException.
      WebView detailsInfoTextView = rootView.findViewById(id);
      if (detailsInfoTextView == null) {
        break missingId;
      }

      id = R.id.exhibition_title;
      TextView exhibitionTitle = rootView.findViewById(id);
      if (exhibitionTitle == null) {
        break missingId;
      }

      id = R.id.images_pager;
      // Like the WebView above, the pager is cast on assignment, so only an IndicatorsViewPager or
      // a subclass under images_pager gets past this step.
      IndicatorsViewPager imagesPager = rootView.findViewById(id);
      if (imagesPager == null) {
        break missingId;
      }

      id = R.id.info_text_view;
      TextView infoTextView = rootView.findViewById(id);
      if (infoTextView == null) {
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

      id = R.id.notice;
      TextView notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.open_time;
      TextView openTime = rootView.findViewById(id);
      if (openTime == null) {
        break missingId;
      }

      id = R.id.open_time_text_view;
      TextView openTimeTextView = rootView.findViewById(id);
      if (openTimeTextView == null) {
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

      id = R.id.space1;
      View space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      View space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.view_count_text_view;
      TextView viewCountTextView = rootView.findViewById(id);
      if (viewCountTextView == null) {
        break missingId;
      }

      return new ActivityExhibitionDetailsBinding((RelativeLayout) rootView, backImageButton,
          businessAddress, businessAddressTextView, callPhoneTextView, daohangTextView,
          detailsInfoTextView, exhibitionTitle, imagesPager, infoTextView, line3, line4, notice,
          openTime, openTimeTextView, phone, phoneTextView, space1, space2, viewCountTextView);
    }
    // The id left over from the failed step becomes its resource name, so a layout without the
    // pager gives a message ending in id/images_pager.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown before any wrapper exists, so a caller never receives a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
