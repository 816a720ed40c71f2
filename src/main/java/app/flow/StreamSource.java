/*
 * Declares the producing side of a stream: collect pushes values into a sink, whose `? super T`
 * bound lets a sink of a wider type receive them.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface StreamSource<T> {
    Object collect(StreamSink<? super T> sink, Continuation<? super Unit> continuation);
}
