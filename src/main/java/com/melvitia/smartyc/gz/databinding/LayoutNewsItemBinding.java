/*
 * Binds the news list item layout, whose FrameLayout root holds sixteen required child views: two
 * LinearLayouts (llNor, llVideo), three ImageViews and eleven TextViews, several in pairs where
 * one name has a Video suffix, such as tvDate and tvDateVideo. inflate builds the tree and passes
 * it to bind, which resolves every field by ID before constructing the binding, so callers get
 * either a fully populated object or a NullPointerException naming the first absent ID.
 */
package com.melvitia.smartyc.gz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melvitia.smartyc.gz.R;

public final class LayoutNewsItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the view passed to bind, cast to
   * FrameLayout.
   */
  private final FrameLayout rootView;

  public final TextView infoTextView;

  public final ImageView ivPlay;

  public final ImageView ivYulantu;

  public final LinearLayout llNor;

  public final LinearLayout llVideo;

  public final ImageView newsImageView;

  public final TextView titleTextView;

  public final TextView titleVideo;

  public final TextView tvChakan;

  public final TextView tvChakanVideo;

  public final TextView tvDate;

  public final TextView tvDateVideo;

  public final TextView tvDianzan;

  public final TextView tvDianzanVideo;

  public final TextView tvPinglun;

  public final TextView tvPinglunVideo;

  /**
   * Private so instances come only from bind, after every view has been found non-null; the fields
   * are final and never reassigned.
   */
  private LayoutNewsItemBinding(FrameLayout rootView, TextView infoTextView, ImageView ivPlay,
      ImageView ivYulantu, LinearLayout llNor, LinearLayout llVideo, ImageView newsImageView,
      TextView titleTextView, TextView titleVideo, TextView tvChakan, TextView tvChakanVideo,
      TextView tvDate, TextView tvDateVideo, TextView tvDianzan, TextView tvDianzanVideo,
      TextView tvPinglun, TextView tvPinglunVideo) {
    this.rootView = rootView;
    this.infoTextView = infoTextView;
    this.ivPlay = ivPlay;
    this.ivYulantu = ivYulantu;
    this.llNor = llNor;
    this.llVideo = llVideo;
    this.newsImageView = newsImageView;
    this.titleTextView = titleTextView;
    this.titleVideo = titleVideo;
    this.tvChakan = tvChakan;
    this.tvChakanVideo = tvChakanVideo;
    this.tvDate = tvDate;
    this.tvDateVideo = tvDateVideo;
    this.tvDianzan = tvDianzan;
    this.tvDianzanVideo = tvDianzanVideo;
    this.tvPinglun = tvPinglun;
    this.tvPinglunVideo = tvPinglunVideo;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form passes a null parent, so the root gets no layout params from any
   * container.
   */
  public static LayoutNewsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNewsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params; when true, the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutNewsItemBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // id is updated before each lookup so that, after a break, it still holds the ID that failed.
    // Order matters for the message: if tv_date and tv_dianzan are both absent, tv_date is
    // reported because it is checked first and the later lookups never run.
    missingId: {
      id = R.id.info_text_view;
      // findViewById searches rootView and its descendants, so a view with this ID anywhere in the
      // tree satisfies the check.
      TextView infoTextView = rootView.findViewById(id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_yulantu;
      ImageView ivYulantu = rootView.findViewById(id);
      if (ivYulantu == null) {
        break missingId;
      }

      id = R.id.ll_nor;
      LinearLayout llNor = rootView.findViewById(id);
      if (llNor == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.news_image_view;
      ImageView newsImageView = rootView.findViewById(id);
      if (newsImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.title_video;
      TextView titleVideo = rootView.findViewById(id);
      if (titleVideo == null) {
        break missingId;
      }

      id = R.id.tv_chakan;
      TextView tvChakan = rootView.findViewById(id);
      if (tvChakan == null) {
        break missingId;
      }

      id = R.id.tv_chakan_video;
      TextView tvChakanVideo = rootView.findViewById(id);
      if (tvChakanVideo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_video;
      TextView tvDateVideo = rootView.findViewById(id);
      if (tvDateVideo == null) {
        break missingId;
      }

      id = R.id.tv_dianzan;
      TextView tvDianzan = rootView.findViewById(id);
      if (tvDianzan == null) {
        break missingId;
      }

      id = R.id.tv_dianzan_video;
      TextView tvDianzanVideo = rootView.findViewById(id);
      if (tvDianzanVideo == null) {
        break missingId;
      }

      id = R.id.tv_pinglun;
      TextView tvPinglun = rootView.findViewById(id);
      if (tvPinglun == null) {
        break missingId;
      }

      id = R.id.tv_pinglun_video;
      TextView tvPinglunVideo = rootView.findViewById(id);
      if (tvPinglunVideo == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a FrameLayout.
      return new LayoutNewsItemBinding((FrameLayout) rootView, infoTextView, ivPlay, ivYulantu,
          llNor, llVideo, newsImageView, titleTextView, titleVideo, tvChakan, tvChakanVideo, tvDate,
          tvDateVideo, tvDianzan, tvDianzanVideo, tvPinglun, tvPinglunVideo);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
