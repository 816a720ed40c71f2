/*
 * A broadcast receiver that, on each broadcast, checks the networks known to the connectivity
 * service and asks ConfigManager to reload when any of them counts as connected. A network counts
 * if its NetworkInfo reports connected or cannot be obtained. A null or empty network list also
 * leads to a reload, so the reload is skipped only when every listed network reports disconnected.
 */
package app.netmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import app.network.probe.ConfigManager;

import util.strings.StringDecoder;

public class NetworkChangeReceiver extends BroadcastReceiver {
    static {
        StringDecoder.a("", "");
    }

    public NetworkChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StringDecoder.a("", "");
        // 获取连接管理器
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.a("", ""));
        boolean connected = false;
        Network[] netArray = cm.getAllNetworks();
        // The loop never exits early; once connected is true, later networks cannot set it back to
        // false.
        if (netArray != null && netArray.length > 0) {
            // 遍历各网络链接信息
            for (int i = 0; i < netArray.length; i++) {
                // 获取每个网络的链接信息
                NetworkInfo info = cm.getNetworkInfo(netArray[i]);
                // 判断网络是否处于连接状态
                if (info != null) {
                    info.getTypeName();
                    StringDecoder.a("", "");
                    info.isConnected();
                    if (!info.isConnected()) {
                        continue;
                    }
                }
                // 无法获取链接信息的网络也视为已连接
                connected = true;
            }
        } else {
            connected = true;
        }

        if (connected) {
            ConfigManager.getInstance().reload();
        }
    }
}
