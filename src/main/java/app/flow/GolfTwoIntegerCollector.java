/*
 * Implements StreamSink for Integer values; emit returns null and ignores both arguments.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class GolfTwoIntegerCollector implements StreamSink<Integer> {
    public Object emit(Integer value, Continuation<? super Unit> c) { return null; }
}
