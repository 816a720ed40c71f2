// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android:SensorsAnalyticsSDK, not served):
// analytics is a service, not rebuilt; events, properties and ids are taken and reported nowhere. SensorsDataAPI: until sharedInstance(context, serverUrl, mode) has set it up, sharedInstance() gives the
// empty implementation.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

public class SensorsDataAPI {
    private static volatile SensorsDataAPI instance;
    private static final SensorsDataAPI EMPTY = new SensorsDataAPIEmptyImplementation();

    public enum DebugMode {
        DEBUG_OFF,
        DEBUG_ONLY,
        DEBUG_AND_TRACK
    }

    SensorsDataAPI() {
    }

    public static SensorsDataAPI sharedInstance() {
        SensorsDataAPI api = instance;
        return api != null ? api : EMPTY;
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context, String serverUrl, DebugMode debugMode) {
        if (instance == null) {
            instance = new SensorsDataAPI();
        }
        return instance;
    }

    public static boolean isSDKDisabled() {
        return false;
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void flush() {
    }

    public void registerSuperProperties(JSONObject superProperties) {
    }

    public void identify(String distinctId) {
    }

    public void login(String loginId) {
    }
}
