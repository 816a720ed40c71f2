package com.im.imlogic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

/**
 * The IM layer's view of the network: the current connection (type, availability, signal strengths) and whether
 * it changed since the last look. regist() starts watching connectivity changes, unregist() stops.
 *
 * Types: 0 none, 1 Wi-Fi, 2 2G, 3 3G, 4 4G and newer mobile networks, 5 another connection (ethernet...).
 * Strengths: Wi-Fi RSSI in dBm, mobile GSM ASU (0..31); 10000 when unknown.
 */
public class IMNetworkHelper {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_2G = 2;
    public static final int TYPE_3G = 3;
    public static final int TYPE_4G = 4;
    public static final int TYPE_OTHER = 5;
    public static final int STRENGTH_UNKNOWN = 10000;

    public static class IMNetworkInfo {
        public int type = TYPE_NONE;
        public boolean available;
        public boolean connected;
        public int wifiStrengths = STRENGTH_UNKNOWN;
        public int mobileStrengths = STRENGTH_UNKNOWN;

        public boolean isAvailable() {
            return available;
        }
    }

    private static Context context;
    private static IMNetworkInfo current;
    /** Counts the connectivity changes seen since the last getAndResetNetworkChangeState(). */
    private static long changeState;
    private static BroadcastReceiver receiver;

    public static synchronized void regist(Context ctx) {
        if (ctx == null || receiver != null) {
            return;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                synchronized (IMNetworkHelper.class) {
                    changeState++;
                    current = null;
                }
            }
        };
        try {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            receiver = null;
        }
    }

    public static synchronized void unregist(Context ctx) {
        if (receiver == null) {
            return;
        }
        try {
            (ctx != null ? ctx : context).unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        receiver = null;
    }

    public static synchronized long getAndResetNetworkChangeState() {
        long state = changeState;
        changeState = 0;
        return state;
    }

    /** The current connection; refresh reads it anew, else the last one read is given. Null before regist(). */
    public static synchronized IMNetworkInfo getCurrentNetworkInfo(boolean refresh) {
        if (!refresh && current != null) {
            return current;
        }
        if (context == null) {
            return null;
        }
        current = read(context);
        return current;
    }

    private static IMNetworkInfo read(Context ctx) {
        IMNetworkInfo info = new IMNetworkInfo();
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = cm != null ? cm.getActiveNetworkInfo() : null;
            if (active == null) {
                return info;
            }
            info.available = active.isAvailable();
            info.connected = active.isConnected();
            if (active.getType() == ConnectivityManager.TYPE_WIFI) {
                info.type = TYPE_WIFI;
                WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifi != null ? wifi.getConnectionInfo() : null;
                if (wifiInfo != null) {
                    info.wifiStrengths = wifiInfo.getRssi();
                }
            } else if (active.getType() == ConnectivityManager.TYPE_MOBILE) {
                info.type = mobileType(active.getSubtype());
                TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                SignalStrength signal = tm != null ? tm.getSignalStrength() : null;
                if (signal != null) {
                    info.mobileStrengths = signal.getGsmSignalStrength();
                }
            } else {
                info.type = TYPE_OTHER;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    private static int mobileType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return TYPE_OTHER;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return TYPE_3G;
            default:
                return TYPE_4G;
        }
    }
}
