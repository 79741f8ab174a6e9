package com.quanevan.qingshuo.utils;

/**
 * Connectivity of the device (see app.util.NetworkUtils).
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected() {
        return app.util.NetworkUtils.isConnected();
    }

    public static boolean isWifiConnected() {
        return app.util.NetworkUtils.isWifiConnected();
    }
}
