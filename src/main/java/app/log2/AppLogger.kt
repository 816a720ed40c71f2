/*
 * Debug-only logging: each method prefixes the caller's tag with a fixed combined TAG and an
 * underscore, and it writes nothing unless BuildConfig.DEBUG is true, so release builds log
 * nothing.
 */
package app.log2

import android.util.Log
import app.lang.KeyCombiner
import com.highlive.live.BuildConfig

object AppLogger {
    private val TAG = KeyCombiner.combine("", "")
    fun verbose(tag: String, msg: String) {
        if (BuildConfig.DEBUG) {
            Log.v(TAG + "_" + tag, msg)
        }
    }

    fun debug(tag: String, msg: String) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG + "_" + tag, msg)
        }
    }

    fun info(tag: String, msg: String) {
        if (BuildConfig.DEBUG) {
            Log.i(TAG + "_" + tag, msg)
        }
    }

    fun error(tag: String, msg: String, e: Throwable?) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG + "_" + tag, msg, e)
        }
    }
}
