/*
 * Declares the receiving side of a stream: emit takes one value plus a Kotlin Continuation and
 * returns Object, the JVM shape of a suspending call.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface StreamSink<T> { Object emit(T value, Continuation<? super Unit> c); }
