package com.talrirel.common.veriface.liveness;

import java.util.List;

/**
 * The last successful liveness check: its id and the images it returned.
 */
public class MotionLivenessImageHolder {
    private static String liveness_id;
    private static List imageData;

    public static String getLiveness_id() {
        return liveness_id;
    }

    public static void setLiveness_id(String id) {
        liveness_id = id;
    }

    public static void setImageData(List data) {
        imageData = data;
    }
}
