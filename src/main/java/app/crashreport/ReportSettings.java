package app.crashreport;

import app.core.AppStatus;
import app.config10.RemoteConfig;
import util.strings.StringDecoder;

public class ReportSettings implements AppStatus.Settings {

    @Override
    public long getCacheTtl() {
        return RemoteConfig.getInt(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 7200);
    }
    @Override
    public int getMaxRetries() {
        return RemoteConfig.getInt(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 5);
    }
    public ReportSettings(ConfigLoader loader) {}
}
