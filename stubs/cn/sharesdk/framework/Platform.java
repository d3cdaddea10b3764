// Stand-in for ShareSDK's Platform (no registry serves it; its vendor's apps are not here): authorize() answers
// onComplete with the user a test set through ShareSDK.setUser, otherwise onCancel; share() answers onCancel.
// Answers come on the main thread, after the call returns.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener platformActionListener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        PlatformDb user = ShareSDK.userOf(name);
        return user != null ? user : new PlatformDb(null, null, null, null);
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        platformActionListener = listener;
    }

    /** Whether to sign in inside the vendor's app: there is none here, so it changes nothing. */
    public void SSOSetting(boolean disable) {
    }

    /**
     * This is true whenever a test has set a user, with no token that can expire, unlike ShareSDK,
     * which checks the stored authorization.
     */
    public boolean isAuthValid() {
        return ShareSDK.userOf(name) != null;
    }

    public void authorize() {
        PlatformActionListener listener = platformActionListener;
        boolean signedIn = isAuthValid();
        post(() -> {
            if (listener == null) {
                return;
            }
            if (signedIn) {
                listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<>());
            } else {
                listener.onCancel(this, ACTION_AUTHORIZING);
            }
        });
    }

    /**
     * The params are ignored and nothing is shared, unlike ShareSDK, which sends them to the
     * chosen platform.
     */
    public void share(ShareParams params) {
        PlatformActionListener listener = platformActionListener;
        post(() -> {
            if (listener != null) {
                listener.onCancel(this, ACTION_SHARE);
            }
        });
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String titleUrl;
        private Bitmap imageData;

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
