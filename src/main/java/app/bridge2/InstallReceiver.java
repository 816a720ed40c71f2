package app.bridge2;

import android.content.Context;
import android.content.Intent;

import com.appsflyer.MultipleInstallBroadcastReceiver;

import app.lang.KeyCombiner;
import app.logging.FileLogger;
import app.util2.AttributionTracker;

/**
 * 作用: AppsFlyer多重安装广播接收器。
 * 功能: 根据AttributionTracker判断是否将广播交给父类处理。
 *
 * @see MultipleInstallBroadcastReceiver
 */
public class InstallReceiver extends MultipleInstallBroadcastReceiver {
    /**
     * 接收安装广播。
     * <p>
     * 流程: 检查 canReport()，为true时才将广播传递给上层 MultipleInstallBroadcastReceiver 处理。
     *
     * @param context 上下文
     * @param intent  广播 Intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        AttributionTracker tracker = AttributionTracker.getInstance();
        boolean canReport = tracker.canReport();
        String tag = KeyCombiner.combine("", "");
        String msg = KeyCombiner.combine("", "") + canReport;
        FileLogger.logMessage(tag, msg);
        if (canReport) {
            super.onReceive(context, intent);
        }
    }
}
