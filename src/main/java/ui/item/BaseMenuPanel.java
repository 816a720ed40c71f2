/*
 * Abstract base for menu panels that holds a context, a type, a timestamp and two item lists: all
 * items and the selected ones.
 */
package ui.item;

import android.content.Context;

import app.stats3.ReportUtils;
import app.config10.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMenuPanel {

    public Context context;

    public int type = 3;
    public long timestamp;

    public List<MenuItem2> items = new ArrayList<>();

    public List<MenuItem2> selectedItems = new ArrayList<>();

    /**
     * Returns the primary server address when ReportUtils reports a white-list match, otherwise
     * the backup address.
     */
    public static String getBaseUrl() {
        if (ReportUtils.isInWhiteList()) {
            return RemoteConfig.getServerAddress();
        } else {
            return RemoteConfig.getBackupServerAddress();
        }
    }

    public BaseMenuPanel(Context context, int type) {
        this.context = context;
        this.type = type;
    }
}
