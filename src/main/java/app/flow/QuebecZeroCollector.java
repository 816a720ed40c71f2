/*
 * Implements StreamSink over Object, but emit never returns: throwing null raises a
 * NullPointerException on every call.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class QuebecZeroCollector implements StreamSink<Object> {
    @Override
    public Object emit(Object value, Continuation<? super Unit> c) {
        throw null;
    }
}
