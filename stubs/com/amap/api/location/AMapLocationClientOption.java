// Stand-in for AMap's location SDK (served, but it cannot give a position here): the options a client is given.
// The stand-in client gives one fix per start in any mode, so they change nothing.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setOnceLocation(boolean once) {
    }
}
