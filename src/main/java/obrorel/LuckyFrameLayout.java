package obrorel;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * A video player view on the platform's VideoView. Only one plays at a time: starting one
 * releases the one playing before.
 */
public class LuckyFrameLayout extends FrameLayout {
    private static LuckyFrameLayout current;

    protected String url;
    protected String title;
    protected int screen;
    protected VideoView videoView;

    public LuckyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, String title, int screen) {
        this.url = url;
        this.title = title;
        this.screen = screen;
    }

    /** Plays url from the start, under the views of the layout until it is prepared. */
    public void startVideo() {
        releaseAllVideos();
        current = this;
        videoView = new VideoView(getContext());
        addView(videoView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setMediaController(new MediaController(getContext()));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onStateChanged(true);
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                return true;
            }
        });
        videoView.setVideoPath(url);
    }

    /** Stops the video and shows the layout as before it started. */
    public void release() {
        if (videoView != null) {
            videoView.stopPlayback();
            removeView(videoView);
            videoView = null;
        }
        if (current == this) current = null;
        onStateChanged(false);
    }

    /** Called when the video starts showing (true) or is gone again (false). */
    protected void onStateChanged(boolean playing) {
    }

    public static void releaseAllVideos() {
        if (current != null) current.release();
    }
}
