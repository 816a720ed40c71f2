/*
 * Sends type-8 status events to EventReporter: reportOnce uses flag 0 and skips levels already
 * recorded in seenKeys, while report uses flag 1 and sends every time.
 */
package app.report4

import util.strings.StringDecoder

class OnceLogger {
    @JvmField
    val seenKeys = mutableSetOf<String>()

    fun reportOnce(level: Int, message: String) {
        val key = StringDecoder.decode("", "") + level
        if (key in seenKeys) {
            return
        }
        EventReporter.saveStatus(8, 0, message, level)
        // The key is recorded only after saveStatus returns, so a call that throws leaves the
        // level unmarked and free to report again.
        seenKeys.add(key)
    }

    fun report(level: Int, message: String) {
        EventReporter.saveStatus(8, 1, message, level)
    }
}
