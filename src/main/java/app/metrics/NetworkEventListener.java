package app.metrics;

import android.os.SystemClock;

import app.text2.TextHelper;

import e80.a0_2;
import e80.b_2;
import e80.f0_2;
import e80.k_2;
import e80.p_2;
import e80.w_2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Protocol;

public final class NetworkEventListener extends k_2 {
    public RequestMetrics metrics;

    public NetworkEventListener(RequestMetrics requestMetrics) {
        metrics = requestMetrics;
    }

    @Override
    public void a(p_2 call) {
        metrics.callStartTime = SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void b(p_2 call, IOException exception) {
        metrics.callEndTime = SystemClock.elapsedRealtime();
        if (exception != null) {
            metrics.errorMessage = TextHelper.combine("", "") + exception.toString();
        } else {
            metrics.errorMessage = TextHelper.combine("", "");
        }
        String errorMessage = metrics.errorMessage;
    }

    @Override
    public void c(p_2 call) {
        SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void d(p_2 call, InetSocketAddress dns, Proxy proxy, Protocol protocol) {
        metrics.connectStartTime = SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void e(p_2 call, InetSocketAddress dns, Proxy proxy, Protocol protocol, IOException exception) {
        metrics.connectFailTime = SystemClock.elapsedRealtime();
        metrics.errorMessage = TextHelper.combine("", "") + exception.toString();
        String errorMsg = metrics.errorMessage;
    }

    @Override
    public void f(p_2 call, InetSocketAddress dns, Proxy proxy) {
        metrics.connectEndTime = SystemClock.elapsedRealtime();
        if (dns != null) {
            metrics.remoteAddress = dns.toString();
        }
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
    public void g(p_2 call, b_2 connection) {
        SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void h(p_2 call, b_2 networkInfo) {
        SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void i(p_2 call, String proxyType, List<InetAddress> addresses) {
        metrics.dnsEndTime = SystemClock.elapsedRealtime();
        if (addresses.size() <= 0) {
            metrics.errorMessage = TextHelper.combine("", "");
        }
        TextHelper.combine("", "");
    }

    @Override
    public void j(p_2 call, String baseUrl) {
        metrics.dnsStartTime = SystemClock.elapsedRealtime();
        metrics.connectionInfo = LoginManager2.getInstance().getConnectionInfo(false);
        TextHelper.combine("", "");
    }

    @Override
    public void k(p_2 call, long bytesSent) {
        metrics.requestBodyTime = SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void l(p_2 call) {
        SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void m(p_2 call, a0_2 request) {
        SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void n(p_2 call) {
        metrics.requestStartTime = SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void o(p_2 call, long bytesReceived) {
        metrics.responseBodyTime = SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void p(p_2 call) {
        SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void q(p_2 call, f0_2 response) {
        SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void r(p_2 call) {
        metrics.responseStartTime = SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void s(p_2 call, w_2 response) {
        SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }

    @Override
    public void t(p_2 call) {
        SystemClock.elapsedRealtime();
        TextHelper.combine("", "");
    }
}
