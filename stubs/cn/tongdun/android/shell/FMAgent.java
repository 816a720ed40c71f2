// Stand-in for the TongDun device-risk SDK (cn.tongdun.android.shell, not a served package): device-risk services are
// not rebuilt; initWithCallback(..) answers at once with no device token (an empty string).
package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.inter.FMCallback;

import java.util.Map;

public class FMAgent {
    public static final String ENV_PRODUCTION = "product";
    public static final String OPTION_SKIP_GPS = "skipGPS";
    public static final String OPTION_DOMAIN = "domain";

    public static void initWithCallback(Context context, String env, Map<String, Object> options, FMCallback callback) {
        if (callback != null) {
            callback.onEvent("");
        }
    }
}
