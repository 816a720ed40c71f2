/*
 * Process-wide manager for the local cache server. getInstance builds one instance that holds the
 * application context and hooks a ProxyEventAdapter to the shared CacheHttpServer as its listener.
 * toProxyUrl rewrites a media URL to go through that server, or returns it unchanged when the
 * server is not running.
 */
package app.player.cache;

import android.content.Context;
import android.net.Uri;

import util.strings.StringDecoder;

import java.util.concurrent.ConcurrentHashMap;

public class CacheServerManager {
    public static CacheServerManager instance;
    public String baseUrl;
    public Context appContext;
    public CacheHttpServer.ServerListener serverListener;
    public CacheHttpServer httpServer;

    public String toProxyUrl(String originalUrl) {
        // The proxied form joins a decoded prefix, the listening port and a decoded path part with
        // the original URL. The URL is encoded so it travels as one path, with only the decoded
        // allowed characters left as they are.
        return httpServer.isAlive()
                ? StringDecoder.decode("", "") + httpServer.getListeningPort()
                + StringDecoder.decode("", "")
                + Uri.encode(originalUrl, StringDecoder.decode("", ""))
                : originalUrl;
    }

    public CacheServerManager(Context ctx) {
        new ConcurrentHashMap<>();
        this.serverListener = new ProxyEventAdapter(this);
        // The application context is kept instead of the caller's, so the manager does not hold on
        // to a shorter-lived context.
        this.appContext = ctx.getApplicationContext();
        String cacheDirName = CacheHttpServer.cacheDirName;
        httpServer = CacheHttpServer.InstanceHolder.instance;
        httpServer.listener = serverListener;
    }

    public static CacheServerManager getInstance(Context ctx) {
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        if (instance == null) {
            synchronized (CacheServerManager.class) {
                if (instance == null) {
                    instance = new CacheServerManager(ctx);
                }
            }
        }
        return instance;
    }

    /** The server's listener: its bandwidth reports are pinged to baseUrl (UrlPingRunnable). */
    public static class ProxyEventAdapter implements CacheHttpServer.ServerListener {
        public final CacheServerManager outer;

        public ProxyEventAdapter(CacheServerManager outer) {
            this.outer = outer;
        }
    }
}
