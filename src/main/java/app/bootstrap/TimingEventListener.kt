package app.bootstrap

import app.metrics.BQR
import app.text2.TextHelper
import e80.a0_2
import e80.b_2
import e80.f0_2
import e80.k_2
import e80.p_2
import e80.w_2
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import kotlin.jvm.internal.Ref
import okhttp3.Protocol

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
) : k_2() {
    override fun a(call: p_2) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
    }

    override fun b(call: p_2, exception: IOException) {
    }

    override fun c(call: p_2?) {
        TextHelper.combine("", "")
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
    }

    override fun d(
        call: p_2,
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
        GroupEventHandler.entries[call]?.tcpMs = (connectEndNanos.element - connectStartNanos.element).toInt()
        GroupEventHandler.entries[call]?.record(BQR.HttpStep.HTTP_TCP_SUCCESS)
    }

    override fun e(
        call: p_2,
        address: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        exception: IOException?
    ) {
        TextHelper.combine("", "")
        GroupEventHandler.entries[call]?.record(BQR.HttpStep.HTTP_TCP_FAIL)
    }

    override fun f(
        call: p_2,
        address: InetSocketAddress,
        proxy: Proxy?
    ) {
        TextHelper.combine("", "")
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
        connectStartNanos.element = System.nanoTime()
    }

    override fun g(
        call: p_2,
        connection: b_2
    ) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
    }

    override fun h(
        call: p_2,
        connection: b_2?
    ) {
        TextHelper.combine("", "")
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
    }

    override fun i(
        call: p_2,
        host: String,
        addresses: List<InetAddress>
    ) {
        TextHelper.combine("", "")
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
        GroupEventHandler.entries[call]?.dnsMs = (dnsEndNanos.element - dnsStartNanos.element).toInt()
        GroupEventHandler.entries[call]?.record(BQR.HttpStep.HTTP_DNS_SUCCESS)
    }

    override fun j(
        call: p_2,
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

    override fun k(call: p_2, byteCount: Long) {
        logger(
            TextHelper.combine(
                "",
                ""
            ) + byteCount
        )
        requestBodyEndNanos.element = System.nanoTime()
        GroupEventHandler.entries[call]?.requestMs = (requestBodyEndNanos.element - requestHeadersStartNanos.element).toInt()
    }

    override fun l(call: p_2) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
    }

    override fun m(
        call: p_2,
        request: a0_2
    ) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
    }

    override fun n(call: p_2) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
        requestHeadersStartNanos.element = System.nanoTime()
    }

    override fun o(call: p_2, byteCount: Long) {
        logger(
            TextHelper.combine(
                "",
                ""
            ) + byteCount
        )
        responseBodyEndNanos.element = System.nanoTime()
        GroupEventHandler.entries[call]?.responseMs = (responseBodyEndNanos.element - responseHeadersStartNanos.element).toInt()
        GroupEventHandler.entries[call]?.record(BQR.HttpStep.HTTP_RESPONSE_SUCCESS)
    }

    override fun p(call: p_2) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
    }

    override fun q(
        call: p_2,
        response: f0_2?
    ) {
        TextHelper.combine("", "")
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
    }

    override fun r(call: p_2) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
        responseHeadersStartNanos.element = System.nanoTime()
    }

    override fun s(
        call: p_2,
        handshake: w_2?
    ) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
        secureConnectEndNanos.element = System.nanoTime()
        GroupEventHandler.entries[call]?.tlsMs = (secureConnectEndNanos.element - secureConnectStartNanos.element).toInt()
        GroupEventHandler.entries[call]?.record(BQR.HttpStep.HTTP_TLS_SUCCESS)
    }

    override fun t(call: p_2) {
        logger(
            TextHelper.combine(
                "",
                ""
            )
        )
        secureConnectStartNanos.element = System.nanoTime()
    }
}
