/*
 * Adds visible controls to the base player: a full-size thumbnail and a centred play button, both
 * starting playback on tap, and a title strip along the top that setUp fills. The base class calls
 * onStateChanged with true once the video is prepared and with false on release. This subclass
 * then hides or shows the thumbnail and button.
 */
package obrorel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The player with its controls: a thumbnail and a start button over the video, and the title on
 * top. A tap on either starts the video; they come back when it ends or is released.
 */
public class LuckyFrameLayoutControl extends LuckyFrameLayout {
    public ImageView thumbImageView;
    private final ImageView startButton;
    private final TextView titleTextView;

    public LuckyFrameLayoutControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so it lies beneath the button and title. The base class later inserts the
        // video at index 0, beneath all of them.
        addView(thumbImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        titleTextView = new TextView(context);
        addView(titleTextView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        OnClickListener start = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setUp has given a URL or while a video view exists, so a
                // double tap starts one playback.
                if (url != null && videoView == null) startVideo();
            }
        };
        thumbImageView.setOnClickListener(start);
        startButton.setOnClickListener(start);
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        titleTextView.setText(title);
    }

    @Override
    protected void onStateChanged(boolean playing) {
        int visibility = playing ? View.GONE : View.VISIBLE;
        thumbImageView.setVisibility(visibility);
        startButton.setVisibility(visibility);
    }
}
