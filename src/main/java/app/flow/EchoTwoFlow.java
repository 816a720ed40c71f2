/*
 * Implements StreamSource over Object; its collect passes nothing to the sink and returns null.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EchoTwoFlow implements StreamSource<Object> {
    public Object collect(StreamSink<? super Object> sink,
                          Continuation<? super Unit> c) { return null; }
}
