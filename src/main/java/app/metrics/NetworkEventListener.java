/*
 * Records the timing of OkHttp call events into a RequestMetrics object that is passed in at
 * construction and shared with the code that created it. OkHttp invokes each callback as the call
 * moves through DNS, connect, request and response. Several callbacks store
 * SystemClock.elapsedRealtime() in a metrics field, while others read the clock without keeping
 * the result. The failure callbacks also write errorMessage. The DNS start step takes a snapshot
 * of the network state from LoginManager2. All recorded data lives in metrics, because the
 * listener keeps no other state.
 */
package app.metrics;

import android.os.SystemClock;

import app.text2.TextHelper;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Protocol;

public final class NetworkEventListener extends EventListener {
    /**
     * Public, so code that holds the listener can reach the same RequestMetrics object that the
     * callbacks fill in.
     */
    public RequestMetrics metrics;

    public NetworkEventListener(RequestMetrics requestMetrics) {
        metrics = requestMetrics;
    }

    @Override
    public void callEnd(Call call) {
        metrics.callStartTime = SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void callFailed(Call call, IOException exception) {
        metrics.callEndTime = SystemClock.elapsedRealtime();
        // Both branches overwrite errorMessage. A message set by an earlier event, such as an
        // empty DNS result, therefore does not survive a call failure.
        if (exception != null) {
            metrics.errorMessage = TextHelper.combine("", "") + exception.toString();
        } else {
            metrics.errorMessage = TextHelper.combine("", "");
        }
        String errorMessage = metrics.errorMessage;
    }

    @Override
    public void callStart(Call call) {
        SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress dns, Proxy proxy, Protocol protocol) {
        metrics.connectStartTime = SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress dns, Proxy proxy, Protocol protocol, IOException exception) {
        metrics.connectFailTime = SystemClock.elapsedRealtime();
        // OkHttp declares this exception non-null, so exception.toString() is called without the
        // null guard that callFailed uses.
        metrics.errorMessage = TextHelper.combine("", "") + exception.toString();
        String errorMsg = metrics.errorMessage;
    }

    @Override
    public void connectStart(Call call, InetSocketAddress dns, Proxy proxy) {
        metrics.connectEndTime = SystemClock.elapsedRealtime();
        if (dns != null) {
            metrics.remoteAddress = dns.toString();
        }
        // proxy is dereferenced without a check. OkHttp passes Proxy.NO_PROXY, whose type is
        // DIRECT, for direct routes, so proxyInfo stays unset for those connections.
        if (Proxy.Type.DIRECT != proxy.type()) {
            metrics.proxyInfo = proxy.toString();
            TextHelper.combine("", "");
            proxy.toString();
            TextHelper.combine("", "");
        } else {
            TextHelper.combine("", "");
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void connectionReleased(Call call, Connection networkInfo) {
        SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void dnsEnd(Call call, String proxyType, List<InetAddress> addresses) {
        // All stamps come from the monotonic elapsedRealtime clock, so differences give durations
        // in milliseconds. For example, a dnsEndTime of 1520 minus a dnsStartTime of 1480 gives a
        // 40 ms lookup.
        metrics.dnsEndTime = SystemClock.elapsedRealtime();
        // An empty address list leaves a marker in errorMessage. The list itself is assumed to be
        // non-null.
        if (addresses.size() <= 0) {
            metrics.errorMessage = TextHelper.combine("", "");
        }
        TextHelper.combine("", "");
    }

    @Override
    public void dnsStart(Call call, String baseUrl) {
        metrics.dnsStartTime = SystemClock.elapsedRealtime();
        // Reads the connection info with false as the argument. Reporter.describeNetwork asks with
        // true instead.
        metrics.connectionInfo = LoginManager2.getInstance().getConnectionInfo(false);
        TextHelper.combine("", "");
    }

    @Override
    public void requestBodyEnd(Call call, long bytesSent) {
        metrics.requestBodyTime = SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void requestBodyStart(Call call) {
        SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void requestHeadersStart(Call call) {
        metrics.requestStartTime = SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void responseBodyEnd(Call call, long bytesReceived) {
        // Subtracting RequestMetrics.elapsedStart from this stamp gives the time from object
        // creation to the end of the response body. For example, 9300 minus 9000 gives 300 ms.
        metrics.responseBodyTime = SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void responseBodyStart(Call call) {
        SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void responseHeadersStart(Call call) {
        metrics.responseStartTime = SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void secureConnectEnd(Call call, Handshake response) {
        SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void secureConnectStart(Call call) {
        SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }
}
