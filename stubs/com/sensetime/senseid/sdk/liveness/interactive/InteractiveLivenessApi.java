// Stand-in for the SenseTime interactive liveness SDK (no registry serves it; it needs a camera and a licence):
// with no licence and no camera here, init and start answer ERROR_LICENSE_FILE_NOT_FOUND and nothing is ever
// detected.
package com.sensetime.senseid.sdk.liveness.interactive;

import android.content.Context;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;

public final class InteractiveLivenessApi {
    private InteractiveLivenessApi() {
    }

    public static ResultCode init(Context context, String apiKey, String apiSecret, String licensePath,
                                  String modelPath, OnLivenessListener listener) {
        return ResultCode.ERROR_LICENSE_FILE_NOT_FOUND;
    }

    public static ResultCode start(int[] sequences, int difficulty) {
        return ResultCode.ERROR_LICENSE_FILE_NOT_FOUND;
    }

    public static void cancel() {
    }

    public static void inputData(byte[] data, PixelFormat format, Size previewSize, Size screenSize, Size viewSize,
                                 boolean frontCamera, int orientation, BoundInfo bound) {
    }
}
