package core;

import app.lang.KeyCombiner;

/** The app's install channel (the value app.bridge.AppConfig.getChannel hands the bridge), read by the recharge page. */
public class AppInfo {

    public static final String channel = KeyCombiner.combine("", "");
}
