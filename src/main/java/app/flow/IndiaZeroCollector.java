/*
 * Implements StreamSink for Object values; emit returns null and ignores both arguments.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class IndiaZeroCollector implements StreamSink<Object> {
    public Object emit(Object value, Continuation<? super Unit> c) { return null; }
}
