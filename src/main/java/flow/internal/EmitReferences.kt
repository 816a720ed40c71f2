/*
 * Holds StreamSink.emit as a plain three-argument function: sink, value, continuation.
 */
@file:JvmName("EmitReferences")

package flow.internal

import app.flow.StreamSink
import kotlin.coroutines.Continuation

@JvmField
val emitFunction = StreamSink<Any?>::emit as Function3<StreamSink<Any?>, Any?, Continuation<Unit>, Any?>
