/*
 * Tracks the device's active network type and whether a mobile link counts as metered, keeping the
 * results in static fields. The receiver field records the time of each matching broadcast and
 * schedules refreshNetworkState on a secondary handler thread; NetworkRefreshTask and the first
 * getActiveNetworkInfo call run the same refresh. When the type changes and a listener is set,
 * pooled HTTP/2 connections are deactivated and dropped and the IP-status and DNS caches are
 * emptied. Any type change also sends an ACTION_CONNECTIVITY broadcast. appContext has to be set
 * before any refresh runs.
 */
package app.logging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.bootstrap.ConfigBootstrap;
import app.core.AppStatus;
import app.crashreport.ConfigLoader;
import app.dns.DnsCache;
import task2.BaseTask;
import util.strings.StringDecoder;
import app.util6.StringCodec;
import app.util8.ThreadHandlers;

import com.hl.network.dns.IPStatusCache;

import net.http2.Http2ConnectionPool;

import java.util.Map;

public class NetworkMonitor
{
    public static NetworkMonitor.NetworkListener listener;
    public static Context appContext;
    public static NetworkInfo activeNetworkInfo;
    public static final String ACTION_CONNECTIVITY = StringCodec.encode("", "");

    static
    {
        StringCodec.encode("", "");
    }

    /**
     * -1 means no connected network; otherwise it holds the type of the last connected network,
     * which isMobile and isWifi compare against 0 and 1.
     */
    public static int networkType = -1;
    public static boolean metered = false;
    public static boolean checked = false;
    public static long lastChangeTime;
    public static BroadcastReceiver receiver = new BroadcastReceiver()
    {
        public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent)
        {
            if (paramAnonymousIntent.getAction().equals(StringCodec.encode("", "")))
            {
                NetworkMonitor.lastChangeTime = System.currentTimeMillis();
                ThreadHandlers.postSecondary(new Runnable()
                {
                    public void run()
                    {
                        NetworkMonitor.refreshNetworkState();
                    }
                });
            }
        }
    };

    public static NetworkInfo getActiveNetworkInfo()
    {
        // Refreshes lazily at most once, because the refresh sets checked; after that the value
        // changes only when something else calls refreshNetworkState.
        if (!NetworkMonitor.checked && NetworkMonitor.activeNetworkInfo == null && NetworkMonitor.appContext != null)
        {
            NetworkMonitor.refreshNetworkState();
        }
        return NetworkMonitor.activeNetworkInfo;
    }

    public static boolean isMobile()
    {
        return NetworkMonitor.networkType == 0;
    }

    public static void refreshNetworkState()
    {
        int previousType = NetworkMonitor.networkType;
        NetworkMonitor.checked = true;
        // Resetting before the query means a failed query, a missing network or a disconnected
        // network all leave the type at -1; metered keeps its previous value in those cases.
        NetworkMonitor.networkType = -1;
        // appContext is dereferenced without a null check, so it must be set before this method
        // runs.
        ConnectivityManager connMgr = (ConnectivityManager) NetworkMonitor.appContext.getSystemService(StringCodec.encode("", ""));
        if (connMgr != null)
        {
            NetworkInfo aNetworkInfo = null;
            try
            {
                aNetworkInfo = connMgr.getActiveNetworkInfo();
                NetworkMonitor.activeNetworkInfo = aNetworkInfo;
            }
            catch (Exception localException)
            {
            }
            if (aNetworkInfo != null)
            {
                int type = aNetworkInfo.getType();
                boolean bool = aNetworkInfo.isConnected();
                StringCodec.encode("", "");
                StringCodec.encode("", "");
                if (bool)
                {
                    NetworkMonitor.networkType = type;
                    // checked is already true, so this call cannot re-enter refreshNetworkState
                    // and simply returns the info stored just above.
                    NetworkInfo info = getActiveNetworkInfo();
                    boolean isMetered;
                    // The condition reduces to type 0. For that type, subtypes 8, 9, 12, 13, 14
                    // and 15 mark the link as metered, and every other subtype or type does not.
                    if (info != null && info.isConnected() && info.getType() != 1 && info.getType() == 0)
                    {
                        switch (info.getSubtype())
                        {
                            default:
                                isMetered = false;
                                break;
                            case 8:
                            case 9:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                                isMetered = true;
                                break;
                        }
                    }
                    else
                    {
                        isMetered = false;
                    }
                    NetworkMonitor.metered = isMetered;
                }
            }
        }

        // Cache resets run only on a real type change with a listener set. For example, going from
        // 1 to 0 increments AppStatus.launchCount and empties the connection pool, so later
        // requests cannot take a connection pooled on the old network.
        if (networkType != previousType && listener != null)
        {
            String configName = ConfigLoader.configName;
            AppStatus.launchCount++;
            Http2ConnectionPool pool = Http2ConnectionPool.getInstance();
            for (Map.Entry<String, BaseTask> entry : pool.connections.entrySet())
            {
                entry.getValue().active = false;
            }
            pool.connections.clear();
            IPStatusCache.getInstance().statusMap.clear();
            DnsCache.getInstance().entries.clear();
            AppStatus.reportEvent(StringDecoder.decode("", ""));
            ConfigBootstrap bootstrap = ConfigBootstrap.INSTANCE;
        }

        // Sent on every type change whether or not a listener is set, for example from 1 to -1
        // when the connection drops.
        if (NetworkMonitor.networkType != previousType)
        {
            Intent localIntent = new Intent(ACTION_CONNECTIVITY);
            appContext.sendBroadcast(localIntent);
        }
    }

    public static boolean isWifi()
    {
        return NetworkMonitor.networkType == 1;
    }

    /**
     * Declares no methods; refreshNetworkState only tests whether listener is non-null.
     */
    public static abstract interface NetworkListener
    {
    }
}
