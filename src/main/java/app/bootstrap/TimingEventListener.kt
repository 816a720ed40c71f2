/*
 * Times the phases of OkHttp calls and reports them into SharedState.entries. OkHttp invokes these
 * callbacks in its fixed order, so each start handler stamps System.nanoTime() into a Ref.LongRef.
 * The matching end handler subtracts that stamp, stores the difference on the call's entry and
 * records a BQR.HttpStep. The Ref holders are passed in from outside, so the raw stamps stay
 * readable by whoever built the listener. Most callbacks also pass a message to logger.
 */
package app.bootstrap

import app.metrics.BQR
import app.text2.TextHelper
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * Each start and end pair of Refs forms one phase. The end handler subtracts whatever value the
 * start Ref holds at that moment, so a phase whose start callback did not run for this call uses
 * an older stamp.
 */
class TimingEventListener(
    private val logger: (String) -> Unit,
    private val dnsStartNanos: Ref.LongRef,
    private val dnsEndNanos: Ref.LongRef,
    private val connectStartNanos: Ref.LongRef,
    private val secureConnectStartNanos: Ref.LongRef,
    private val secureConnectEndNanos: Ref.LongRef,
    private val connectEndNanos: Ref.LongRef,
    private val requestHeadersStartNanos: Ref.LongRef,
    private val requestBodyEndNanos: Ref.LongRef,
    private val responseHeadersStartNanos: Ref.LongRef,
    private val responseBodyEndNanos: Ref.LongRef
) : EventListener() {
    override fun callEnd(call: Call) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
    }

    override fun callFailed(call: Call, exception: IOException) {
    }

    override fun callStart(call: Call) {
        TextHelper.combine("", "")
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
    }

    override fun connectEnd(
        call: Call,
        address: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
        connectEndNanos.element = System.nanoTime()
        // For example, a start stamp of 1_000_000 and an end of 4_500_000 give a connectTime of
        // 3_500_000 ns. OkHttp runs the TLS handshake between connectStart and connectEnd, so this
        // span includes the time later stored as sslTime.
        SharedState.entries[call]?.connectTime = connectEndNanos.element - connectStartNanos.element
        // If SharedState.entries has no entry for this call, the ?. operator skips both the store
        // above and this record.
        SharedState.entries[call]?.record(BQR.HttpStep.HTTP_TCP_SUCCESS)
    }

    override fun connectFailed(
        call: Call,
        address: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        exception: IOException
    ) {
        TextHelper.combine("", "")
        // A failed connect records only the failure step; no connect time is stored.
        SharedState.entries[call]?.record(BQR.HttpStep.HTTP_TCP_FAIL)
    }

    override fun connectStart(
        call: Call,
        address: InetSocketAddress,
        proxy: Proxy
    ) {
        TextHelper.combine("", "")
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
        // This stamp is read by connectEnd. On a pooled connection OkHttp skips the connect
        // callbacks, so it is not refreshed for that call.
        connectStartNanos.element = System.nanoTime()
    }

    override fun connectionAcquired(
        call: Call,
        connection: Connection
    ) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
    }

    override fun connectionReleased(
        call: Call,
        connection: Connection
    ) {
        TextHelper.combine("", "")
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
    }

    override fun dnsEnd(
        call: Call,
        host: String,
        addresses: List<InetAddress>
    ) {
        TextHelper.combine("", "")
        // Logs the resolved host and how many addresses DNS returned.
        logger(
            TextHelper.combine(
                "",
                ""
            ) +
                host +
                " " +
                addresses.size
        )
        dnsEndNanos.element = System.nanoTime()
        // Span from dnsStart to now. No DNS callbacks occur when OkHttp reuses a connection, so no
        // dnsTime is set then.
        SharedState.entries[call]?.dnsTime = dnsEndNanos.element - dnsStartNanos.element
        SharedState.entries[call]?.record(BQR.HttpStep.HTTP_DNS_SUCCESS)
    }

    override fun dnsStart(
        call: Call,
        host: String
    ) {
        logger(
            TextHelper.combine(
                "",
                ""
            ) + host
        )
        dnsStartNanos.element = System.nanoTime()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        logger(
            TextHelper.combine(
                "",
                ""
            ) + byteCount
        )
        requestBodyEndNanos.element = System.nanoTime()
        // Measured from requestHeadersStart, so the span covers sending both headers and body.
        // OkHttp calls requestBodyEnd only for requests that send a body, and no step is recorded
        // here.
        SharedState.entries[call]?.requestTime = requestBodyEndNanos.element - requestHeadersStartNanos.element
    }

    override fun requestBodyStart(call: Call) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
    }

    override fun requestHeadersEnd(
        call: Call,
        request: Request
    ) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
    }

    override fun requestHeadersStart(call: Call) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
        // Start stamp for requestTime, read in requestBodyEnd.
        requestHeadersStartNanos.element = System.nanoTime()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        logger(
            TextHelper.combine(
                "",
                ""
            ) + byteCount
        )
        responseBodyEndNanos.element = System.nanoTime()
        // Spans from header start to body end, so it includes time spent reading the body. For
        // example, stamps of 10_000_000 and 35_000_000 give 25_000_000 ns.
        SharedState.entries[call]?.responseTime = responseBodyEndNanos.element - responseHeadersStartNanos.element
        SharedState.entries[call]?.record(BQR.HttpStep.HTTP_RESPONSE_SUCCESS)
    }

    override fun responseBodyStart(call: Call) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
    }

    override fun responseHeadersEnd(
        call: Call,
        response: Response
    ) {
        TextHelper.combine("", "")
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
    }

    override fun responseHeadersStart(call: Call) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
        // Start stamp for responseTime.
        responseHeadersStartNanos.element = System.nanoTime()
    }

    override fun secureConnectEnd(
        call: Call,
        handshake: Handshake?
    ) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
        secureConnectEndNanos.element = System.nanoTime()
        // Covers only the TLS handshake, which lies inside the connect span measured by
        // connectEnd.
        SharedState.entries[call]?.sslTime = secureConnectEndNanos.element - secureConnectStartNanos.element
        SharedState.entries[call]?.record(BQR.HttpStep.HTTP_TLS_SUCCESS)
    }

    override fun secureConnectStart(call: Call) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
        // Read by secureConnectEnd. For plain HTTP calls OkHttp skips the secure-connect
        // callbacks, so no sslTime is stored.
        secureConnectStartNanos.element = System.nanoTime()
    }
}
