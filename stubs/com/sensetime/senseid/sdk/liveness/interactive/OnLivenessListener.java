// Stand-in for the SenseTime interactive liveness SDK (no registry serves it; it needs a camera and a licence):
// what the detection reports.
package com.sensetime.senseid.sdk.liveness.interactive;

import java.util.List;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.type.FaceDistance;
import com.sensetime.senseid.sdk.liveness.interactive.type.FaceState;

public interface OnLivenessListener {
    void onStatusUpdate(FaceState faceState, FaceDistance faceDistance);

    void onError(ResultCode resultCode);

    void onDetectOver(ResultCode resultCode, String livenessId, List imageResult);

    void onOnlineCheckBegin();

    void onAligned();

    void onMotionSet(int index, int motion);
}
