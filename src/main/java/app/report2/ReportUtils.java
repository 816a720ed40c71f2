package app.report2;

import com.hl.live.utils.CommonsSDK;

import analytics.BaseImageLoader;

import app.AppRuntime;
import app.logging.NetworkMonitor;

public abstract class ReportUtils extends BaseImageLoader
{
    public static String getDeviceInfo()
    {
        return CommonsSDK.d(AppRuntime.application);
    }

    public static int getConnectionState()
    {
        if (NetworkMonitor.isWifi())
        {
            return 1;
        }
        if (NetworkMonitor.isMobile())
        {
            return NetworkMonitor.metered ? 4 : 5;
        }
        return 3;
    }
}
