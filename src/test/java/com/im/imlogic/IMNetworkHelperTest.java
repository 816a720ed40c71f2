package com.im.imlogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class IMNetworkHelperTest {

    private static NetworkInfo network(int type, int subtype) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true,
                NetworkInfo.State.CONNECTED);
    }

    @Test
    public void readsTheConnectionAndDropsTheCachedOneWhenConnectivityChanges() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setRssi(-60);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, 0));

        IMNetworkHelper.regist(app);
        try {
            IMNetworkHelper.getAndResetNetworkChangeState();
            IMNetworkHelper.IMNetworkInfo info = IMNetworkHelper.getCurrentNetworkInfo(true);
            assertEquals(IMNetworkHelper.TYPE_WIFI, info.type);
            assertTrue(info.isAvailable());
            assertEquals(-60, info.wifiStrengths);

            // the connection changes: the last one read stands until the change is broadcast
            shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
            assertEquals(IMNetworkHelper.TYPE_WIFI, IMNetworkHelper.getCurrentNetworkInfo(false).type);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, IMNetworkHelper.getAndResetNetworkChangeState());
            assertEquals(0, IMNetworkHelper.getAndResetNetworkChangeState());
            assertEquals(IMNetworkHelper.TYPE_4G, IMNetworkHelper.getCurrentNetworkInfo(false).type);

            shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
            assertEquals(IMNetworkHelper.TYPE_2G, IMNetworkHelper.getCurrentNetworkInfo(true).type);
            shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA));
            assertEquals(IMNetworkHelper.TYPE_3G, IMNetworkHelper.getCurrentNetworkInfo(true).type);

            shadowOf(cm).setActiveNetworkInfo(null);
            info = IMNetworkHelper.getCurrentNetworkInfo(true);
            assertEquals(IMNetworkHelper.TYPE_NONE, info.type);
            assertFalse(info.isAvailable());
        } finally {
            IMNetworkHelper.unregist(app);
        }
        // no longer watching
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, IMNetworkHelper.getAndResetNetworkChangeState());
    }
}
