/*
 * Mutable per-request record. The constructor parses the URL and stamps both wall-clock and
 * monotonic start times. NetworkEventListener then fills the timing, address, proxy, network and
 * error fields as OkHttp events arrive.
 */
package app.metrics;

import android.os.SystemClock;

import app.text2.TextHelper;

import java.net.URI;

public final class RequestMetrics {
    /**
     * 请求信息
     */
    public String host;
    public String path;
    public long startTime;
    public long elapsedStart;
    public long connectStartTime;
    public long connectEndTime;
    public long connectFailTime;
    public String remoteAddress;
    public String proxyInfo;
    public long dnsStartTime;
    public long dnsEndTime;

    public long callStartTime;
    public long callEndTime;
    public long requestStartTime;
    public long requestBodyTime;
    public long responseStartTime;
    public long responseBodyTime;

    public int statusCode;
    public String protocolName;
    public String errorMessage;

    public LoginManager2.LoginResult2 connectionInfo;
    public LoginManager2.LoginResult2 fallbackInfo;


    public RequestMetrics(String url) {
        // URI.create throws IllegalArgumentException on a malformed url, so construction fails
        // before any field is set.
        URI uri = URI.create(url);
        this.host = uri.getScheme() + TextHelper.combine("", "") + uri.getHost();
        this.path = uri.getPath();
        this.startTime = System.currentTimeMillis();
        // This uses the same monotonic clock as the listener's event stamps, so those stamps can
        // be subtracted from it.
        this.elapsedStart = SystemClock.elapsedRealtime();
    }
}
