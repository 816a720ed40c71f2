package app.crashreport;

import app.core.AppStatus;
import app.config10.RemoteConfig;
import config.IntervalConfig;
import util.strings.StringDecoder;

public class ReportSettings implements AppStatus.Settings, IntervalConfig {

    @Override
    public long getCacheTtl() {
        return RemoteConfig.getInt(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 7200);
    }
    @Override
    public int getMaxRetries() {
        return RemoteConfig.getInt(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 5);
    }
    /** The time-out report's interval (SendTask): the cache time its twins read from this object, 7200 by default too. */
    @Override
    public long getInterval() {
        return getCacheTtl();
    }
    public ReportSettings(ConfigLoader loader) {}
}
