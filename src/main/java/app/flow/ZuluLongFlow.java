/*
 * Implements StreamSource for Long values; collect returns null without touching the sink or
 * continuation.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ZuluLongFlow implements StreamSource<Long> {
    public Object collect(StreamSink<? super Long> sink,
                          Continuation<? super Unit> c) { return null; }
}
