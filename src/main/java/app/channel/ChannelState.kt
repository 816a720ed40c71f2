/*
 * Keeps a config together with a transform cache and a WordListIterator sized from the config's
 * frames; the inner Slot holds a key, a text form and a nullable value.
 */
package app.channel

import app.filter2.WordListIterator
import app.geometry.TransformState
import app.lang.KeyCombiner
import app.svga.ImageResult
import app.svga2.CameraUtils
import kotlin.math.max

open class ChannelState(val config: ImageResult) {

    val cache: TransformState

    val seq: WordListIterator

    init {
        KeyCombiner.combine("", "")
        cache = TransformState()
        // max keeps the size at least 1, so no frames gives 1 and three frames give 3.
        seq = WordListIterator(
            max(
                1,
                config.frames.size
            )
        )
    }

    inner class Slot(key: String?, repr: String?, radius: CameraUtils?, xy: Int) {

        @JvmField
        var key: String? = null

        @JvmField
        var repr: String? = null

        @JvmField
        var value: CameraUtils? = null

        fun getValue(): CameraUtils {
            return value!!
        }
    }
}
