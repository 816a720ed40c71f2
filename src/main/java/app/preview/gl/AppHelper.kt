/*
 * Collects the app's static helpers in one companion: a CRC32 fingerprint for errors, mapping of
 * server result codes to localized messages, bit-field tests, duration and time labels,
 * cursor-aware text insertion, URL encoding and query parsing, emoji spans, filter curve assets, a
 * preference migration path, MediaFormat reads and many analytics events. Each StatsReporter-based
 * report creates a reporter, fills its params, and finishes with prepare() or putIntAndRun, so
 * every value must be added before that last call. Instances act as the LMGLKit resource loader,
 * reading bitmaps and bytes from assets or a file path, and as an SLF4J logger factory that
 * discards all output. Shared mutable state lives in companion fields, such as lastDebounceTime
 * for isRapidRepeat, and the no-arg constructor resets ShownIds.seenIds.
 */
package app.preview.gl

import app.net3.UserManager
import analytics.StatsReporter
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.media.MediaFormat
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.KeyEvent
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.live.room.ChatConfig
import com.android.billingclient.api.c_2
import com.highlive.live.R
import app.text.TextDecoder as LoginStrings
import com.lorbenix.lmglkit.LMGLKitResourceLoader
import com.sobot.chat.widget.emoji.DisplayRules
import constants.Constants
import app.text.TextDecoder as ErrorReporter
import chatutil.DialogUtils
import app.numfmt.ViewHelper
import keys.KeyJoiner
import app.model4.NamedValue
import app.text.TextDecoder as MultipartStrings
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import org.slf4j.helpers.NOPLogger
import app.util2.ParamsBuilder
import app.util2.RequestParams
import app.settings3.PrefsStore
import app.config10.RemoteConfig
import app.ad.model.AnalyticsReporter
import app.assets.AssetFiles
import app.assets.ResourceHelper
import app.text.TextDecoder as ResponseStrings
import live.room.GameItem
import live.room.LiveRoomActivity
import app.AppRuntime
import app.reporting.ShownIds
import app.prefs.MmkvStore
import util.strings.StringDecoder
import app.format.TextHelper
import app.util8.ToastCompat
import app.vcall.ninebeam.VcallUtils
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Locale
import java.util.TreeMap
import java.util.regex.Pattern
import java.util.zip.CRC32
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.max
import kotlin.math.min

/**
 * Open so it can be subclassed; the instance side only implements the two interfaces, while every
 * helper lives in the companion and needs no instance.
 */
open class AppHelper : LMGLKitResourceLoader, ILoggerFactory {

