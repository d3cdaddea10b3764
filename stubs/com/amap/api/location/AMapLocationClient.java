// Stand-in for AMap's location client (served, but it gets no position here: it needs its own service and its
// vendor's servers): startLocation reports, on the main thread, the newest last known location of the platform's
// GPS and network providers; error code 12 when there is none (or no permission to read one). Its district is the
// location's "district" extra when it has one (a test's location can), else what the platform's Geocoder gives.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    private void locate() {
        AMapLocationListener current = listener;
        if (current != null) {
            current.onLocationChanged(lastKnownLocation());
        }
    }

    /**
     * The running application, where the app (one client for the process) meets a test runner that starts a new
     * application for each test; else the context this client was made with.
     */
    private Context app() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app != null ? (Context) app : context;
        } catch (ReflectiveOperationException e) {
            return context;
        }
    }

    private AMapLocation lastKnownLocation() {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission, or no such provider: it gives nothing.
            }
        }
        if (newest == null) {
            return new AMapLocation(12, "no last known location from the GPS or network provider");
        }
        return new AMapLocation(newest, district(newest));
    }

    private String district(Location location) {
        if (location.getExtras() != null && location.getExtras().getString("district") != null) {
            return location.getExtras().getString("district");
        }
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(app(), Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getSubLocality();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
