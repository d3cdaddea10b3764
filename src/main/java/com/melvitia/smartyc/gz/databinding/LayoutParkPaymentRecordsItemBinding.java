/*
 * Wraps one inflated payment-record list row, a RelativeLayout, in an object that holds direct
 * references to its twelve child views, so callers avoid repeated lookups. Callers either pass a
 * layout inflater to inflate, which builds the row from R.layout.layout_park_payment_records_item
 * and then runs bind, or pass an already built row straight to bind. bind resolves each required
 * child by id in a fixed order. It either returns a fully populated binding or throws, so an
 * instance never holds a null child reference.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutParkPaymentRecordsItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the row's top view to be a RelativeLayout,
   * otherwise a ClassCastException is thrown before this field is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llNoMore;

  @NonNull
  public final LinearLayout llYear;

  @NonNull
  public final TextView tvCarno;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateYear;

  @NonNull
  public final TextView tvMonthCard;

  @NonNull
  public final TextView tvParkMoney;

  @NonNull
  public final TextView tvParkName;

  @NonNull
  public final TextView tvParkTime;

  @NonNull
  public final TextView tvPayStatus;

  /**
   * Looked up under R.id.view and typed only as View, so callers get no widget-specific methods
   * without a cast.
   */
  @NonNull
  public final View view;

  private LayoutParkPaymentRecordsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llNoMore,
      @NonNull LinearLayout llYear, @NonNull TextView tvCarno, @NonNull TextView tvDate,
      @NonNull TextView tvDateYear, @NonNull TextView tvMonthCard, @NonNull TextView tvParkMoney,
      @NonNull TextView tvParkName, @NonNull TextView tvParkTime, @NonNull TextView tvPayStatus,
      @NonNull View view) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llNoMore = llNoMore;
    this.llYear = llYear;
    this.tvCarno = tvCarno;
    this.tvDate = tvDate;
    this.tvDateYear = tvDateYear;
    this.tvMonthCard = tvMonthCard;
    this.tvParkMoney = tvParkMoney;
    this.tvParkName = tvParkName;
    this.tvParkTime = tvParkTime;
    this.tvPayStatus = tvPayStatus;
    this.view = view;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParkPaymentRecordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row: no parent supplies layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParkPaymentRecordsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always given to the inflater as false, and parent only supplies layout
    // params. When the inflater attaches, it returns the parent instead of the row, so attaching
    // by hand below keeps root as the row's own top view for bind.
    View root = inflater.inflate(R.layout.layout_park_payment_records_item, parent, false);
    // Requires a non-null parent when attachToParent is true; with a null parent, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParkPaymentRecordsItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first child that was
    // not found.
    int id;
    // Each lookup that returns null breaks out of this labeled block; reaching the return inside
    // means all twelve children exist.
    missingId: {
      id = R.id.ll_content;
      // findViewById searches the root and its descendants, and the result is cast to the declared
      // type. A view with this id but of another class throws ClassCastException instead of
      // breaking out.
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_no_more;
      LinearLayout llNoMore = rootView.findViewById(id);
      if (llNoMore == null) {
        break missingId;
      }

      id = R.id.ll_year;
      LinearLayout llYear = rootView.findViewById(id);
      if (llYear == null) {
        break missingId;
      }

      id = R.id.tv_carno;
      TextView tvCarno = rootView.findViewById(id);
      if (tvCarno == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_year;
      TextView tvDateYear = rootView.findViewById(id);
      if (tvDateYear == null) {
        break missingId;
      }

      id = R.id.tv_month_card;
      TextView tvMonthCard = rootView.findViewById(id);
      if (tvMonthCard == null) {
        break missingId;
      }

      id = R.id.tv_park_money;
      TextView tvParkMoney = rootView.findViewById(id);
      if (tvParkMoney == null) {
        break missingId;
      }

      id = R.id.tv_park_name;
      TextView tvParkName = rootView.findViewById(id);
      if (tvParkName == null) {
        break missingId;
      }

      id = R.id.tv_park_time;
      TextView tvParkTime = rootView.findViewById(id);
      if (tvParkTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = rootView.findViewById(id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast requires the layout's top view to
      // be a RelativeLayout.
      return new LayoutParkPaymentRecordsItemBinding((RelativeLayout) rootView, llContent, llNoMore,
          llYear, tvCarno, tvDate, tvDateYear, tvMonthCard, tvParkMoney, tvParkName, tvParkTime,
          tvPayStatus, view);
    }
    // Reached only after a break. getResourceName gives the package:type/entry form, so if
    // ll_content is found but ll_no_more is not, the message ends with id/ll_no_more. An id with
    // no resource name makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
