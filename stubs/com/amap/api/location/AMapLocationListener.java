// Stand-in for AMap's location SDK (served, but it cannot give a position here): receives each fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
