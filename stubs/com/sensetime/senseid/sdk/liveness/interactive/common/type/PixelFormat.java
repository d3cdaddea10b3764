// Stand-in for the SenseTime interactive liveness SDK (no registry serves it; it needs a camera and a licence): the
// format of a preview frame.
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public enum PixelFormat {
    NV21
}
