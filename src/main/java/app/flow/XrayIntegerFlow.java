/*
 * Implements StreamSource for Integer values; collect returns null without touching the sink or
 * continuation.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class XrayIntegerFlow implements StreamSource<Integer> {
    public Object collect(StreamSink<? super Integer> sink,
                          Continuation<? super Unit> c) { return null; }
}