    companion object {

        @JvmStatic
        fun getSimpleClassName(obj: Any): String {
            return obj.javaClass.simpleName
        }

        /**
         * Uses the identity hash, so an overridden hashCode on the value has no effect;
         * continuationToString relies on this to label an object even when its own methods
         * misbehave.
         */
        @JvmStatic
        fun identityHex(value: Any?): String {
            return Integer.toHexString(System.identityHashCode(value))
        }

        /**
         * Builds a CRC32 fingerprint of an error from its message and the first relevant stack frame
         * of the innermost cause.
         */
        @JvmStatic
        fun computeErrorHash(error: Throwable?): String {
            val digest = ""
            // Walks the cause chain to its end, so last holds the frames of the innermost
            // throwable; for a RuntimeException caused by an IOException, the IOException's frames
            // are used.
            var last: Array<StackTraceElement>? = null
            var current = error
            while (current != null) {
                last = current.stackTrace
                current = current.cause
            }
            // A null error means the loop never ran and last is still null, so this returns early;
            // past this point error is non-null, which is what makes the later error!! hold.
            if (error == null && last == null) {
                return ErrorReporter.decode("", "")
            }
            // Falls back to the outer throwable's own frames when the innermost cause carries an
            // empty trace.
            if (last == null || last.isEmpty()) {
                last = error!!.stackTrace
            }
            // Neither the cause nor the outer throwable has frames, so the fingerprint falls back
            // to a fixed decoded value instead of hashing nothing.
            if (last == null || last.isEmpty()) {
                return ErrorReporter.decode("", "")
            }
            // strategy gathers the message part of the fingerprint: first the prefix of
            // error.toString() before a decoded marker, which stays null when the marker is
            // absent, then the localized message appended after it.
            var strategy: String? = null
            if (!TextUtils.isEmpty(error.toString())) {
                val unifiedMessage = error.toString()
                val tailIndex2 = unifiedMessage.indexOf(ErrorReporter.decode("", ""))
                if (tailIndex2 != -1) {
                    strategy = error.toString().substring(0, tailIndex2)
                }
            }
            // The localized message comes from the outer error, not from the innermost cause whose
            // frames are used, so two errors that share a frame still hash apart when their outer
            // messages differ.
            val localizedMessage = error!!.localizedMessage
            if (!TextUtils.isEmpty(localizedMessage)) {
                strategy = TextHelper.concat(strategy, localizedMessage)
            }
            // found works as a latch: the loop scans every frame without breaking, but only the
            // first frame that is non-empty and contains neither decoded marker is kept; later
            // matching frames are ignored.
            var found = 0
            var strategyElementDescription = ""
            var cursor = 0
            while (cursor < last.size) {
                val element = last[cursor]
                if (!TextUtils.isEmpty(element.toString())
                    && !element.toString().contains(ErrorReporter.decode("", ""))
                    && !element.toString().contains(ErrorReporter.decode("", ""))
                    && found == 0
                ) {
                    strategyElementDescription = element.toString()
                    found = 1
                }
                cursor++
            }
            // The chosen frame goes through stripMarkup so that parts of the frame text marked for
            // removal do not change the hash.
            var sourceDescription: String
            if (!TextUtils.isEmpty(digest)) {
                sourceDescription = stripMarkup(digest)
            } else {
                sourceDescription = stripMarkup(strategyElementDescription)
            }
            // Joining the frame and the message part with a decoded separator means one throw site
            // with different messages yields different hashes, while the same site and message
            // always give the same value.
            if (!TextUtils.isEmpty(strategy)) {
                sourceDescription = TextHelper.newBuilder(sourceDescription).append(ErrorReporter.decode("", ""))
                    .append(strategy).toString()
            }
            // CRC32.value lies between 0 and 4294967295, so the result is an unsigned decimal of
            // at most ten digits; toByteArray uses UTF-8, so the bytes do not depend on the device
            // charset.
            val crc32 = CRC32()
            crc32.update(sourceDescription.toByteArray())
            return java.lang.Long.toString(crc32.value)
        }

        /**
         * Removes the marked sections from a stack frame description so that it stays stable
         * between builds.
         */
        @JvmStatic
        fun stripMarkup(text: String): String {
            // Runs three independent passes, each keyed on its own decoded marker, and trims after
            // every change; a pass whose marker is absent leaves the text untouched.
            var result = text
            // First pass: cuts from the left marker through the right marker inclusive; both must
            // be present for anything to change.
            val leftIndex = result.indexOf(ErrorReporter.decode("", ""))
            val rightIndex = result.indexOf(ErrorReporter.decode("", ""))
            if (leftIndex != -1 && rightIndex != -1) {
                // The end is right marker plus one so that the closing marker itself is removed
                // too; the clamp keeps the end inside the string.
                val endIndex = if (rightIndex + 1 > result.length) {
                    result.length
                } else {
                    rightIndex + 1
                }
                // String.replace removes every occurrence of the cut span, not just the first, and
                // the trim drops leading and trailing characters up to and including the space.
                result =
                    result.replace(result.substring(leftIndex, endIndex), ErrorReporter.decode("", ""))
                        .trim { it <= ' ' }
            }
            // Second pass: removes a fixed nine-character run that starts at the marker; in a
            // 25-character string with the marker at 20, only characters 20 to 24 exist, so the
            // end is clamped to 25.
            val markerIndex = result.indexOf(ErrorReporter.decode("", ""))
            if (markerIndex != -1) {
                val endIndex = if (markerIndex + 9 > result.length) {
                    result.length
                } else {
                    markerIndex + 9
                }
                result =
                    result.replace(result.substring(markerIndex, endIndex), ErrorReporter.decode("", ""))
                        .trim { it <= ' ' }
            }
            // Third pass: the first indexOf only tests for presence, then everything from the last
            // occurrence on is dropped; with the marker at 4 and 10, the text keeps characters 0
            // to 9.
            var terminalIndex = result.indexOf(ErrorReporter.decode("", ""))
            if (terminalIndex != -1) {
                terminalIndex = result.lastIndexOf(ErrorReporter.decode("", ""))
                if (terminalIndex != -1) {
                    result = result.substring(0, terminalIndex).trim { it <= ' ' }
                }
            }
            return result
        }

        @JvmStatic
        fun parseResultCode(response: JSONObject?): Int {
            // Reduces the response's code field to 0..4: a null response or a code equal to the
            // first decoded constant gives 0, the next three constants give 1, 2 and 3, and any
            // other value gives 4.
            var resultCode = 0
            if (response != null) {
                val code = response.optString(MultipartStrings.decode("", ""))
                if (!MultipartStrings.decode("", "").equals(code)) {
                    resultCode = if (MultipartStrings.decode("", "").equals(code)) {
                        1
                    } else if (MultipartStrings.decode("", "").equals(code)) {
                        2
                    } else if (MultipartStrings.decode("", "").equals(code)) {
                        3
                    } else {
                        4
                    }
                }
            }
            return resultCode
        }

        @JvmStatic
        fun getErrorMessage(resultCode: Int): String? {
            // Returns a localized message for known codes, an empty string for 261 and 281 and
            // null for any other code, so callers can tell a known code with no text apart from an
            // unknown code.
            var message: String? = ""
            when (resultCode) {
                257 -> {
                    // 257 appends a decoded separator and the current time in milliseconds, so two
                    // messages for this code never compare equal.
                    message = ResourceHelper.getInstance().getString(R.string.ddkkyy) +
                        KeyJoiner.decode("", "") + System.currentTimeMillis()
                }
                258 -> {
                    message = ResourceHelper.getInstance().getString(R.string.ddkkxx)
                }
                259 -> {
                    message = ResourceHelper.getInstance().getString(R.string.ddkkww)
                }
                272 -> {
                    message = ResourceHelper.getInstance().getString(R.string.ccggll)
                }
                273 -> {
                    // Several codes share a text: 259 and 273 both use ddkkww, 272 and 277 both
                    // use ccggll, and 275 and 276 both use ddllhh.
                    message = ResourceHelper.getInstance().getString(R.string.ddkkww)
                }
                261 -> {
                    message = ""
                }
                275 -> {
                    message = ResourceHelper.getInstance().getString(R.string.ddllhh)
                }
                276 -> {
                    message = ResourceHelper.getInstance().getString(R.string.ddllhh)
                }
                277 -> {
                    message = ResourceHelper.getInstance().getString(R.string.ccggll)
                }
                278 -> {
                    message = ResourceHelper.getInstance().getString(R.string.eevvqq)
                }
                279 -> {
                    message = ResourceHelper.getInstance().getString(R.string.eevvrr)
                }
                280 -> {
                    message = ResourceHelper.getInstance().getString(R.string.aayyll)
                }
                281 -> {
                    message = ""
                }
                264 -> {
                    message = ResourceHelper.getInstance().getString(R.string.eevvss)
                }
                else -> message = null
            }
            return message
        }

        @JvmStatic
        fun hasFlagMaskLow(value: Int): Boolean {
            // Tests the two lowest bits: 2 gives true, 4 gives false.
            return (value and 3) != 0
        }

        /** Returns the five bits stored at positions 26..30. */
        @JvmStatic
        fun extractBits26(value: Int): Int {
            // The mask leaves out bit 31, so a negative input cannot leak its sign into the result
            // and the shift always yields 0..31; for example 0x0C000000 gives 3.
            return (value and 0x7c000000) shr 26
        }

        @JvmStatic
        fun hasFlagMaskC(value: Int): Boolean {
            // 0xC covers bits 2 and 3: 8 gives true, 3 gives false.
            return (value and 0xC) != 0
        }

        @JvmStatic
        fun formatDuration(seconds: Long): String {
            // Whole days are removed first, and what remains splits into hours and minutes;
            // leftover seconds are dropped.
            val days = seconds / 86400
            val pastDay = seconds - days * 86400
            val hours = pastDay / 3600
            val minutes = (pastDay - hours * 3600) / 60
            val builder = StringBuffer()
            // At most two parts are shown: days and hours, or minutes alone when both are zero;
            // 90061 s gives days 1, hours 1 and minutes 1, but minutes are left out.
            if (days > 0) {
                builder.append(days)
                builder.append(StringDecoder.decode("", ""))
            }
            if (hours > 0) {
                builder.append(String.format(Locale.US, StringDecoder.decode("", ""), hours))
            }
            // Minutes appear only for spans under one hour, so 3599 s shows 59 minutes and 3600 s
            // shows only the hour part.
            if (days <= 0 && hours <= 0) {
                builder.append(String.format(Locale.US, StringDecoder.decode("", ""), minutes))
            }
            return builder.toString()
        }

        @JvmStatic
        fun formatTimeLabel(seconds: Long): String {
            // Same split as formatDuration, but the seconds are kept; 3725 s gives days 0, hours
            // 1, remainder 125, minutes 2 and seconds 5.
            val days = seconds / 86400
            val pastDay = seconds - days * 86400
            val hours = pastDay / 3600
            val hoursRemainder = pastDay - hours * 3600
            val minutes = hoursRemainder / 60
            val secs = hoursRemainder - minutes * 60
            val builder = StringBuffer()
            val dayLabel = ResourceHelper.getInstance().getString(R.string.ccmmss)
            // Days, when present, are written as the number and the localized ccmmss label, each
            // followed by a space.
            if (days > 0) {
                builder.append(days)
                builder.append(" ")
                builder.append(dayLabel)
                builder.append(" ")
            }
            if (hours > 0) {
                builder.append(String.format(Locale.US, StringDecoder.decode("", ""), hours))
            }
            // Minutes and seconds are always written, even when both are zero, while hours appear
            // only when positive.
            builder.append(String.format(Locale.US, StringDecoder.decode("", ""), minutes, secs))
            return builder.toString()
        }

        @JvmStatic
        fun insertAtCursor(editText: EditText?, value: NamedValue?) {
            if (editText != null && value != null) {
                val start = editText.selectionStart
                val end = editText.selectionEnd
                // A negative selection start means the field has no cursor, so the name goes at
                // the end of the text.
                if (start < 0) {
                    editText.append(value.name)
                } else {
                    val label = value.name
                    val labelLength = label.length
                    // Selection start can exceed end when text was selected backwards; ordering
                    // them makes a selection from 5 to 2 replace the range 2 to 5 with the name.
                    val safeStart = min(start, end)
                    val safeEnd = max(start, end)
                    editText.text
                        .replace(safeStart, safeEnd, label as CharSequence?, 0, labelLength)
                }
            }
        }

        @JvmStatic
        fun requireNotNullWithMessage(value: Any?, message: String) {
            // Throws only for null; the message is wrapped between two decoded fragments so
            // callers need to pass only the distinguishing part.
            if (value == null) {
                throw NullPointerException(
                    LoginStrings.decode(
                        "",
                        ""
                    ) + message + LoginStrings.decode("", "")
                )
            }
        }

        @JvmStatic
        fun urlEncode(value: String?): String {
            // A null value becomes an empty string instead of an exception; every other value is
            // form-encoded as UTF-8, which writes spaces as '+'.
            if (value == null) {
                return ""
            }
            try {
                return URLEncoder.encode(value, "UTF8")
            } catch (e: UnsupportedEncodingException) {
                // The checked exception is rethrown unchecked, keeping its message and cause, so
                // callers need no try block.
                throw RuntimeException(e.message, e)
            }
        }

        /** URL-encodes a value and rewrites the characters that differ from RFC 3986 encoding. */
        @JvmStatic
        fun encodeUrlComponent(value: String?): String {
            // Starts from urlEncode's form encoding and rewrites it character by character into a
            // new builder.
            if (value == null) {
                return ""
            }
            val sb = StringBuilder()
            val encoded = urlEncode(value)
            val length = encoded.length
            var i = 0
            while (i < length) {
                val c = encoded[i]
                if (c == '*') {
                    sb.append("")
                } else if (c == '+') {
                    // Form encoding writes a space as '+', and this turns it into %20; for "a b~",
                    // urlEncode gives "a+b%7E" and the result is "a%20b~".
                    sb.append("%20")
                } else if (c == '%' && i + 2 < length && encoded[i + 1] == '7' && encoded[i + 2] == 'E') {
                    sb.append('~')
                    // Skips the two hex digits; together with the i++ below, the whole
                    // three-character "%7E" is consumed.
                    i += 2
                } else {
                    sb.append(c)
                }
                i++
            }
            return sb.toString()
        }

        @JvmStatic
        fun urlDecode(value: String?): String {
            // Mirrors urlEncode: null becomes an empty string, '+' decodes to a space, and a
            // malformed percent sequence surfaces as the IllegalArgumentException that URLDecoder
            // raises.
            if (value == null) {
                return ""
            }
            try {
                return URLDecoder.decode(value, "UTF8")
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException(e.message, e)
            }
        }

        @JvmStatic
        fun addEmojiSpans(context: Context?, text: CharSequence): Spannable {
            val input = text.toString()
            // When the input is already Spannable, spans are added to the caller's own object in
            // place; otherwise a new SpannableString copy is returned.
            val spannable = if (text is Spannable) {
                text
            } else {
                SpannableString(input)
            }
            var emoticonId: Int
            val resourceHelper = ResourceHelper.getInstance()
            // Every emoji is drawn as a square whose side is the sobot_text_font_large dimension,
            // converted to whole pixels.
            val resourceSize =
                resourceHelper.getDimension(DialogUtils.getResourceId(context, "dimen", "sobot_text_font_large")).toInt()
            val matcher = Pattern.compile("").matcher(spannable)
            while (matcher.find()) {
                matcher.group()
                try {
                    val pattern = matcher.group() as String
                    val pat = DisplayRules.getMapAll(context)
                    // The rules map is fetched for each match; a missing map, an empty map or an
                    // unknown match all give -1, and only a positive id gets a span.
                    emoticonId = if (pat != null && pat.size > 0) {
                        val id = pat[pattern]
                        if (id == null) -1 else id
                    } else {
                        -1
                    }
                    if (emoticonId > 0) {
                        val drawable = resourceHelper.getDrawable(emoticonId)
                        drawable.setBounds(0, 0, resourceSize, resourceSize)
                        val imageSpan = ImageSpan(drawable, 0)
                        // SPAN_INCLUSIVE_EXCLUSIVE lets text typed at the start of the match join
                        // the span, while text typed after its end stays outside.
                        spannable.setSpan(
                            imageSpan,
                            matcher.start(), matcher.end(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                } catch (e: Exception) {
                }
            }
            return spannable
        }

        @JvmStatic
        fun <T> parseQueryParams(query: String?, decode: Boolean): TreeMap<String, T> {
            // Builds a TreeMap, so keys come out sorted and a repeated key keeps its last value;
            // every stored value is a String, which the unchecked casts to T rely on.
            val map = TreeMap<String, Any?>()
            if (query == null) {
                return map as TreeMap<String, T>
            }
            val queries = Pattern.compile("&").split(query)
            for (i in queries.indices) {
                val pairs = Pattern.compile("=").split(queries[i])
                // Exactly two parts become a key and value; "=b" splits into an empty key and "b"
                // and is still stored.
                if (pairs.size == 2) {
                    if (decode) {
                        map.put(urlDecode(pairs[0]), urlDecode(pairs[1]))
                    } else {
                        map.put(pairs[0], pairs[1])
                    }
                } else if (!TextUtils.isEmpty(pairs[0])) {
                    if (decode) {
                        map.put(urlDecode(pairs[0]), "")
                    } else {
                        map.put(pairs[0], "")
                    }
                }
            }
            return map as TreeMap<String, T>
        }

        @JvmStatic
        fun openFilterAsset(filterType: Int): InputStream? {
            // Returns null only when the application has no resources; any filter type outside the
            // listed cases, such as 1, 5, 9 or 17, falls back to the milk curve, the same as type
            // 2.
            if (AppRuntime.application.getResources() == null) {
                return null
            }
            when (filterType) {
                2 -> {
                    // The caller receives an open stream and must close it; AssetFiles.openStream
                    // can also return null, as the existence check below relies on.
                    return AssetFiles.openStream("filter/milk.acv")
                }
                3 -> {
                    return AssetFiles.openStream("filter/gramophone.acv")
                }
                4 -> {
                    return AssetFiles.openStream("filter/ocean.acv")
                }
                6 -> {
                    return AssetFiles.openStream("filter/rise.acv")
                }
                7 -> {
                    return AssetFiles.openStream("filter/first_love.acv")
                }
                8 -> {
                    return AssetFiles.openStream("filter/hollywood.acv")
                }
                10 -> {
                    return AssetFiles.openStream("filter/filter_balance.acv")
                }
                11 -> {
                    return AssetFiles.openStream("filter/filter_deep.acv")
                }
                12 -> {
                    return AssetFiles.openStream("filter/filter_ocean.acv")
                }
                13 -> {
                    return AssetFiles.openStream("filter/filter_pink.acv")
                }
                14 -> {
                    return AssetFiles.openStream("filter/filter_rosegold.acv")
                }
                15 -> {
                    return AssetFiles.openStream("filter/filter_rosy.acv")
                }
                16 -> {
                    return AssetFiles.openStream("filter/filter_vivid.acv")
                }
                18 -> {
                    return AssetFiles.openStream("filter/filter_g03.acv")
                }
            }
            return AssetFiles.openStream("filter/milk.acv")
        }

        @JvmStatic
        fun appendToList(current: Any?, item: Any?): Any? {
            // Grows a value from single to list: null plus a gives a, then adding b gives a new
            // list [a, b], then adding c adds to that same list; callers must keep the returned
            // value.
            if (current == null) {
                return item
            } else if (current is ArrayList<*>) {
                (current as ArrayList<Any?>).add(item)
                return current
            } else {
                val list = ArrayList<Any?>(4)
                list.add(current)
                list.add(item)
                return list
            }
        }

        @JvmStatic
        fun loadIntSetting(store: MmkvStore?, key: String, defaultValue: Int): Int {
            var value = defaultValue
            // A null store returns the default without touching PrefsStore.
            if (store == null) {
                return defaultValue
            } else if (PrefsStore.getInstance(AppRuntime.application).contains(key)) {
                return PrefsStore.getInstance(AppRuntime.application).getInt(key, defaultValue)
            }
            // Otherwise the MMKV value, or the default, is copied into PrefsStore, so the next
            // call for this key takes the branch above.
            value = store.kv.getInt(key, defaultValue)
            putIntPref(key, value)
            return value
        }

        @JvmStatic
        fun putIntPref(key: String, value: Int) {
            val store = PrefsStore.getInstance(AppRuntime.application)
            // The value is written twice, through the store's editor and through its put method;
            // both writes use the same key.
            store.editor.putInt(key, value)
            store.put(key, value)
        }

        @JvmStatic
        fun putBooleanPref(key: String, value: Boolean) {
            val store = PrefsStore.getInstance(AppRuntime.application)
            store.editor.putBoolean(key, value)
            store.put(key, value)
        }

        @JvmStatic
        fun isStatusNotOk(): Boolean {
            // A missing remote setting reads as 1, so this returns true by default and false only
            // when the setting is exactly 2.
            val status = RemoteConfig.getInt(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                1
            )
            return status != 2
        }

        @JvmStatic
        fun showToastIfFalse(condition: Boolean): Boolean {
            // Returns the condition unchanged, so callers can write a guard such as returning when
            // it is false; the ddxxqq toast appears only on the false path.
            if (condition) {
                return true
            }
            val context = AppRuntime.getContext()
            ToastCompat.showResToast(context, R.string.ddxxqq, Toast.LENGTH_SHORT)
            return false
        }

        @JvmStatic
        fun isContainedInConfig(value: String?): Boolean {
            // The saved phone info must split into exactly three parts on a decoded separator; the
            // result is whether value contains the third part, and an empty value or empty info
            // gives false.
            val config = PrefsStore.getInstance(AppRuntime.getContext()).getLastPhoneInfo()
            if (!TextUtils.isEmpty(config) && !TextUtils.isEmpty(value)) {
                val entries = Pattern.compile(KeyJoiner.decode("", "")).split(config)
                if (entries.size == 3) {
                    return value!!.contains(entries[2])
                }
                return false
            }
            return false
        }

        @JvmStatic
        fun getFormattedString(resId: Int, vararg args: Any?): String {
            return ResourceHelper.getInstance().getFormattedString(resId, *args)
        }

        @JvmStatic
        fun isEmpty(value: CharSequence?): Boolean {
            // Treats only null and zero length as empty, so whitespace-only text counts as
            // non-empty.
            return value == null || value.length == 0
        }

        @JvmStatic
        fun sendBackspace(editText: EditText?) {
            if (editText == null) {
                return
            }
            // Sends a full press and release of the delete key through the view's own key
            // handlers, so it deletes exactly as a keyboard backspace would, removing the
            // character before the cursor or the current selection.
            val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
            val up = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
            editText.onKeyDown(KeyEvent.KEYCODE_DEL, down)
            editText.onKeyUp(KeyEvent.KEYCODE_DEL, up)
        }

        @JvmStatic
        fun getIntOrZero(format: MediaFormat, key: String): Int {
            // The containsKey check comes first because MediaFormat.getInteger fails for an absent
            // key; zero is returned instead.
            if (format.containsKey(key)) {
                return format.getInteger(key)
            }
            return 0
        }

        @JvmStatic
        fun getIntOrDefault(format: MediaFormat, key: String, defaultValue: Int): Int {
            // Same guard as getIntOrZero, but with a default chosen by the caller.
            if (format.containsKey(key)) {
                return format.getInteger(key)
            }
            return defaultValue
        }

        @JvmStatic
        fun getStringOrDefault(format: MediaFormat, key: String, defaultValue: String): String {
            if (format.containsKey(key)) {
                // Covers both a missing key and a key whose stored string is null.
                return format.getString(key) ?: defaultValue
            }
            return defaultValue
        }

        @JvmStatic
        fun measureTextWidth(paint: Paint, text: String): Int {
            val length = text.length
            val widths = FloatArray(length)
            // getTextWidths fills one advance width per character, so the array is sized to the
            // text length.
            paint.getTextWidths(text, widths)
            var width = 0
            for (i in 0 until length) {
                // The running sum is cut to an Int after each addition, so fractions are lost at
                // every step: widths 3.6 and 3.6 give 3 and then 6, not 7.
                width = (width + widths[i]).toInt()
            }
            return width
        }

        /** Returns the lower-case extension of the last path segment, ignoring query and fragment. */
        @JvmStatic
        fun getFileExtension(url: String): String {
            // Lower-casing uses the default locale and happens before any cutting, so
            // "/a/Video.MP4?t=1#f" ends as "mp4".
            var path = url.lowercase(Locale.getDefault())
            if (!TextUtils.isEmpty(path)) {
                val fragmentIndex = path.lastIndexOf('#')
                // The fragment is removed before the query so a '?' inside the fragment cannot
                // mislead the query search; a '#' or '?' at index 0 is left in place.
                if (fragmentIndex > 0) {
                    path = path.substring(0, fragmentIndex)
                }
                val queryIndex = path.lastIndexOf('?')
                if (queryIndex > 0) {
                    path = path.substring(0, queryIndex)
                }
                // Only the last path segment is searched for a dot, so a dot in a directory name
                // is ignored; "archive.tar.gz" gives "gz" and a name with no dot gives an empty
                // result.
                val slashIndex = path.lastIndexOf('/')
                if (slashIndex >= 0) {
                    path = path.substring(slashIndex + 1)
                }
                if (path.isNotEmpty()) {
                    val dotIndex = path.lastIndexOf('.')
                    if (dotIndex >= 0) {
                        return path.substring(dotIndex + 1)
                    }
                }
            }
            return ""
        }

        @JvmStatic
        fun isNearBottom(recyclerView: RecyclerView?): Boolean {
            if (recyclerView == null) {
                return false
            }
            System.currentTimeMillis()
            val totalScrollRange = recyclerView.computeVerticalScrollRange()
            System.currentTimeMillis()
            val scrollOffset = recyclerView.computeVerticalScrollOffset()
            System.currentTimeMillis()
            val scrollExtent = recyclerView.computeVerticalScrollExtent()
            System.currentTimeMillis()
            // remaining is the content below the top of the visible window; the list counts as
            // near the bottom when that is at most two visible heights.
            val remaining = totalScrollRange - scrollOffset
            // With range 5000, offset 3200 and extent 1000, remaining is 1800, which is at most
            // 2000, so this returns true; at offset 2900, remaining is 2100 and the result is
            // false.
            return remaining <= scrollExtent * 2
        }

        @JvmStatic
        fun showErrorFromJson(message: String) {
            try {
                val json = JSONObject(message)
                // optInt returns 0 for a missing field, so a response lacking either field falls
                // through without matching the tests below.
                val version = json.optInt(ResponseStrings.decode("", ""))
                val code = json.optInt(ResponseStrings.decode("", ""))
                // Only the value 400 in the first field leads to a toast; 688 and 50014 in the
                // second field get their own texts and any other code gets the generic ffaakk
                // text.
                if (version == 400) {
                    if (code == 688) {
                        ToastCompat.showToast(
                            AppRuntime.getContext(),
                            ResourceHelper.getInstance().getString(R.string.eeffee),
                            Toast.LENGTH_SHORT
                        )
                    } else if (code == 50014) {
                        ToastCompat.showToast(
                            AppRuntime.getContext(),
                            ResourceHelper.getInstance().getString(R.string.eeffbb),
                            Toast.LENGTH_SHORT
                        )
                    } else {
                        ToastCompat.showToast(
                            AppRuntime.getContext(),
                            ResourceHelper.getInstance().getString(R.string.ffaakk),
                            Toast.LENGTH_SHORT
                        )
                    }
                }
            } catch (e: JSONException) {
                // Text that is not valid JSON also gets the generic ffaakk text, shown through
                // TextHelper rather than ToastCompat.
                TextHelper.showToast(
                    R.string.ffaakk,
                    AppRuntime.getContext(),
                    Toast.LENGTH_SHORT
                )
            }
        }

        @JvmStatic
        fun getSlideAnimationId(context: Context, position: Int, enter: Boolean): Int {
            var animId: Int
            // Only position 80 has animations, chosen by enter or exit and looked up by resource
            // name; every other position returns -1.
            if (position == 80) {
                if (enter) {
                    animId = DialogUtils.getResourceId(
                        context, "anim",
                        "sobot_pickerview_slide_in_bottom"
                    )
                } else {
                    animId = DialogUtils.getResourceId(
                        context,
                        "anim", "sobot_pickerview_slide_out_bottom"
                    )
                }
                return animId
            }
            return -1
        }

        /** Returns true when called again less than 600 ms after the last accepted call. */
        @JvmStatic
        fun isRapidRepeat(): Boolean {
            val now = System.currentTimeMillis()
            // lastDebounceTime starts at 0, so the first call ever has a huge delta and is
            // accepted.
            val delta = now - lastDebounceTime
            // delta must be strictly positive, so a second call in the same millisecond, or after
            // the clock moved backwards, is accepted.
            val isRapid = delta > 0 && delta < 600
            if (!isRapid) {
                // The timestamp moves only on accepted calls: with one accepted at 0 ms, calls at
                // 400 ms and 500 ms are rapid, and a call at 700 ms is accepted because it is
                // measured from 0.
                lastDebounceTime = now
            }
            return isRapid
        }

        @JvmStatic
        fun getBytesWithCharset(text: String, charsetName: String): ByteArray? {
            var result: ByteArray? = null
            try {
                // The cast reaches Java's getBytes(String), which looks up the charset by name and
                // throws a checked exception for an unknown name.
                result = (text as java.lang.String).getBytes(charsetName)
            } catch (e: UnsupportedEncodingException) {
                // An unsupported charset name gives null after the stack trace is printed, so
                // callers must handle a null array.
                e.printStackTrace()
            }
            return result
        }

        @JvmStatic
        fun toUtf8Bytes(text: String?): ByteArray {
            // A null text throws at the !!, and UTF-8 is named explicitly so the bytes do not
            // depend on the device default.
            return text!!.toByteArray(Charset.forName("UTF-8"))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun bytesToHex(bytes: ByteArray?): String {
            val prefix = TextHelper.newBuilder("")
            val sb = StringBuilder()
            sb.append("")
            var index = 0
            for (b in bytes!!) {
                index++
                if (index > 1) {
                    sb.append("")
                }
                // The shift and mask pick the high nibble without sign extension, so byte -1
                // (0xFF) becomes "ff" and 10 becomes "0a"; a null array throws at the !!.
                sb.append(("0123456789abcdef"[b.toInt() shr 4 and 0x0F]).toString() + ("0123456789abcdef"[b.toInt() and 0x0F]).toString())
            }
            sb.append("")
            return prefix.append(sb.toString()).toString()
        }

        /** Encodes the text and prefixes the result with two marker bytes. */
        @JvmStatic
        fun buildPrefixedBytes(value: String?, charsetName: String): ByteArray? {
            try {
                val payload = getBytesWithCharset(value!!, charsetName)
                // Output is two bytes longer than the payload, and both leading bytes are 1; "ab"
                // in UTF-8 gives [1, 1, 97, 98].
                val prefixed = ByteArray(payload!!.size + 2)
                prefixed[0] = 1
                prefixed[1] = 1
                System.arraycopy(payload, 0, prefixed, 2, payload.size)
                return prefixed
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        @JvmStatic
        fun getTypeLabelRes(value: Int): Int {
            var result: Int
            // Only 1, 6 and 7 have their own labels; every other value, including 2 to 5, uses
            // ccjjhh.
            when (value) {
                1 -> result = R.string.ccjjii
                6 -> result = R.string.ccjjkk
                7 -> result = R.string.ccjjjj
                else -> result = R.string.ccjjhh
            }
            return result
        }

        @JvmStatic
        fun reportMessageEvent(
            messageType: Short,
            adInfoId: Int,
            userIdHash: Int,
            success: Boolean,
            tag: String?,
            hl: LiveRoomActivity?
        ) {
            // Nothing is reported without the live room activity, because every field below is
            // read from it.
            if (hl == null) {
                return
            }
            val role =
                AnalyticsReporter.convertType(hl.liveMode, hl.anchorRole, hl.isAnchorLive())
            var remoteId: Long = 0
            var gift = 0
            val listener: ChatConfig? = hl.chatController
            // Without a chat controller, remoteId and gift stay 0 and are still reported.
            if (listener != null) {
                remoteId = listener.getRemoteId()
                gift = listener.giftCount
            }
            val liveId = hl.getLiveId()
            // Session type is 2 in alternate mode and 1 otherwise, and the duration is cut to an
            // Int, so a millisecond count above Int.MAX_VALUE wraps.
            val sessionType = (if (hl.isAlternateMode()) 2 else 1).toByte()
            val sessionDuration = hl.durationMillis.toInt()
            val sessionTitle = hl.getCustomTitle()
            if (TextUtils.isEmpty(tag)) {
                StringDecoder.decode("", "")
            }
            val userIdHashValue = userIdHash.toLong()
            val remainingSeconds = hl.lastActionTime.toLong()
            val status = hl.extraCount.toLong()
            val side = if (hl.isPreviewing()) {
                1
            } else {
                0
            }
            val bless = StatsReporter.ofName(StringDecoder.decode("", ""))
            bless.params.put(StringDecoder.decode("", ""), messageType)
            // each helper stores a value under the given key and returns the key for the next value
            val roleKey = StringDecoder.decode("", "")
            // Order matters in the chain below: each returned key is named after the value stored
            // under it next, so moving or dropping a call shifts every later value to the wrong
            // key.
            bless.put(VcallUtils.putByteAndGet(role, bless.params, roleKey, "", ""), liveId ?: "")
            val typeKey = StringDecoder.decode("", "")
            val durationKey = VcallUtils.putByteAndGet(sessionType, bless.params, typeKey, "", "")
            bless.put(
                TextHelper.putIntWithKey(sessionDuration, bless.params, durationKey, "", ""),
                sessionTitle ?: ""
            )
            val remoteKey = StringDecoder.decode("", "")
            val adInfoKey = c_2.k(remoteId, bless.params, remoteKey, "", "")
            val userHashKey = TextHelper.putIntWithKey(adInfoId, bless.params, adInfoKey, "", "")
            val giftKey = c_2.k(userIdHashValue, bless.params, userHashKey, "", "")
            val remainingKey = TextHelper.putIntWithKey(gift, bless.params, giftKey, "", "")
            val statusKey = c_2.k(remainingSeconds, bless.params, remainingKey, "", "")
            val qualityKey = c_2.k(status, bless.params, statusKey, "", "")
            // Success is written as 1 and failure as 2, never as 0.
            val sideKey = VcallUtils.putByteAndGet(
                if (success) 1.toByte() else 2.toByte(),
                bless.params,
                qualityKey,
                "",
                ""
            )
            // This last call stores side, 1 while previewing and 0 otherwise, and receives the
            // reporter itself, so it ends the event and nothing may be added after it.
            TextHelper.putIntAndRun(side, bless.params, sideKey, bless)
        }

        @JvmStatic
        fun reportSimpleEvent(
            messageType: Int,
            adInfoId: Int,
            userIdHash: String?,
            locationStatus: Int,
            serviceError: Int
        ) {
            // Summary on and location off; each string field falls back to an empty string, and
            // prepare() is called only after every parameter is set.
            val blessSummary = StatsReporter(StringDecoder.decode("", ""))
            blessSummary.setLocationEnabled(false)
            blessSummary.setSummaryEnabled(true)
            blessSummary.put(
                StringDecoder.decode("", ""),
                UserManager.instance.getUserId() ?: ""
            )
            blessSummary.params.put(StringDecoder.decode("", ""), messageType)
            blessSummary.params.put(StringDecoder.decode("", ""), adInfoId)
            blessSummary.put(StringDecoder.decode("", ""), userIdHash ?: "")
            blessSummary.params.put(StringDecoder.decode("", ""), locationStatus)
            blessSummary.params.put(StringDecoder.decode("", ""), serviceError)
            blessSummary.prepare()
        }

        @JvmStatic
        fun reportCallEvent(actionType: Byte, callType: Byte, sessionId: String?) {
            // Reads the current user once, and the same values feed both reporters below, so the
            // two events carry identical fields.
            val user = UserManager.instance.getUser()
            val userId = user.uid
            // The two type bytes are turned into strings through concatIntString before they are
            // stored.
            val action = TextHelper.concatIntString(actionType.toInt(), "")
            val session = TextHelper.concatIntString(callType.toInt(), "")
            val promoId = user.promoId
            // mobile is widened to Long because c_2.k takes a Long value in this chain.
            val mobile: Long = user.mobile.toLong()
            val adInfoIdRealty = StatsReporter(StringDecoder.decode("", ""))
            // First event: summary and location both off; it stores the fixed values 1, 0 and 0
            // around the user fields and ends with a plain put of 0 before prepare().
            adInfoIdRealty.setSummaryEnabled(false)
            adInfoIdRealty.setLocationEnabled(false)
            val firstKey = StringDecoder.decode("", "")
            adInfoIdRealty.put(
                TextHelper.putIntWithKey(1, adInfoIdRealty.params, firstKey, "", ""),
                userId ?: ""
            )
            adInfoIdRealty.put(StringDecoder.decode("", ""), action ?: "")
            adInfoIdRealty.put(StringDecoder.decode("", ""), session ?: "")
            adInfoIdRealty.put(StringDecoder.decode("", ""), promoId ?: "")
            val zeroKey = StringDecoder.decode("", "")
            val mobileKey = TextHelper.putIntWithKey(0, adInfoIdRealty.params, zeroKey, "", "")
            adInfoIdRealty.put(
                c_2.k(mobile, adInfoIdRealty.params, mobileKey, "", ""),
                sessionId ?: ""
            )
            val lastZeroKey = StringDecoder.decode("", "")
            val finalKey = TextHelper.putIntWithKey(0, adInfoIdRealty.params, lastZeroKey, "", "")
            adInfoIdRealty.params.put(finalKey, 0)
            adInfoIdRealty.prepare()
            // Second event repeats the same fields with summary on, but ends through putIntAndRun
            // instead of a separate prepare().
            val blessSummary = StatsReporter(StringDecoder.decode("", ""))
            blessSummary.setSummaryEnabled(true)
            blessSummary.setLocationEnabled(false)
            val summaryFirstKey = StringDecoder.decode("", "")
            blessSummary.put(
                TextHelper.putIntWithKey(1, blessSummary.params, summaryFirstKey, "", ""),
                userId ?: ""
            )
            blessSummary.put(StringDecoder.decode("", ""), action ?: "")
            blessSummary.put(StringDecoder.decode("", ""), session ?: "")
            blessSummary.put(StringDecoder.decode("", ""), promoId ?: "")
            val summaryZeroKey = StringDecoder.decode("", "")
            val summaryMobileKey = TextHelper.putIntWithKey(0, blessSummary.params, summaryZeroKey, "", "")
            blessSummary.put(
                c_2.k(mobile, blessSummary.params, summaryMobileKey, "", ""),
                sessionId ?: ""
            )
            val summaryLastZeroKey = StringDecoder.decode("", "")
            val summaryFinalKey =
                TextHelper.putIntWithKey(0, blessSummary.params, summaryLastZeroKey, "", "")
            TextHelper.putIntAndRun(0, blessSummary.params, summaryFinalKey, blessSummary)
        }

        @JvmStatic
        fun reportDualEvent(
            reportType: Int,
            userId: String?,
            targetId: String?,
            caller: String?,
            callerType: String?,
            mobile: Int,
            durationMs: Long,
            sessionId: String?,
            gender: Int,
            pendingCount: Int
        ) {
            // Sends the same payload twice: first with location and summary off, then with both
            // on; fields are put in the same order in both.
            val adInfoIdRealty = StatsReporter(StringDecoder.decode("", ""))
            adInfoIdRealty.setLocationEnabled(false)
            adInfoIdRealty.setSummaryEnabled(false)
            adInfoIdRealty.params.put(StringDecoder.decode("", ""), reportType)
            adInfoIdRealty.put(StringDecoder.decode("", ""), userId ?: "")
            adInfoIdRealty.put(StringDecoder.decode("", ""), targetId)
            adInfoIdRealty.put(StringDecoder.decode("", ""), caller)
            adInfoIdRealty.put(StringDecoder.decode("", ""), callerType ?: "")
            adInfoIdRealty.params.put(StringDecoder.decode("", ""), mobile)
            adInfoIdRealty.params.put(StringDecoder.decode("", ""), durationMs)
            adInfoIdRealty.put(StringDecoder.decode("", ""), sessionId)
            adInfoIdRealty.params.put(StringDecoder.decode("", ""), gender)
            adInfoIdRealty.params.put(StringDecoder.decode("", ""), pendingCount)
            adInfoIdRealty.prepare()
            val blessSummary = StatsReporter(StringDecoder.decode("", ""))
            blessSummary.setLocationEnabled(true)
            blessSummary.setSummaryEnabled(true)
            blessSummary.params.put(StringDecoder.decode("", ""), reportType)
            blessSummary.put(StringDecoder.decode("", ""), userId ?: "")
            blessSummary.put(StringDecoder.decode("", ""), targetId)
            blessSummary.put(StringDecoder.decode("", ""), caller)
            blessSummary.put(StringDecoder.decode("", ""), callerType ?: "")
            blessSummary.params.put(StringDecoder.decode("", ""), mobile)
            blessSummary.params.put(StringDecoder.decode("", ""), durationMs)
            blessSummary.put(StringDecoder.decode("", ""), sessionId)
            blessSummary.params.put(StringDecoder.decode("", ""), gender)
            blessSummary.params.put(StringDecoder.decode("", ""), pendingCount)
            blessSummary.prepare()
        }

        @JvmStatic
        fun reportStatEvent(
            eventType: Int,
            actionType: Int,
            status: Int,
            channelCode: String?,
            idCode: String?,
            networkStatus: Int,
            elapsedMs: Int,
            deepLinkSource: Int,
            appUpdate: String?
        ) {
            // One event through fromName; string fields fall back to an empty string, and
            // prepare() comes last.
            val blessSummaryEvent = StatsReporter.fromName(StringDecoder.decode("", ""))
            blessSummaryEvent.params.put(StringDecoder.decode("", ""), eventType)
            blessSummaryEvent.params.put(StringDecoder.decode("", ""), actionType)
            blessSummaryEvent.params.put(StringDecoder.decode("", ""), status)
            blessSummaryEvent.put(StringDecoder.decode("", ""), channelCode ?: "")
            blessSummaryEvent.put(
                StringDecoder.decode("", ""),
                UserManager.instance.getUserId() ?: ""
            )
            blessSummaryEvent.put(StringDecoder.decode("", ""), idCode ?: "")
            blessSummaryEvent.params.put(StringDecoder.decode("", ""), networkStatus)
            blessSummaryEvent.params.put(StringDecoder.decode("", ""), elapsedMs)
            blessSummaryEvent.params.put(StringDecoder.decode("", ""), deepLinkSource)
            blessSummaryEvent.put(StringDecoder.decode("", ""), appUpdate ?: "")
            blessSummaryEvent.prepare()
        }

        @JvmStatic
        fun buildLiveParams(
            eventType: Int,
            actionType: Int,
            source: String?,
            resultCount: Int,
            subResultCount: Int
        ) {
            val request: RequestParams = RequestParams(ResponseStrings.decode("", ""))
            // Fixed values are mixed into the parameters: 2 under two different keys, 0 under one,
            // and a decoded constant string under another, alongside the caller's counts.
            request.params.put(ResponseStrings.decode("", ""), 2)
            request.putString(
                ResponseStrings.decode("", ""),
                UserManager.instance.getUserId() ?: ""
            )
            request.putString(
                ResponseStrings.decode("", ""),
                UserManager.instance.getUser().profileTag ?: ""
            )
            request.putString(ResponseStrings.decode("", ""), ResponseStrings.decode("", ""))
            request.params.put(ResponseStrings.decode("", ""), eventType)
            request.params.put(ResponseStrings.decode("", ""), 2)
            request.params.put(ResponseStrings.decode("", ""), actionType)
            request.putString(ResponseStrings.decode("", ""), source ?: "")
            request.params.put(ResponseStrings.decode("", ""), resultCount)
            request.params.put(ResponseStrings.decode("", ""), 0)
            request.params.put(ResponseStrings.decode("", ""), subResultCount)
        }

        @JvmStatic
        fun reportBasicThreeFields(
            eventType: Int,
            blessAction: String?,
            blessResult: String?,
            blessType: String?
        ) {
            // Fills the current user id and three caller strings, each null becoming an empty
            // string.
            val adInfoId: RequestParams = RequestParams(StringDecoder.decode("", ""))
            adInfoId.putString(
                StringDecoder.decode("", ""),
                UserManager.instance.getUserId() ?: ""
            )
            adInfoId.params.put(StringDecoder.decode("", ""), eventType)
            adInfoId.putString(StringDecoder.decode("", ""), blessAction ?: "")
            adInfoId.putString(StringDecoder.decode("", ""), blessResult ?: "")
            adInfoId.putString(StringDecoder.decode("", ""), blessType ?: "")
        }

        @JvmStatic
        fun reportBasicFourFields(
            eventType: Int,
            blessAction: String?,
            blessResult: String?,
            blessType: String?,
            blessTypeC: String?
        ) {
            // Same fields as reportBasicThreeFields plus one more caller string.
            val adInfoId: RequestParams = RequestParams(StringDecoder.decode("", ""))
            adInfoId.putString(
                StringDecoder.decode("", ""),
                UserManager.instance.getUserId() ?: ""
            )
            adInfoId.params.put(StringDecoder.decode("", ""), eventType)
            adInfoId.putString(StringDecoder.decode("", ""), blessAction ?: "")
            adInfoId.putString(StringDecoder.decode("", ""), blessResult ?: "")
            adInfoId.putString(StringDecoder.decode("", ""), blessType ?: "")
            adInfoId.putString(StringDecoder.decode("", ""), blessTypeC ?: "")
        }

        @JvmStatic
        fun buildRecordValues(adInfoId: Int, adInfoIdRealty: Long) {
            StringDecoder.decode("", "")
            val values = ContentValues()
            val userKey = StringDecoder.decode("", "")
            var userId: String? = UserManager.instance.getUserId()
            if (userId == null) {
                userId = ""
            }
            // A non-empty user id has one decoded constant replaced by another before it is stored
            // under the user key.
            if (!TextUtils.isEmpty(userId)) {
                userId = userId.replace(Constants.decode("", ""), Constants.decode("", ""))
            }
            values.put(userKey, userId)
            values.put(StringDecoder.decode("", ""), adInfoId)
            values.put(StringDecoder.decode("", ""), adInfoIdRealty)
        }

        @JvmStatic
        fun reportFullEvent(
            idCode: String?,
            persistSource: String?,
            source: String?,
            userType: Int,
            cause: Int,
            adInfoIdRealty: Int,
            serviceError: Int,
            category: Int,
            eventType: Int,
            detail: Int
        ) {
            // Takes three strings, each null becoming an empty string, and seven ints, stored in
            // this fixed order; the wrappers below depend on the argument positions.
            val adInfoId = StatsReporter.ofName(StringDecoder.decode("", ""))
            adInfoId.put(StringDecoder.decode("", ""), idCode ?: "")
            adInfoId.put(StringDecoder.decode("", ""), persistSource ?: "")
            adInfoId.put(StringDecoder.decode("", ""), source ?: "")
            adInfoId.params.put(StringDecoder.decode("", ""), userType)
            adInfoId.params.put(StringDecoder.decode("", ""), cause)
            adInfoId.params.put(StringDecoder.decode("", ""), adInfoIdRealty)
            adInfoId.params.put(StringDecoder.decode("", ""), serviceError)
            adInfoId.params.put(StringDecoder.decode("", ""), category)
            adInfoId.params.put(StringDecoder.decode("", ""), eventType)
            adInfoId.params.put(StringDecoder.decode("", ""), detail)
            adInfoId.prepare()
        }

        @JvmStatic
        fun reportEventWithDefaults(
            idCode: String?,
            persistSource: String?,
            category: Int
        ) {
            val userId = UserManager.instance.getUserId()
            // The current user id fills the third string; the caller's third argument goes into
            // the last slot, detail, while the category slot is fixed at 8 and eventType at 1.
            reportFullEvent(idCode, persistSource, userId, 0, 0, 0, 0, 8, 1, category)
        }

        @JvmStatic
        fun reportSimpleStatus(
            eventType: Int,
            blessAction: String?,
            blessResult: Int,
            taskType: Int
        ) {
            val blessSummary = StatsReporter.fromName(StringDecoder.decode("", ""))
            blessSummary.put(
                StringDecoder.decode("", ""),
                UserManager.instance.getUserId() ?: ""
            )
            blessSummary.put(StringDecoder.decode("", ""), blessAction ?: "")
            blessSummary.params.put(StringDecoder.decode("", ""), eventType)
            blessSummary.params.put(StringDecoder.decode("", ""), blessResult)
            blessSummary.params.put(StringDecoder.decode("", ""), taskType)
            blessSummary.prepare()
        }

        @JvmStatic
        fun reportBagEvent(adInfoId: GameItem?, eventType: Int, taskType: Int) {
            if (adInfoId == null) {
                return
            }
            // 1 when the item belongs to the current user, 2 otherwise.
            val chatCount = if (adInfoId.appId.equals(UserManager.instance.getUserId())) {
                1
            } else {
                2
            }
            val chatVolume: Int
            // Own items report the user's mobile value, others the user's score cut to an Int.
            if (chatCount == 1) {
                chatVolume = UserManager.instance.getUser().mobile
            } else {
                chatVolume = UserManager.instance.getUser().score.toInt()
            }
            val userId = UserManager.instance.getUserId()
            // Positions in reportFullEvent: user id as idCode, the item's gameKey as
            // persistSource, empty source, then eventType in the category slot and taskType in the
            // eventType slot.
            reportFullEvent(userId, adInfoId.gameKey, "", chatCount, chatVolume, 0, 0, eventType, taskType, 0)
        }

        @JvmStatic
        fun continuationToString(continuation: Continuation<*>): String {
            // runCatching guards against a toString that throws; the fallback uses the class name,
            // and both forms end with the identity hash so different instances stay
            // distinguishable.
            return runCatching { (continuation.toString() + "@" + identityHex(continuation)) }
                .getOrElse { (continuation.javaClass.name + "@" + identityHex(continuation)) }
        }

        @JvmStatic
        fun reportBagEventWithFlag(
            adInfoId: GameItem?,
            eventType: Int,
            taskType: Int,
            adInfoIdRealty: Int,
            userType: String?
        ) {
            if (adInfoId == null) {
                return
            }
            val idCode = if (adInfoId.appId.equals(UserManager.instance.getUserId())) {
                1
            } else {
                2
            }
            val persistSource: Int
            if (idCode == 1) {
                persistSource = UserManager.instance.getUser().mobile
            } else {
                persistSource = UserManager.instance.getUser().score.toInt()
            }
            // userType must not be null; it gives 1 when it equals the localized iiaacc text and 2
            // otherwise.
            val userId = if (userType!!.equals(ResourceHelper.getInstance().getString(R.string.iiaacc))) {
                1
            } else {
                2
            }
            val source = UserManager.instance.getUserId()
            // Positions in reportFullEvent: eventType lands in the adInfoIdRealty slot, taskType
            // in serviceError, category is fixed at 6, the caller's adInfoIdRealty goes into
            // eventType and the 1 or 2 from userType into detail.
            reportFullEvent(
                source,
                adInfoId.gameKey,
                "",
                idCode,
                persistSource,
                eventType,
                taskType,
                6,
                adInfoIdRealty,
                userId
            )
        }

        /** Hashes a slice of the combined input and returns the hex digest as bytes. */
        @JvmStatic
        fun digestHexBytes(text: String?, timeStamp: Int, appId: String?): ByteArray {
            val buffer = StringBuffer()
            if (text != null) {
                buffer.append(text)
            }
            // A null appId is appended as the four letters "null" by StringBuffer.
            buffer.append(timeStamp)
            buffer.append(appId).append("")
            // Takes eight characters starting at index 1, so the combined text must be at least
            // nine long or substring throws; text "ab", timeStamp 1234567 and appId "x" give
            // "b1234567".
            val target = buffer.toString().substring(1, 9)
            val bytes = target.toByteArray()
            val hexDigits = charArrayOf(
                '0',
                '1',
                '2',
                '3',
                '4',
                '5',
                '6',
                '7',
                '8',
                '9',
                'a',
                'b',
                'c',
                'd',
                'e',
                'f'
            )
            var result: String? = null
            try {
                val digest = MessageDigest.getInstance("")
                digest.update(bytes)
                val hashBytes = digest.digest()
                val chars = CharArray(hashBytes.size * 2)
                var index = 0
                var i = 0
                while (i < hashBytes.size) {
                    val current = hashBytes[i]
                    // ushr with the mask yields the high nibble without sign effects, giving two
                    // lowercase hex digits per hash byte, so the hex string is twice the digest
                    // length.
                    chars[index++] = hexDigits[current.toInt() ushr 4 and 0xF]
                    chars[index++] = hexDigits[current.toInt() and 0xF]
                    i++
                }
                result = String(chars)
            } catch (e: Exception) {
            }
            // If getInstance or hashing throws, the catch leaves result null and the !! throws a
            // NullPointerException here.
            return result!!.toByteArray()
        }

        /**
         * Marked volatile, so a write from one thread is seen by readers on other threads.
         */
        @Volatile
        @JvmField
        var sInstance: AppHelper? = null

        @JvmField
        var appContext: Context? = null

        @JvmField
        var startTime: Long = 0

        /**
         * Shared state of isRapidRepeat, holding the time of the last accepted call in
         * milliseconds; it is not synchronized.
         */
        @JvmField
        var lastDebounceTime: Long = 0

        @JvmField
        var cachedValue: String? = null

        @JvmField
        var initialized: Boolean = false

        @JvmField
        var instance: AppHelper? = null

        @JvmField
        var currentUrl: String? = null

        @JvmStatic
        fun getShader(filterType: Int): InputStream? {
            // Same lookup as openFilterAsset, including the fallback curve for unknown types and
            // the caller's duty to close the stream.
            return openFilterAsset(filterType)
        }

        @JvmStatic
        fun isAtBottom(recyclerView: RecyclerView?): Boolean {
            // All three scroll checks below share isNearBottom's threshold of two visible heights.
            return isNearBottom(recyclerView)
        }

        @JvmStatic
        fun isScrolledToBottom(recyclerView: RecyclerView?): Boolean {
            return isNearBottom(recyclerView)
        }

        @JvmStatic
        fun isSlideToBottom(recyclerView: RecyclerView?): Boolean {
            return isNearBottom(recyclerView)
        }

        @JvmStatic
        fun putBoolean(key: String?, value: Boolean) {
            // A null key becomes an empty string before it reaches PrefsStore.
            putBooleanPref(key ?: "", value)
        }

        // in UserSettings, where HomeActivity reads the NFT release notice back
        @JvmStatic
        fun saveBoolean(key: String?, value: Boolean) {
            // Writes to UserSettings, whereas putBoolean and setFlag write to PrefsStore through
            // putBooleanPref, so a value saved here is not visible through those two.
            usersettings.UserSettings.getInstance().putBoolean(key ?: "", value)
        }

        @JvmStatic
        fun setFlag(key: String?, value: Boolean) {
            putBooleanPref(key ?: "", value)
        }

        @JvmStatic
        fun showText(text: String?) {
            // Null or empty text shows no toast.
            if (TextUtils.isEmpty(text)) {
                return
            }
            ToastCompat.showToast(AppRuntime.getContext(), text, Toast.LENGTH_SHORT)
        }

        /** The match state, stored in bits 26..30 of the result code. */
        @JvmStatic
        fun stateOf(value: Int): Int {
            return extractBits26(value)
        }

        @JvmStatic
        fun toPkStage(pkState: Int): Int {
            // Same bit extraction as stateOf, so both read the same five bits.
            return extractBits26(pkState)
        }

        @JvmStatic
        fun reportStatusEvent(eventType: Int, actionType: Int, name: String?, count: Long, status: Int) {
            // Stores the user id, the two type values, the name, count as a Long and status, then
            // prepare() sends the event.
            val event = StatsReporter.fromName(StringDecoder.decode("", ""))
            event.put(StringDecoder.decode("", ""), UserManager.instance.getUserId() ?: "")
            event.params.put(StringDecoder.decode("", ""), eventType)
            event.params.put(StringDecoder.decode("", ""), actionType)
            event.put(StringDecoder.decode("", ""), name ?: "")
            event.params.put(StringDecoder.decode("", ""), count)
            event.params.put(StringDecoder.decode("", ""), status)
            event.prepare()
        }

        @JvmStatic
        fun reportShareEvent(
            shareKind: Int,
            role: Int,
            count: Int,
            gameKey: String?,
            appId: String?,
            actionType: Int,
            shareType: Int,
            messageType: Int,
            targetUid: String?
        ) {
            // Nine caller values plus the user id; string fields fall back to an empty string, and
            // the put order matches the parameter order.
            val event = StatsReporter.fromName(StringDecoder.decode("", ""))
            event.put(StringDecoder.decode("", ""), UserManager.instance.getUserId() ?: "")
            event.params.put(StringDecoder.decode("", ""), shareKind)
            event.params.put(StringDecoder.decode("", ""), role)
            event.params.put(StringDecoder.decode("", ""), count)
            event.put(StringDecoder.decode("", ""), gameKey ?: "")
            event.put(StringDecoder.decode("", ""), appId ?: "")
            event.params.put(StringDecoder.decode("", ""), actionType)
            event.params.put(StringDecoder.decode("", ""), shareType)
            event.params.put(StringDecoder.decode("", ""), messageType)
            event.put(StringDecoder.decode("", ""), targetUid ?: "")
            event.prepare()
        }

        @JvmStatic
        fun reportLinkState(session: Any?, state: Int, result: Int) {
            // Returns early when session is null; otherwise only state and result are reported
            // with the user id.
            if (session == null) {
                return
            }
            val event = StatsReporter.fromName(StringDecoder.decode("", ""))
            event.put(StringDecoder.decode("", ""), UserManager.instance.getUserId() ?: "")
            event.params.put(StringDecoder.decode("", ""), state)
            event.params.put(StringDecoder.decode("", ""), result)
            event.prepare()
        }

        @JvmStatic
        fun trackVideo(eventType: Int, source: String?, gameKey: String?, appId: String?) {
            // Stores the user id, eventType and three strings, each null becoming an empty string,
            // then prepare() sends the event.
            val event = StatsReporter.fromName(StringDecoder.decode("", ""))
            event.put(StringDecoder.decode("", ""), UserManager.instance.getUserId() ?: "")
            event.params.put(StringDecoder.decode("", ""), eventType)
            event.put(StringDecoder.decode("", ""), source ?: "")
            event.put(StringDecoder.decode("", ""), gameKey ?: "")
            event.put(StringDecoder.decode("", ""), appId ?: "")
            event.prepare()
        }
    }

    /**
     * Unlike the no-arg constructor, this one leaves ShownIds.seenIds as it is.
     */
    constructor(viewHelper: ViewHelper?) : super() {}

    constructor() : super() {
        // Each construction clears the shared set and refills it with 1 to 9, so ids added since a
        // previous instance was created are discarded.
        ShownIds.seenIds.clear()
        ShownIds.seenIds.add(1)
        ShownIds.seenIds.add(2)
        ShownIds.seenIds.add(3)
        ShownIds.seenIds.add(4)
        ShownIds.seenIds.add(5)
        ShownIds.seenIds.add(6)
        ShownIds.seenIds.add(7)
        ShownIds.seenIds.add(8)
        ShownIds.seenIds.add(9)
    }

    override fun getLogger(name: String?): Logger {
        // Returns the same no-op logger for every name, so logging through this factory produces
        // no output.
        return NOPLogger.NOP_LOGGER
    }

    override fun isLMGLKitResourceExistFromAssets(path: String?): Boolean {
        // Existence is tested by opening the asset: a null stream means absent, and the stream is
        // closed right away since only presence matters.
        val `is` = AssetFiles.openStream(path)
        if (`is` == null) {
            return false
        }
        try {
            `is`.close()
        } catch (e: IOException) {
            // A failing close is only printed; the asset still counts as existing.
            e.printStackTrace()
        }
        return true
    }

    override fun onLMGLKitResourceLoadBitmapFromAssets(path: String?): Bitmap? {
        return AssetFiles.decodeBitmap(path)
    }

    override fun onLMGLKitResourceLoadBitmapFromSDCard(path: String?): Bitmap? {
        var bitmap: Bitmap?
        if (TextUtils.isEmpty(path)) {
            return null
        }
        try {
            // BitmapFactory.decodeFile returns null for a missing or undecodable file, and any
            // thrown exception also becomes null.
            bitmap = BitmapFactory.decodeFile(path)
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap = null
        }
        return bitmap
    }

    override fun onLMGLKitResourceLoadFileDataFromAssets(path: String?): ByteArray? {
        // Reading is left to AssetFiles, and its result goes to the kit unchanged.
        return AssetFiles.readBytes(path)
    }
}
