/*
 * Sends one HTTP GET to the manager's baseUrl with the given path appended. It reads only the
 * response code so the request completes, and it ignores any failure. The connection is
 * disconnected whenever one was opened.
 */
package app.player.cache;

import java.net.HttpURLConnection;
import java.net.URL;

public class UrlPingRunnable implements Runnable {
    public final CacheServerManager.ProxyEventAdapter owner;
    public final String url;

    public UrlPingRunnable(CacheServerManager.ProxyEventAdapter caller, String stream) {
        this.owner = caller;
        this.url = stream;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(owner.outer.baseUrl + url).openConnection();
            connection.getResponseCode();
        } catch (Exception e) {
            // ignore
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
