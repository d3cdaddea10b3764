// Stand-in for the SenseTime interactive liveness SDK (no registry serves it; it needs a camera and a licence): the
// state of the face in the preview.
package com.sensetime.senseid.sdk.liveness.interactive.type;

public enum FaceState {
    COVERED,
    NORMAL
}
