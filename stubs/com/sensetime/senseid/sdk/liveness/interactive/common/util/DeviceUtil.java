// Stand-in for the SenseTime interactive liveness SDK (no registry serves it; it needs a camera and a licence): the
// screen size.
package com.sensetime.senseid.sdk.liveness.interactive.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static Size getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }
}
