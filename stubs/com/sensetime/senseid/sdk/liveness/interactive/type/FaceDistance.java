// Stand-in for the SenseTime interactive liveness SDK (no registry serves it; it needs a camera and a licence): how
// far the face is from the camera.
package com.sensetime.senseid.sdk.liveness.interactive.type;

public enum FaceDistance {
    CLOSE,
    FAR
}
