/*
 * Groups unrelated helpers: instance methods rewrite stored preference values using the current
 * user id from UserManager and PrefsStore on the application context, and the companion counts
 * feed entries by flag, decodes hex strings, formats log text and fills a stats event and a
 * ContentValues record. The interface overrides return false, return an empty id or only call
 * KeyJoiner. Log helpers pass through isInvalidLevel, which rejects only negative levels.
 */
package app.utils

import android.content.ContentValues
import android.text.TextUtils
import android.util.Log
import analytics.StatsReporter
import app.AppRuntime
import app.settings3.PrefsStore
import constants.Constants
import util.strings.StringDecoder
import app.codec.OutputEncoder
import app.format.TextHelper
import keys.KeyJoiner
import app.listener2.Callback
import app.resource.MessageSender
import app.options.EncoderOptions
import com.android.billingclient.api.c_2
import app.net3.FeedEntry
import app.net3.UserManager
import java.io.OutputStream
import java.util.Locale

open class AppHelper() : Callback, OutputEncoder {
    override fun encode(o: Any?, stream: OutputStream): Boolean {
        o as MessageSender?
        return false
    }

    override fun onResult(i: Int, obj: Any?) {
        KeyJoiner.join("", "")
        KeyJoiner.join("", "")
    }

    /**
     * Stores the user id appended to c_2.n's result on the value under keyFirst; when nothing is
     * stored, the user id alone is saved.
     */
    fun refreshKey() {
        val userId = UserManager.instance.userId
        val prefs = PrefsStore.getInstance(AppRuntime.application)
        val keyFirst = PrefsStore.keyFirst
        var wrapped = prefs.getString(keyFirst, "")
        if (wrapped != null && !TextUtils.isEmpty(wrapped)) {
            val str = c_2.n("", "", TextHelper.newBuilder(wrapped))
            wrapped = TextHelper.concat(str, userId)
        } else {
            wrapped = userId
        }
        PrefsStore.getInstance(AppRuntime.application).putString(keyFirst, wrapped)
    }

    /**
     * Rewrites keySecond as c_2.n's result on the user id followed by the timestamp in decimal,
     * e.g. 42 appends "42"; the existing value only decides which builder wraps the id.
     */
    fun appendTimestamp(timestamp: Long) {
        val userId = UserManager.instance.userId
        val prefs = PrefsStore.getInstance(AppRuntime.application)
        val key = PrefsStore.keySecond
        val current = prefs.getString(key, "")
        val wrapped: String
        if (current != null && !TextUtils.isEmpty(current)) {
            StringDecoder.decode("", "")
            val str = c_2.n("", "", StringBuilder().append(userId))
            wrapped = TextHelper.newBuilder(str).append(timestamp.toString()).toString()
        } else {
            val str = c_2.n("", "", TextHelper.newBuilder(userId))
            wrapped = TextHelper.newBuilder(str).append(timestamp.toString()).toString()
        }
        PrefsStore.getInstance(AppRuntime.application).putString(key, wrapped)
    }

    constructor(options: EncoderOptions) : this()

    override fun getId(): String {
        return ""
    }

