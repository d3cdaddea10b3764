package com.melvitia.smartyc.zw.vedioservice.NetWork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Reports the strength of the current network to the agent: a level from 0 (none) to 4.
 */
public class NetWorkUtil {

    public interface OnNetWorkSignal {
        void call(int signal);
    }

    /**
     * On Wi-Fi the level comes from the received signal; on another connection it counts as full;
     * with no connection it is 0. The answer is given at once, on the calling thread.
     */
    public static void getNetWorkSignal(Context context, OnNetWorkSignal onNetWorkSignal) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        int signal = 0;
        if (info != null && info.isConnected()) {
            signal = 4;
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifi != null) signal = WifiManager.calculateSignalLevel(wifi.getConnectionInfo().getRssi(), 5);
            }
        }
        onNetWorkSignal.call(signal);
    }
}
