// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android:SensorsAnalyticsSDK, not served):
// analytics is a service, not rebuilt; events, properties and ids are taken and reported nowhere. SensorsDataAPIEmptyImplementation: the instance before set-up.
package com.sensorsdata.analytics.android.sdk;

public class SensorsDataAPIEmptyImplementation extends SensorsDataAPI {
    SensorsDataAPIEmptyImplementation() {
    }
}