    companion object {
        /**
         * Created with the companion and separate from the lazily created instance below, so the
         * two are different objects.
         */
        val defaultInstance: AppHelper = AppHelper()
        @Volatile
        @JvmField
        var instance: AppHelper? = null

        @JvmStatic
        fun countByType(type: Int, list: List<*>?): Int {
            if (list == null || list.isEmpty()) return 0
            var count = 0
            var i = 0
            while (i < list.size) {
                val bnh = list[i] as FeedEntry?
                if (bnh != null && bnh.flag == type) {
                    count++
                }
                i++
            }
            return count
        }

        @JvmStatic
        fun getInstance(): AppHelper? {
            if (instance == null) {
                synchronized(AppHelper::class.java) {
                    if (instance == null) {
                        instance = AppHelper()
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun withThreadName(str: String): String {
            if (isInvalidLevel(6)) {
                return ""
            }
            val t = Thread.currentThread()
            val name = t.name
            return "$name,$str"
        }

        @JvmStatic
        fun format(str: String, vararg objArr: Any?): String {
            if (isInvalidLevel(6)) {
                return ""
            }
            val uk = Locale.US
            // Locale.US keeps number formatting the same on every device, e.g. %.1f of 1.5 gives
            // "1.5", never "1,5".
            val formatted = String.format(uk, str, *objArr)
            val t = Thread.currentThread()
            val name = t.name
            return formatted
        }

        @JvmStatic
        fun isInvalidLevel(level: Int): Boolean {
            // Only negative levels are invalid, so every caller here, passing 3 or 6, proceeds.
            return level < 0
        }

        @JvmStatic
        fun log(msg: String) {
            if (isInvalidLevel(3)) return
            val t = Thread.currentThread()
            val name = t.name
        }

        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            var hex = hex
            // The length check runs before the prefix is removed, and dropping two characters
            // keeps the length even.
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("hex-string must have an even number of digits (nibbles)")
            }
            if (hex.startsWith("", false)) {
                hex = hex.substring(2)
            }
            val ret = ByteArray(hex.length / 2)
            var i = 0
            while (i < hex.length) {
                val hByte = hexCharToInt(hex[i]) shl 4
                val lByte = hexCharToInt(hex[i + 1])
                // High digit shifted left four plus low digit: the pair '1','F' gives 16 + 15 =
                // 31, and 'f','f' gives 255, stored as byte -1.
                ret[i / 2] = (hByte + lByte).toByte()
                i += 2
            }
            return ret
        }

        @JvmStatic
        fun hexCharToInt(c: Char): Int {
            return if ('0' <= c && c <= '9') {
                c.code - '0'.code
            } else if ('A' <= c && c <= 'F') {
                c.code - 'A'.code + 10
            } else if ('a' <= c && c <= 'f') {
                c.code - 'a'.code + 10
            } else {
                throw IllegalArgumentException("'$c' is not a valid hex character")
            }
        }

        @JvmStatic
        fun logFormatted(msg: String, vararg objArr: Any?) {
            if (isInvalidLevel(3)) return
            val formatted = String.format(Locale.US, msg, *objArr)
            val t = Thread.currentThread()
            val name = t.name
        }

        @JvmStatic
        fun logEvent(key: Int, tag: String?, value: Int) {
            // Records with an empty second string and 2 as the last number.
            recordEvent(key, tag, value, "", 2)
        }

        @JvmStatic
        fun recordEvent(i: Int, str: String?, i2: Int, str2: String?, i3: Int) {
            val k = StringDecoder.decode("", "")
            val sh = StatsReporter.ofName(k)
            sh.params.put(StringDecoder.decode("", ""), i)
            sh.putString(StringDecoder.decode("", ""), UserManager.instance.userId ?: "")
            sh.putString(StringDecoder.decode("", ""), str ?: "")
            sh.params.put(StringDecoder.decode("", ""), i2)
            sh.putString(StringDecoder.decode("", ""), str2 ?: "")
            sh.params.put(StringDecoder.decode("", ""), i3)
            sh.prepare()
        }

        @JvmStatic
        fun buildValues(i: Int, i2: Int, p2: Int, i4: Int, type: Boolean) {
            var str: String
            var replace: String
            val k = StringDecoder.decode("", "")
            val contentValues = ContentValues()
            contentValues.put(StringDecoder.decode("", ""), i)
            contentValues.put(StringDecoder.decode("", ""), i2)
            contentValues.put(StringDecoder.decode("", ""), p2)
            contentValues.put(StringDecoder.decode("", ""), i4)
            str = StringDecoder.decode("", "")
            replace = StringDecoder.decode(if (type) "" else "", "")
            if (!TextUtils.isEmpty(replace)) {
                replace = replace.replace(Constants.get("", ""), Constants.get("", ""))
            }
            contentValues.put(str, replace)
        }

        @JvmStatic
        fun logError(msg: String?, vararg objArr: Any?) {
            if (isInvalidLevel(6)) return
            // String.format is skipped when no arguments are given, so a message containing '%' is
            // logged as is instead of throwing; a null message logs as empty, tagged with the
            // thread's name.
            val text = if (objArr.isEmpty()) msg ?: "" else String.format(Locale.US, msg ?: "", *objArr)
            Log.e(Thread.currentThread().name, text)
        }
    }
}
