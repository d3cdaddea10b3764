// Stand-in for the SenseTime interactive liveness SDK (no registry serves it; it needs a camera and a licence): the
// circle the face must be in.
package com.sensetime.senseid.sdk.liveness.interactive.type;

public class BoundInfo {
    /** Nothing is detected here, so the circle is not kept. */
    public BoundInfo(int x, int y, int radius) {
    }
}
