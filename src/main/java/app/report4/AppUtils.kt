/*
 * Holds static helpers, exposed to Java through @JvmStatic, for analytics reports, file logging,
 * relative-time and size formatting, system-property parsing, and a few view, reflection and
 * coroutine tasks. Most StatsReporter-based methods follow one path: get a reporter by a resolved
 * name, put ints into its values, put strings with null or empty turned into "", then call
 * report(). Logging goes to FileLogger under a tag from StringCodec, sometimes with a suffix or a
 * stack trace appended. Mutable fields on the object are shared process-wide: a session start and
 * duration, a cached arch bit, a mode added to sendText reports, and a Display that
 * getDisplayRotation needs assigned first.
 */
package app.report4

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.StatFs
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Display
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import analytics.NetworkUtils
import analytics.StatsReporter
import text.StringBuilderUtils as BuilderHelper
import app.callback2.LogArgument
import app.callback2.SubscriptionHub
import app.chat.model.DetailInfo
import app.chat.model.Product
import app.clock.ServerClock
import app.concurrent.CancellableResume
import context.ConfigManager
import app.config10.RemoteConfig
import app.text.KeyDecoder as ConfigKeys
import app.preview.gl.AppHelper
import app.text.TextDecoder as ErrorReporter
import app.device.DeviceHardware
import app.dialog4.LeaderBoardInfo
import app.format.TextHelper
import app.format2.UiHelper
import app.gift3.ReportUploader
import app.strings.StringLookup
import app.logging.FileLogger
import app.login3.TextResolver
import base.BaseActivity
import app.net.json.Settings2
import app.net3.UserManager as AccountSession
import app.net3.RoomInfo
import app.text.TextDecoder as PropertyMessages
import app.stats4.TransferCounter
import util.strings.StringDecoder
import app.task5.MainHandler
import app.text5.PrefixedTextDecoder
import app.util6.StringCodec
import app.vcall.ninebeam.VcallUtils
import constants.Constants
import app.assets.ResourceHelper
import com.app.appmultilibrary.appdumper.APPDumper
import com.google.android.gms.common.GooglePlayServicesUtil
import com.highlive.live.R
import com.hl.kotlin.listadatper.HeaderAndFooterAdapter
import com.hl.live.utils.CommonsSDK
import com.hl.user.login.presenter.`ILoginRunner$LOGIN_TYPE` as LOGIN_TYPE
import com.valnelor.video.chat.gift.SendGiftTargetInfo
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppUtils {

    /**
     * Read by sendText, which adds it as one of the report's int values, so set it before reports
     * that should carry it.
     */
    @JvmField
    var mode = 0

    @JvmField
    var appContext: Context? = null
    /**
     * Set together with durationMillis by setSessionDuration, so the two always describe the same
     * session.
     */
    @JvmField
    var startTime: Long = 0
    @JvmField
    var durationMillis: Long = 0
    /**
     * Cache for getArchBit; 0 means not yet known, and only a positive value is kept.
     */
    @JvmField
    var archBit = 0
    @JvmField
    var cachedValue = 0
    /**
     * getDisplayRotation dereferences this with !!, so it must be assigned before that call or a
     * NullPointerException follows.
     */
    @JvmField
    var display: Display? = null

    @JvmStatic
    fun logError(message: String) {
        // The tag comes from StringCodec on every call, so every message logged here shares the
        // same tag.
        val tag = StringCodec.encode("", "")
        FileLogger.logMessage(tag, message)
    }

    @JvmStatic
    fun logErrorWithTag(tagSuffix: String, message: String) {
        // The caller's suffix is appended to the common tag, which lets the log be filtered per
        // area while keeping one prefix.
        val tag = StringCodec.encode("", "") + tagSuffix
        FileLogger.logMessage(tag, message)
    }

    @JvmStatic
    fun logError(tagSuffix: String, message: String) {
        // This overload exists only to forward to logErrorWithTag with the same arguments.
        logErrorWithTag(tagSuffix, message)
    }

    @JvmStatic
    fun logErrorWithStack(message: String, detailed: String, t: Throwable) {
        // Here the first argument becomes the tag suffix and the second the start of the body.
        val tag = StringCodec.encode("", "") + message
        // The body begins with TextHelper.newBuilderPair(detailed, three spaces), and the full
        // stack trace of t is appended after it.
        val body = TextHelper.newBuilderPair(detailed, "   ").append(Log.getStackTraceString(t)).toString()
        FileLogger.logMessage(tag, body)
    }

    @JvmStatic
    fun logThrowable(messagePrefix: String, t: Throwable) {
        // Only the stack trace is logged as the body; no extra message text is added.
        val tag = StringCodec.encode("", "") + messagePrefix
        FileLogger.logMessage(tag, Log.getStackTraceString(t))
    }

    @JvmStatic
    fun isNotSafeMethod(method: String): Boolean {
        // The check is exact and case-sensitive, so "get" counts as not safe, and so does any
        // method other than GET and HEAD, such as OPTIONS.
        return method != "GET" && method != "HEAD"
    }

    @JvmStatic
    fun reportThreeFields(s: String?, t: String?, u: String?) {
        val sp = StatsReporter.ofName(StringLookup.decode("", ""))
        // A null or empty argument is stored as "", so the report never holds a null for these
        // three keys.
        var vs = s;if (vs.isNullOrEmpty()) vs = ""
        sp[StringLookup.decode("", "")]=vs
        var vt = t;if (vt.isNullOrEmpty()) vt = ""
        sp[StringLookup.decode("", "")]=vt
        var vu = u;if (vu.isNullOrEmpty()) vu = ""
        sp[StringLookup.decode("", "")]=vu
        sp.report()
    }

    @JvmStatic
    fun setSessionDuration(seconds: Long) {
        // The start is taken from the wall clock at the moment of the call, not from any server
        // time.
        startTime = System.currentTimeMillis()
        // The duration is given in seconds and kept in milliseconds, e.g. 90 becomes 90000.
        durationMillis = seconds * 1000
    }

    @JvmStatic
    fun putRecordFields(
        i1: Int, i2: Int, i3: Int, c1: String?, c2: String?, c3: String?
    ) {
        // Builds a ContentValues of three ints and three texts in a fixed order.
        StringDecoder.decode("", "")
        val v = ContentValues()
        v.put(StringDecoder.decode("", ""), i1)
        v.put(StringDecoder.decode("", ""), i2)
        v.put(StringDecoder.decode("", ""), i3)
        // Null or empty text becomes "" first; the Constants replacement is applied only when the
        // text is non-empty, so "" stays "".
        var vc1 = c1
        if (vc1.isNullOrEmpty()) vc1 = ""
        val o1 = if (!TextUtils.isEmpty(vc1)) vc1?.replace(Constants.resolve("", ""), Constants.resolve("", "")) else vc1
        v.put(StringDecoder.decode("", ""), o1)
        var vc2 = c2
        if (vc2.isNullOrEmpty()) vc2 = ""
        val o2 = if (!TextUtils.isEmpty(vc2)) vc2?.replace(Constants.resolve("", ""), Constants.resolve("", "")) else vc2
        v.put(StringDecoder.decode("", ""), o2)
        var vc3 = c3
        if (vc3.isNullOrEmpty()) vc3 = ""
        val o3 = if (!TextUtils.isEmpty(vc3)) vc3?.replace(Constants.resolve("", ""), Constants.resolve("", "")) else vc3
        v.put(StringDecoder.decode("", ""), o3)
    }

    @JvmStatic
    fun logWithArgs(format: String, tag: String, vararg args: LogArgument) {
        val hub = SubscriptionHub.Holder.instance
        // When the hub is disabled nothing is logged, and the arguments are not formatted at all.
        if (hub.enabled) {
            // The third argument is always passed as null, and the varargs are spread back out
            // with the * operator.
            hub.log(format, tag, null, *args)
        }
    }

    @JvmStatic
    fun putIntField(value: Int) {
        TextResolver.resolve("", "")
        // Stores one int under a resolved key.
        val v = ContentValues()
        val key = TextResolver.resolve("", "")
        v.put(key, value)
    }

    @JvmStatic
    fun reportPair(a: Int, b: Int) {
        // The user id goes in first; a null id is stored as "".
        val sp = StatsReporter.fromName(TextResolver.resolve("", ""))
        val key = TextResolver.resolve("", "")
        sp[key]=AccountSession.instance.getUserId() ?: ""
        val key2 = TextResolver.resolve("", "")
        sp.values.put(key2, a)
        val key3 = TextResolver.resolve("", "")
        sp.values.put(key3, b)
        val key4 = TextResolver.resolve("", "")
        // Instead of calling report() directly, the reporter is handed to TextHelper.putIntAndRun
        // along with a fourth key and the value 0.
        TextHelper.putIntAndRun(0, sp.values, key4, sp)
    }

    @JvmStatic
    fun reportTripleWithText(a: Int, b: Int, c: Int, text: String?) {
        // Three ints are followed by one text, in that order; a null or empty text becomes "".
        val sp = StatsReporter.fromName(TextResolver.resolve("", ""))
        val key = TextResolver.resolve("", "")
        sp.values.put(key, a)
        val key2 = TextResolver.resolve("", "")
        sp.values.put(key2, b)
        val key3 = TextResolver.resolve("", "")
        sp.values.put(key3, c)
        val key4 = TextResolver.resolve("", "")
        var vtext = text
        if (vtext.isNullOrEmpty()) vtext = ""
        sp[key4]=vtext
        sp.report()
    }

    @JvmStatic
    fun reportIntPair(a: Int, b: Int) {
        // Reports two ints with no user id and no text.
        val sp = StatsReporter.fromName(TextResolver.resolve("", ""))
        val key = TextResolver.resolve("", "")
        sp.values.put(key, a)
        val key2 = TextResolver.resolve("", "")
        sp.values.put(key2, b)
        sp.report()
    }

    @JvmStatic
    fun reportBoeStatus(room: RoomInfo?) {
        // A null room produces no report at all.
        if (room == null) {
            return
        }
        // 6 is the fallback for any typeCode the when below does not list, e.g. 107 gives 6 here.
        var typeValue = 6
        // The login type code is mapped to a report value: for example 104 and 106 both give 7,
        // 108 and 109 both give 9, and 301 gives 20. This table differs from loginTypeToCode,
        // where 107 gives 5.
        when (room.loginType.typeCode) {
            104, 106 -> {
                typeValue = 7
            }
            103 -> {
                typeValue = 2
            }
            102 -> {
                typeValue = 3
            }
            101 -> {
                typeValue = 1
            }
            105 -> {
                typeValue = 5
            }
            108, 109 -> {
                typeValue = 9
            }
            110 -> {
                typeValue = 11
            }
            112 -> {
                typeValue = 12
            }
            301 -> {
                typeValue = 20
            }
        }
        val sp = StatsReporter.fromName(TextResolver.resolve("", ""))
        val key = TextResolver.resolve("", "")
        sp.values.put(key, typeValue)
        val key2 = TextResolver.resolve("", "")
        // The room key is sent as text, and a null or empty key becomes "".
        var vroomId = room.key
        if (vroomId.isNullOrEmpty()) vroomId = ""
        sp[key2]=vroomId
        sp.report()
    }

    @JvmStatic
    fun reportIntPairSecondary(arg1: Int, arg2: Int) {
        // Same shape as reportIntPair, but the reporter is obtained through ofName rather than
        // fromName.
        val sp = StatsReporter.ofName(TextResolver.resolve("", ""))
        val key = TextResolver.resolve("", "")
        sp.values.put(key, arg1)
        val key2 = TextResolver.resolve("", "")
        sp.values.put(key2, arg2)
        sp.report()
    }

    @JvmStatic
    fun reportIntPairWithText(a: Int, b: Int, text: String?) {
        // Reports two ints and one text; the text follows the same null-to-"" rule.
        val sp = StatsReporter.fromName(TextResolver.resolve("", ""))
        val key = TextResolver.resolve("", "")
        sp.values.put(key, a)
        val key2 = TextResolver.resolve("", "")
        sp.values.put(key2, b)
        val key3 = TextResolver.resolve("", "")
        var vtext = text
        if (vtext.isNullOrEmpty()) vtext = ""
        sp[key3]=vtext
        sp.report()
    }

    @JvmStatic
    fun putFourIntsAndText(a: Int, b: Int, c: Int, d: Int, text: String?) {
        TextResolver.resolve("", "")
        // Holds four ints plus one text; the text follows the same normalise-then-replace steps as
        // putRecordFields.
        val v = ContentValues()
        v.put(TextResolver.resolve("", ""), a)
        v.put(TextResolver.resolve("", ""), b)
        v.put(TextResolver.resolve("", ""), c)
        v.put(TextResolver.resolve("", ""), d)
        var vtext = text
        if (vtext.isNullOrEmpty()) vtext = ""
        val out = if (!TextUtils.isEmpty(vtext)) vtext?.replace(Constants.resolve("", ""), Constants.resolve("", "")) else vtext
        v.put(TextResolver.resolve("", ""), out)
    }

    @JvmStatic
    fun reportEightInts(
        a: Int, b: Int, c: Int, d: Int, e: Int, f: Int, g: Int, h: Int
    ) {
        // Eight ints are stored under eight separate keys in argument order, and the user id is
        // added last.
        val sp = StatsReporter.fromName(TextResolver.resolve("", ""))
        val key1 = TextResolver.resolve("", "")
        sp.values.put(key1, a)
        val key2 = TextResolver.resolve("", "")
        sp.values.put(key2, b)
        val key3 = TextResolver.resolve("", "")
        sp.values.put(key3, c)
        val key4 = TextResolver.resolve("", "")
        sp.values.put(key4, d)
        val key5 = TextResolver.resolve("", "")
        sp.values.put(key5, e)
        val key6 = TextResolver.resolve("", "")
        sp.values.put(key6, f)
        val key7 = TextResolver.resolve("", "")
        sp.values.put(key7, g)
        val key8 = TextResolver.resolve("", "")
        sp.values.put(key8, h)
        val key9 = TextResolver.resolve("", "")
        sp[key9]=AccountSession.instance.getUserId() ?: ""
        sp.report()
    }

    @JvmStatic
    fun putIntPair(a: Int, b: Int) {
        TextResolver.resolve("", "")
        // Stores two ints under two resolved keys.
        val v = ContentValues()
        val key = TextResolver.resolve("", "")
        v.put(key, a)
        val key2 = TextResolver.resolve("", "")
        v.put(key2, b)
    }

    @JvmStatic
    fun reportBytesAndText(a: Byte, b: Byte, c: Byte, s1: String?, s2: String?, s3: String?, flag: Int) {
        // Byte arguments are stored as-is through the Byte overload of ContentValues.put.
        val sp = StatsReporter.ofName(StringDecoder.decode("", ""))
        sp.values.put(StringDecoder.decode("", ""), a)
        sp.values.put(StringDecoder.decode("", ""), b)
        sp.values.put(StringDecoder.decode("", ""), c)
        var x1 = s1; if (x1.isNullOrEmpty()) x1 = ""
        sp[StringDecoder.decode("", "")]=x1
        var x2 = s2; if (x2.isNullOrEmpty()) x2 = ""
        sp[StringDecoder.decode("", "")]=x2
        var x3 = s3; if (x3.isNullOrEmpty()) x3 = ""
        sp[StringDecoder.decode("", "")]=x3
        sp.values.put(StringDecoder.decode("", ""), flag)
        // This key is always given 0 here; flag is stored separately just above.
        sp.values.put(StringDecoder.decode("", ""), 0)
        // Only flag 5 can trigger the one-time elapsed-time field below.
        val specialFlag = if (flag == 5) 1 else 0
        val config = ConfigManager.getInstance()
        val key = ConfigManager.FLAG_KEY
        // The elapsed time is added at most once: the first qualifying report sets the boolean
        // under the same key that is read here, so later calls see true and skip this block.
        if (!config.getBoolean(key, false) && specialFlag != 0) {
            val cm = ConfigManager.getInstance()
            // A start time of 0 or less means none was recorded, so no delta is sent and the flag
            // stays unset for a later try. For example, a start of 1000 and a now of 4500 give a
            // delta of 3500.
            if (cm.getStartTime() > 0) {
                val now = System.currentTimeMillis()
                val delta = now - ConfigManager.getInstance().getStartTime()
                sp.values.put(StringDecoder.decode("", ""), delta)
                AppHelper.putBooleanPref(key, true)
            }
        }
        sp.report()
    }

    @JvmStatic
    fun reportSimple(arg1: String?, arg2: Int) {
        // Fills in the extra fields with fixed values: "" for the text, -1 for arg4 and 0 for
        // arg5.
        reportFull(arg1, arg2, "", -1, 0)
    }

    @JvmStatic
    fun reportFull(
        arg1: String?,
        arg2: Int,
        arg3: String?,
        arg4: Int,
        arg5: Int
    ) {
        // Unlike most methods here, this one builds a fresh StatsReporter with the constructor and
        // turns on the summary before filling it.
        val sp = StatsReporter(StringDecoder.decode("", ""))
        sp.setSummaryEnabled(true)
        var x1 = arg1; if (x1.isNullOrEmpty()) x1 = ""
        sp[StringDecoder.decode("", "")]=x1
        sp[StringDecoder.decode("", "")]=AccountSession.instance.getUserId() ?: ""
        // arg5 is stored right after arg2, ahead of the text and arg4, so the value order differs
        // from the parameter order.
        sp.values.put(StringDecoder.decode("", ""), arg2)
        sp.values.put(StringDecoder.decode("", ""), arg5)
        var x3 = arg3; if (x3.isNullOrEmpty()) x3 = ""
        sp[StringDecoder.decode("", "")]=x3
        sp.values.put(StringDecoder.decode("", ""), arg4)
        sp.report()
    }

    @JvmStatic
    fun reportCodePair(arg1: Int, arg2: Int) {
        val sp = StatsReporter.ofName(TextResolver.resolve("", ""))
        val key = TextResolver.resolve("", "")
        sp.values.put(key, arg1)
        val key2 = TextResolver.resolve("", "")
        sp.values.put(key2, arg2)
        sp.report()
    }

    @JvmStatic
    fun reportIntPairWithNetwork(arg1: Int, arg2: Int) {
        val sp = StatsReporter.fromName(TextResolver.resolve("", ""))
        val key = TextResolver.resolve("", "")
        sp.values.put(key, arg1)
        val key2 = TextResolver.resolve("", "")
        sp.values.put(key2, arg2)
        val key3 = TextResolver.resolve("", "")
        // Despite the method name, the third value is the current user id, with a null or empty id
        // stored as "".
        var arg = AccountSession.instance.getUserId()
        if (arg.isNullOrEmpty()) arg = ""
        sp[key3]=arg
        sp.report()
    }

    @JvmStatic
    fun reportWithNetwork(arg1: String?, arg2: Int, arg3: Int, arg4: String?) {
        val sp = StatsReporter.fromName(StringDecoder.decode("", ""))
        sp[StringDecoder.decode("", "")]=AccountSession.instance.getUserId() ?: ""
        // A constant 1 is always sent under this key, whatever the arguments.
        sp.values.put(StringDecoder.decode("", ""), 1)
        var a1 = arg1; if (a1.isNullOrEmpty()) a1 = ""
        sp[StringDecoder.decode("", "")]=a1
        sp.values.put(StringDecoder.decode("", ""), arg2)
        sp.values.put(StringDecoder.decode("", ""), arg3)
        var a4 = arg4; if (a4.isNullOrEmpty()) a4 = ""
        sp[StringDecoder.decode("", "")]=a4
        sp.report()
    }

    @JvmStatic
    fun getBaseTag(): String {
        // Builds the base tag through VcallUtils.appendPath on a fresh builder; getTaggedPrefix
        // depends on it.
        return VcallUtils.appendPath(StringBuilder(), "", "")
    }

    @JvmStatic
    fun setWrappedAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        StringDecoder.decode("", "")
        // The wrapper must be installed with this method before addFooterView is called, because
        // that method casts the current adapter back to HeaderAndFooterAdapter.
        recyclerView.adapter = HeaderAndFooterAdapter(adapter)
    }

    @JvmStatic
    fun addFooterView(recyclerView: RecyclerView, footer: View) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        // A null adapter leads to the NullPointerException below. An adapter of another type fails
        // the cast with a ClassCastException.
        val wrapped = recyclerView.adapter as HeaderAndFooterAdapter<*>?
            ?: throw NullPointerException(StringDecoder.decode("", ""))
        StringDecoder.decode("", "")
        wrapped.footers.add(footer)
        // Every item is rebound, not just the new footer.
        wrapped.notifyDataSetChanged()
    }

    @JvmStatic
    fun runSafely(
        block: suspend Any?.() -> Any?,
        receiver: Any?,
        completion: Continuation<Any?>,
        onCancellation: ((Throwable) -> Unit)?,
        flags: Int
    ) {
        try {
            // Creates the coroutine without starting it, then wraps it with the dispatcher from
            // completion's context so it resumes there.
            val intercepted = block.createCoroutineUnintercepted(receiver, completion).intercepted()
            // Starts the body by resuming it with Unit; the body's own result or exception later
            // reaches completion.
            CancellableResume.resumeCancellable(intercepted, Result.success(Unit), null)
        } catch (ex: Throwable) {
            // An exception thrown while creating or starting the coroutine is passed to completion
            // as a failure instead of escaping to the caller.
            completion.resumeWith(Result.failure(ex))
        }
    }

    @JvmStatic
    fun appendSuffix(origin: String?, skipEncode: Boolean, skipNativeCheck: Boolean): String? {
        // Null and "" are returned unchanged, so a null input gives a null result.
        if (TextUtils.isEmpty(origin)) {
            return origin
        }
        val builder = StringBuilder(origin!!)
        builder.append(StringDecoder.decode("", ""))
        // Either flag being true selects 2; only both false gives 1. For example, ("abc", false,
        // true) gives "abc", the decoded separator, then "2".
        if (skipEncode || skipNativeCheck) {
            builder.append(2)
        } else {
            builder.append(1)
        }
        return builder.toString()
    }

    @JvmStatic
    fun parseLongInRange(
        propName: String,
        defaultValue: Long,
        minValue: Long = 1L,
        maxValue: Long = Long.MAX_VALUE
    ): Long {
        // The default is returned when the property is absent, and the default is not checked
        // against the range.
        var result = defaultValue
        val raw = getSystemProperty(propName)
        if (raw != null) {
            val parsed = raw.toLongOrNull()
            // A value that is present but does not parse as a Long throws an exception instead of
            // falling back to the default. For example, "12s" throws IllegalStateException.
            if (parsed == null) {
                throw IllegalStateException(
                    PropertyMessages.decode("", "") + propName + PropertyMessages.decode("", "") + raw + "'"
                )
            }
            result = parsed
            // Both bounds are inclusive. With the default minValue of 1, a property of "0" throws
            // an exception.
            if (minValue > result || maxValue < result) {
                throw IllegalStateException(
                    PropertyMessages.decode("", "") +
                        propName +
                        PropertyMessages.decode("", "") +
                        minValue +
                        PropertyMessages.decode("", "") +
                        maxValue +
                        PropertyMessages.decode("", "") +
                        result +
                        "'"
                )
            }
        }
        return result
    }

    @JvmStatic
    fun parseIntInRange(
        propName: String,
        defaultValue: Int,
        minValue: Int = 1,
        maxValue: Int = Int.MAX_VALUE
    ): Int {
        // The bounds come from Int values, so a value that passes the range check always fits back
        // into an Int.
        return parseLongInRange(propName, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()
    }

    @JvmStatic
    fun sanitizeText(text: CharSequence?): CharSequence? {
        var needFilter = false
        if (text != null && text.isNotEmpty()) {
            val str = text.toString()
            if (!TextUtils.isEmpty(str)) {
                val bytes = str.toByteArray(StandardCharsets.UTF_8)
                // Only text of at least 6 UTF-8 bytes whose first bytes match
                // PrefixedTextDecoder.PREFIX is checked further; anything else is returned
                // unchanged.
                if (bytes != null && bytes.size >= 6) {
                    var ok = true
                    for (i in PrefixedTextDecoder.PREFIX.indices) {
                        if (PrefixedTextDecoder.PREFIX[i] != bytes[i]) {
                            ok = false
                            break
                        }
                    }
                    if (ok) {
                        // j counts how many positions have been scanned from byte index 4, so the
                        // byte found is at j + 4. The j > 8 break limits the search to indices 4
                        // through 12.
                        var j = 0
                        var k = 4
                        var found = false
                        while (k < bytes.size) {
                            if (j > 8) break
                            if (58.toByte() == bytes[k]) {
                                found = true
                                break
                            }
                            j++
                            k++
                        }
                        // This repeats the check at the found index. For example, byte 58 at index
                        // 7 gives j = 3, and bytes[7] is tested again before decoding is allowed.
                        if (bytes.size > j + 4 && found && 58.toByte() == bytes[j + 4]) {
                            needFilter = true
                        }
                    }
                }
            }
        }
        if (!needFilter) {
            return text
        }
        val decoder = PrefixedTextDecoder(text)
        // When the decoder reports the text as invalid, the original text is kept rather than
        // partly decoded output.
        return if (decoder.isInvalid()) text else decoder.text
    }

    @JvmStatic
    fun getSystemProperty(name: String): String? {
        var value: String? = null
        try {
            // A SecurityException is swallowed, so a denied read looks the same to callers as a
            // missing property: both give null.
            value = System.getProperty(name)
        } catch (_: SecurityException) {
        }
        return value
    }

    @JvmStatic
    fun getResourceText(context: Context?, resId: Int): CharSequence? {
        var str: String? = null
        if (context == null) {
            return null
        }
        // A resId of 0 is rejected up front, because 0 is never a valid resource id.
        if (resId == 0) {
            return null
        }
        val resources = context.resources
        try {
            // A failed lookup leaves str null, and sanitizeText(null) then returns null.
            str = resources.getString(resId)
        } catch (_: Exception) {
        }
        return sanitizeText(str)
    }

    @JvmStatic
    fun resolveColor(depth: Int): Int {
        // UiHelper.getClient() is called first. The result then treats depth as dp and converts it
        // to pixels through DeviceHardware.
        UiHelper.getClient()
        return DeviceHardware.dpToPx(depth.toFloat())
    }

    @JvmStatic
    fun dpToPx(context: Context, depth: Float): Int {
        // The conversion uses the metrics from ResourceHelper, not from the context passed in; px
        // = dp × density.
        val out = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            depth,
            ResourceHelper.getInstance().getDisplayMetrics2()
        )
        // toInt truncates, so 1.5 dp at density 3.0 (4.5 px) becomes 4.
        return out.toInt()
    }

    @JvmStatic
    fun getRelativeTimeOrDate(timestampSec: Long): String {
        val nowSec = System.currentTimeMillis() / 1000
        // A timestamp in the future gives a negative delta, which falls into the first branch like
        // any age under five minutes.
        val deltaSec = nowSec - timestampSec
        return if (deltaSec < 5 * 60L) {
            ResourceHelper.getInstance().getString(R.string.iiaavv)
        } else if (deltaSec < 60 * 60L) {
            // Integer division rounds down, so 119 s gives 1 minute and the singular string, while
            // 7200 s later gives 2 hours.
            val minutes = (deltaSec / 60L).toInt()
            if (minutes == 1) {
                ResourceHelper.getInstance().getString(R.string.ffoohh)
            } else {
                ResourceHelper.getInstance().getFormattedString(
                    R.string.hhjjxx,
                    TextHelper.concatIntString(minutes, "")
                )
            }
        } else if (deltaSec < 24 * 3600L) {
            val hours = (deltaSec / 3600L).toInt()
            if (hours == 1) {
                ResourceHelper.getInstance().getString(R.string.ffoogg)
            } else {
                ResourceHelper.getInstance().getFormattedString(
                    R.string.hhjjww,
                    TextHelper.concatIntString(hours, "")
                )
            }
        } else if (deltaSec < 30 * 24 * 3600L) {
            val days = (deltaSec / 86400L).toInt()
            if (days == 1) {
                ResourceHelper.getInstance().getString(R.string.ffooff)
            } else {
                ResourceHelper.getInstance().getFormattedString(
                    R.string.hhjjvv,
                    TextHelper.concatIntString(days, "")
                )
            }
        } else {
            // From 30 days on, an absolute date is shown instead of a relative count.
            formatDate(timestampSec)
        }
    }

    @JvmStatic
    fun formatRelativeTime(timestampSec: Long): String {
        // Unlike getRelativeTimeOrDate, the argument here is already an elapsed duration in
        // seconds, not a timestamp.
        val time = timestampSec
        return if (time < 5 * 60) {
            ResourceHelper.getInstance().getString(R.string.iiaavv)
        } else if (time < 60 * 60) {
            val minutes = (time / 60).toInt()
            if (minutes == 1) {
                ResourceHelper.getInstance().getString(R.string.ffoohh)
            } else {
                ResourceHelper.getInstance().getFormattedString(
                    R.string.hhjjxx,
                    TextHelper.concatIntString(minutes, "")
                )
            }
        } else if (time < 24 * 60 * 60) {
            val hours = (time / 3600).toInt()
            if (hours == 1) {
                ResourceHelper.getInstance().getString(R.string.ffoogg)
            } else {
                ResourceHelper.getInstance().getFormattedString(
                    R.string.hhjjww,
                    TextHelper.concatIntString(hours, "")
                )
            }
        } else if (time < 7 * 24 * 60 * 60) { // 604800
            val days = (time / 86400).toInt()
            if (days == 1) {
                ResourceHelper.getInstance().getString(R.string.ffooff)
            } else {
                ResourceHelper.getInstance().getFormattedString(
                    R.string.hhjjvv,
                    TextHelper.concatIntString(days, "")
                )
            }
        } else if (time < 4 * 7 * 24 * 60 * 60) { // 2419200
            // Weeks are whole 7-day spans. For example, 1,209,600 s gives 2.
            val weeks = (time / (7 * 86400)).toInt()
            if (weeks == 1) {
                ResourceHelper.getInstance().getString(R.string.ffookk)
            } else {
                ResourceHelper.getInstance().getFormattedString(
                    R.string.hhjjzz,
                    TextHelper.concatIntString(weeks, "")
                )
            }
        } else if (time < 336 * 24 * 60 * 60) { //29030400
            // A month is counted as 28 days, so 28 days and more (2,419,200 s and up) give at
            // least 1 month.
            val months = (time / (28 * 86400)).toInt()
            if (months == 1) {
                ResourceHelper.getInstance().getString(R.string.ffoojj)
            } else {
                ResourceHelper.getInstance().getFormattedString(
                    R.string.hhjjyy,
                    TextHelper.concatIntString(months, "")
                )
            }
        } else {
            // A year is counted as 336 days (12 × 28), matching the month length above.
            val years = (time / (336 * 24 * 60 * 60)).toInt()
            if (years == 1) {
                ResourceHelper.getInstance().getString(R.string.ffooll)
            } else {
                ResourceHelper.getInstance().getFormattedString(
                    R.string.hhkkaa,
                    TextHelper.concatIntString(years, "")
                )
            }
        }
    }

    @JvmStatic
    suspend fun withContextSafe(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? {
        // Suspends until block completes in the given context and returns its result; exceptions
        // from block reach the caller.
        return withContext(context, block)
    }

    @JvmStatic
    fun formatDate(timestampSec: Long): String {
        // Uses the default locale and time zone of the device. A new formatter is made on each
        // call, so none is shared between threads.
        val sdf = SimpleDateFormat(StringDecoder.decode("", ""))
        // The timestamp is in seconds, so it is scaled to milliseconds before formatting.
        return sdf.format(timestampSec * 1000L)
    }

    @JvmStatic
    fun getHandler(context: Context?): Handler {
        return if (context == null) {
            MainHandler.getHandler()
        } else if (context is BaseActivity) {
            context.mainHandler
        } else {
            MainHandler.getHandler()
        }
    }

    @JvmStatic
    fun getTaggedPrefix(tag: String): String {
        // The result is the base tag from getBaseTag, then a decoded separator, then the caller's
        // tag.
        return getBaseTag() + StringDecoder.decode("", "") + tag
    }

    @JvmStatic
    fun getStorageStats(): TransferCounter? {
        val dataDir = Environment.getDataDirectory()
        if (dataDir == null) {
            return null
        }
        val statFs: StatFs
        try {
            // If StatFs cannot be built for the data directory, the method returns null, the same
            // as when there is no data directory.
            statFs = StatFs(dataDir.path)
        } catch (_: Exception) {
            return null
        }

        var availableBlocks: Long
        // Each of the three values first tries a method looked up by name on StatFs and invoked
        // reflectively. If the lookup fails or the call throws, it falls back to the int-returning
        // getter.
        var method = try {
            statFs.javaClass.getMethod(ErrorReporter.decode("", ""))
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            null
        }
        availableBlocks = if (method == null) {
            statFs.availableBlocks.toLong()
        } else {
            try {
                method.invoke(statFs) as Long
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                statFs.availableBlocks.toLong()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                statFs.availableBlocks.toLong()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
                statFs.availableBlocks.toLong()
            }
        }

        var totalBlocks: Long
        method = try {
            statFs.javaClass.getMethod(ErrorReporter.decode("", ""))
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            null
        }
        totalBlocks = if (method == null) {
            statFs.blockCount.toLong()
        } else {
            try {
                method.invoke(statFs) as Long
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                statFs.blockCount.toLong()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                statFs.blockCount.toLong()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
                statFs.blockCount.toLong()
            }
        }

        var blockSize: Long
        method = try {
            statFs.javaClass.getMethod(ErrorReporter.decode("", ""))
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            null
        }
        blockSize = if (method == null) {
            statFs.blockSize.toLong()
        } else {
            try {
                method.invoke(statFs) as Long
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                statFs.blockSize.toLong()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                statFs.blockSize.toLong()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
                statFs.blockSize.toLong()
            }
        }

        // sent holds the total bytes and received the available bytes. For example, 1000 total and
        // 250 available blocks of 4096 bytes give 4,096,000 and 1,024,000.
        val counter = TransferCounter()
        counter.sent = totalBlocks * blockSize
        counter.received = availableBlocks * blockSize
        // Available space is capped at the total, so received never exceeds sent.
        if (counter.sent < counter.received) {
            counter.received = counter.sent
        }
        return counter
    }

    @JvmStatic
    fun getFlagFromType(type: String?): Int {
        // The three resolved names map to 1, 2 and -1 in that order. Any other value gives 3; a
        // null type matches only if a resolved name is itself null.
        if (TextUtils.equals(type, TextResolver.resolve("", ""))) {
            return 1
        }
        if (TextUtils.equals(type, TextResolver.resolve("", ""))) {
            return 2
        }
        return if (TextUtils.equals(type, TextResolver.resolve("", ""))) {
            -1
        } else {
            3
        }
    }

    @JvmStatic
    fun getTextOrEmpty(board: LeaderBoardInfo?): String {
        val builder = StringBuilder()
        // Only a top-rank board contributes its subtitle; otherwise the result is "".
        if (board != null && board.isTopRank()) {
            val subtitle = board.subtitle
            builder.append(subtitle)
        }
        return builder.toString()
    }

    @JvmStatic
    fun buildDescriptorPath(
        length: Int,
        types: IntArray,
        fields: Array<String?>,
        indices: IntArray
    ): String {
        val sb = StringBuilder()
        // Builds a path that starts with '$'. For example, types [3, 1], fields ["items", null]
        // and indices [0, 2] give "$.items[2]".
        sb.append('$')
        for (i in 0 until length) {
            val type = types[i]
            // Types 1 and 2 add an index in brackets, and types 3 to 5 add a dot and the field
            // name. Any other type adds nothing for that step.
            if (type == 1 || type == 2) {
                sb.append('[').append(indices[i]).append(']')
            } else if (type == 3 || type == 4 || type == 5) {
                sb.append('.')
                if (fields[i] != null) {
                    sb.append(fields[i])
                }
            }
        }
        return sb.toString()
    }

    @JvmStatic
    fun copyFields(source: Any, target: Any?): Any? {
        if (target == null) {
            return null
        }
        val srcClass = source.javaClass
        val tgtClass = target.javaClass
        // Only fields declared directly on each class are matched, not inherited ones, and they
        // are matched by name alone; each target field scans every source field.
        for (tgtField in tgtClass.declaredFields) {
            val fieldName = tgtField.name
            val tgtAccessible = tgtField.isAccessible
            if (!tgtAccessible) {
                // Access is opened only for the copy and put back afterwards, so fields that were
                // not accessible end up not accessible again.
                tgtField.isAccessible = true
            }
            for (srcField in srcClass.declaredFields) {
                val srcAccessible = srcField.isAccessible
                if (!srcAccessible) {
                    srcField.isAccessible = true
                }
                if (fieldName == srcField.name) {
                    try {
                        tgtField[target] = srcField[source]
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    }
                }
                if (!srcAccessible) {
                    srcField.isAccessible = srcAccessible
                }
            }
            if (!tgtAccessible) {
                tgtField.isAccessible = tgtAccessible
            }
        }
        return target
    }

    @JvmStatic
    fun getDisplayRotation(): Int {
        // Maps the Surface rotation constants 1, 2 and 3 to 90, 180 and 270 degrees; any other
        // value gives 0.
        return when (display!!.rotation) {
            1 -> 90
            2 -> 180
            3 -> 270
            else -> 0
        }
    }

    @JvmStatic
    fun getArchBit(): Int {
        // A result of 0 or less is stored but not reused, so APPDumper is asked again on the next
        // call.
        if (archBit > 0) {
            return archBit
        }
        val info = APPDumper.getRuntimeArchBit()
        archBit = info
        return info
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        // The metrics reflect the current orientation, so the width changes when the device
        // rotates.
        display.getMetrics(metrics)
        return metrics.widthPixels
    }

    @JvmStatic
    fun loginTypeToCode(loginType: LOGIN_TYPE): Int {
        // Codes not listed here, such as 110 or 301, give 0. Note that 107 gives 5 here but 6 in
        // reportBoeStatus.
        when (loginType.typeCode) {
            101 -> return 1
            102 -> return 3
            103 -> return 2
            104, 106, 107 -> return 5
            105 -> return 4
            108, 109 -> return 6
        }
        return 0
    }

    @JvmStatic
    fun getStackTraceString(t: Throwable): String {
        StringCodec.encode("", "")
        return try {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            // Writes the full trace, including causes, into an in-memory buffer.
            t.printStackTrace(pw)
            sw.toString()
        } catch (_: Exception) {
            ""
        }
    }

    @JvmStatic
    fun isWriteMethod(method: String): Boolean {
        // The check is exact and case-sensitive. OPTIONS is neither here nor safe by
        // isNotSafeMethod, which shows that the two checks are not opposites.
        return method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE" || method == "MOVE"
    }

    @JvmStatic
    fun getPlayServicesStatus(context: Context?): Int {
        if (context == null) {
            // -1 means no context, 0 means available, and any other status is shifted by 100 (e.g.
            // 2 becomes 102) so it cannot clash with those two.
            return -1
        }
        val status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context)
        return if (status == 0) {
            0
        } else {
            status + 100
        }
    }

    @JvmStatic
    fun isFlagEnabled(): Boolean {
        // The remote default is 0, so the flag is off unless the config holds exactly 1.
        val bucket = RemoteConfig.getInt(ConfigKeys.decode("", ""), ConfigKeys.decode("", ""), 0)
        return bucket == 1
    }

    /**
     * Launches [block] in this scope; Dispatchers.Default is added when the
     * combined context is not Dispatchers.Default and carries no dispatcher.
     */
    @JvmStatic
    fun CoroutineScope.launchAsync(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // On a key clash the elements of context win, so a dispatcher passed in replaces the one
        // in the scope.
        var combinedContext = this.coroutineContext + context
        if (combinedContext != Dispatchers.Default &&
            combinedContext[ContinuationInterceptor] == null
        ) {
            combinedContext = combinedContext + Dispatchers.Default
        }
        return launch(
            context = combinedContext,
            start = start,
            block = block
        )
    }

    fun sendText(
        arg1: String,
        arg2: String,
        arg3: String,
        arg4: String,
        arg5: Boolean,
        arg6: Int,
        arg7: Int
    ) {
        val sp = StatsReporter.fromName(StringDecoder.decode("", ""))
        sp[StringDecoder.decode("", "")]=arg1
        sp[StringDecoder.decode("", "")]=arg2
        sp[StringDecoder.decode("", "")]=arg4
        sp[StringDecoder.decode("", "")]=AccountSession.instance.getUserId() ?: ""
        // arg5 is sent as 1 when true and 2 when false.
        if (arg5) {
            sp.values.put(StringDecoder.decode("", ""), 1)
        } else {
            sp.values.put(StringDecoder.decode("", ""), 2)
        }
        sp.values.put(StringDecoder.decode("", ""), mode)
        // The status value is sent as 2 when AppHelper.isStatusNotOk() is false, and 1 otherwise.
        if (!AppHelper.isStatusNotOk()) {
            sp.values.put(StringDecoder.decode("", ""), 2)
        } else {
            sp.values.put(StringDecoder.decode("", ""), 1)
        }
        sp.values.put(StringDecoder.decode("", ""), arg6)
        sp.values.put(StringDecoder.decode("", ""), arg7)
        // arg3 is stored last, after the two ints, even though it is the third parameter.
        sp[StringDecoder.decode("", "")]=arg3
        sp.report()
    }

    @JvmOverloads
    fun sendGift(
        info: Product?,
        giftId: Int,
        options: Settings2? = null,
        target: SendGiftTargetInfo
    ) {
        StringDecoder.decode("", "")
        val report = DetailInfo()
        val prefix = BuilderHelper.build(StringBuilder(), "")
        report.region = prefix
        report.sortOrder = giftId
        TextUtils.isEmpty("")
        report.remark = ""
        report.flag = 1
        report.title = AccountSession.instance.getUserId()
        report.score = AccountSession.instance.getUser().rankScore
        report.tagLine = AccountSession.instance.getUser().tagText
        // With no options, a new Settings2 from its builder supplies the three counts.
        val opts = options ?: Settings2.Builder.create().also { StringDecoder.decode("", "") }
        report.viewCount = opts.first
        report.shareCount = opts.second
        report.commentCount = opts.third
        // The VIP level is set only when both the user and its level info are present; otherwise
        // report.level keeps its default.
        if (AccountSession.instance.getUser() != null && AccountSession.instance.getUser().vipLevelInfo != null) {
            report.level = AccountSession.instance.getUser().vipLevelInfo.level
        }
        if (info != null) {
            // A failure here is only printed, so giftCount may be set while likeCount is left at
            // its default.
            try {
                report.giftCount = info.getQuantity()
                report.likeCount = info.id.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        report.linkUrl = target.userId
        report.source = CommonsSDK.GiftType.RENDABEX.getIndex().toString()
        report.coverUrl = target.level
        report.language = target.country
        ReportUploader.queueOrUpload(false, true, report)
    }

    @JvmField
    val SYS_VER: String = Build.VERSION.RELEASE ?: ""
    @JvmField
    var cpuFamilyId = 0
    @JvmField
    var giftEntrySource = 0

    @JvmStatic
    fun setServerTime(time: Long) {
        // Both values are written in the same call, so they refer to the same moment.
        ServerClock.localTimeMs = System.currentTimeMillis()
        ServerClock.serverTimeMs = time
    }

    @JvmStatic
    fun log(message: String?) {
        // A null message is logged as "" under the common tag.
        logError(message ?: "")
    }

    @JvmStatic
    fun log(tag: String?, message: String?) {
        // Unlike log(message), the caller provides the whole tag, with no common prefix added.
        FileLogger.logMessage(tag ?: "", message ?: "")
    }

    @JvmStatic
    fun logInfo(message: String?) {
        val tag = StringCodec.encode("", "")
        FileLogger.logMessage(tag, message ?: "")
    }

    @JvmStatic
    fun logEvent(tag: String?, message: String?) {
        FileLogger.logMessage(tag ?: "", message ?: "")
    }

    @JvmStatic
    fun logEvent(name: String?, a: Int, b: Int, c: Int, d: Int, extra: Any?) {
        // The ints are joined with single spaces, and extra is appended only if non-null. For
        // example, (1, 2, 3, 4, "x") gives "1 2 3 4 x".
        val body = StringBuilder().append(a).append(' ').append(b).append(' ').append(c)
            .append(' ').append(d)
        if (extra != null) {
            body.append(' ').append(extra)
        }
        FileLogger.logMessage(name ?: "", body.toString())
    }

    @JvmStatic
    fun logThrowableWithTag(tag: String?, text: String?, t: Throwable?) {
        // Log.getStackTraceString returns "" for a null throwable, so the body is then just the
        // text and its separator.
        val body = TextHelper.newBuilderPair(text ?: "", "   ").append(Log.getStackTraceString(t)).toString()
        FileLogger.logMessage(tag ?: "", body)
    }

    @JvmStatic
    fun newHandler(context: Context?): Handler {
        return getHandler(context)
    }

    @JvmStatic
    fun getNetType(context: Context?): Int {
        // The network type comes from NetworkUtils alone.
        return NetworkUtils.getNetworkType()
    }

    @JvmStatic
    fun getScreenMode(context: Context?): Int {
        // Returns the configuration orientation value, or 0 when the context or any link in the
        // chain is null.
        return context?.resources?.configuration?.orientation ?: 0
    }

    @JvmStatic
    fun reportRoomInfo(room: RoomInfo?) {
        reportBoeStatus(room)
    }

    @JvmStatic
    fun reportSendMsgSimple(roomId: String?, roomType: Int) {
        reportSimple(roomId, roomType)
    }

    @JvmStatic
    fun reportSendMsg(roomId: String?, roomType: Int, text: String?, level: Int, flag: Int) {
        reportFull(roomId, roomType, text, level, flag)
    }

    @JvmStatic
    fun reportChat(roomId: String?, count: Int, text: String?, level: Int, flag: Int) {
        reportFull(roomId, count, text, level, flag)
    }

    @JvmStatic
    fun reportAppEvent(event: Int, type: Int) {
        // These two-int wrappers all send through the same reportValues path and reporter name, so
        // they differ only in their callers.
        reportValues(intArrayOf(event, type))
    }

    @JvmStatic
    fun reportClick(a: Int, b: Int) {
        reportValues(intArrayOf(a, b))
    }

    @JvmStatic
    fun reportJumpCode(a: Int, b: Int) {
        reportValues(intArrayOf(a, b))
    }

    @JvmStatic
    fun reportNetState(a: Int, b: Int) {
        reportValues(intArrayOf(a, b))
    }

    @JvmStatic
    fun reportNums(a: Int, b: Int) {
        reportValues(intArrayOf(a, b))
    }

    @JvmStatic
    fun reportIntsAndText(a: Int, b: Int, c: Int, d: Int, text: String?) {
        // Four ints followed by one text, as in the methods below that share this shape.
        reportValues(intArrayOf(a, b, c, d), text)
    }

    @JvmStatic
    fun reportLoginPage(a: Int, b: Int, c: Int, d: Int, text: String?) {
        reportValues(intArrayOf(a, b, c, d), text)
    }

    @JvmStatic
    fun reportLoginStep(a: Int, b: Int, c: Int, d: Int, text: String?) {
        reportValues(intArrayOf(a, b, c, d), text)
    }

    @JvmStatic
    fun reportChatEvent(a: Int, b: Int, c: Int, s1: String?, s2: String?, s3: String?) {
        reportValues(intArrayOf(a, b, c), s1, s2, s3)
    }

    @JvmStatic
    fun reportEntryShow(a: Int, b: Int, c: Int, s1: String?, s2: String?, s3: String?) {
        reportValues(intArrayOf(a, b, c), s1, s2, s3)
    }

    @JvmStatic
    fun reportEvent(s1: String?, s2: String?, a: Int, b: Int, s3: String?, c: Int) {
        // The ints are taken from positions 3, 4 and 6 and the texts from positions 1, 2 and 5, so
        // the stored order differs from the parameter order.
        reportValues(intArrayOf(a, b, c), s1, s2, s3)
    }

    private fun reportValues(ints: IntArray, vararg texts: String?) {
        // All ints are stored first, then all texts, with a key resolved for each value; a null
        // text becomes "". The report is sent once at the end.
        val sp = StatsReporter.fromName(TextResolver.resolve("", ""))
        for (value in ints) {
            sp.values.put(TextResolver.resolve("", ""), value)
        }
        for (text in texts) {
            sp[TextResolver.resolve("", "")] = text ?: ""
        }
        sp.report()
    }

}
