// Stand-in for the SenseTime interactive liveness SDK (no registry serves it; it needs a camera and a licence): the
// base of the liveness screen. There is no camera here, so the preview stays empty and gives no frames.
package com.sensetime.senseid.sdk.liveness.interactive;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;

public abstract class LivenessActivity extends Activity {
    protected boolean checkPermission(String... permissions) {
        for (String permission : permissions) {
            if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected void initCameraView(int viewId, boolean frontCamera, Size previewSize, Size screenSize) {
    }

    protected byte[] getPreviewData() {
        return null;
    }

    protected int getCameraOrientation() {
        return 0;
    }

    /** RESULT_OK for OK; otherwise the screen's error number, 4 being "licence not found". */
    protected int convertResultCode(ResultCode code) {
        switch (code) {
            case OK:
                return RESULT_OK;
            default:
                return 4;
        }
    }
}
