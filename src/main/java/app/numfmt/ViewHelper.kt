/*
 * Gathers stateless helpers that operate on the StringBuilder, map, ContentValues or View the
 * caller passes in. These include view lookup by resource name, appends that join a value with
 * text from TextHelper, StringCodec, Strings or StringDecoder, and map writes that return a
 * decoded string. There are also fixed integer mappings and scalings. Several methods return
 * sb.toString(), so the result includes whatever the builder already held before the call. The
 * aliases near the end forward their arguments unchanged to the earlier forms.
 */
package app.numfmt

import app.net3.UserManager
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.assets.ResourceHelper
import app.boot.KeyResolver
import app.bridge3.AppBridge
import chat.ComHolder
import chat.ContextHolder
import app.codec.TextHelper
import com.lorbenix.lmdialogcomponent.config.exception.SenceConfigParseException
import com.lorbenix.lmviewcomponent.textview.LMTextView
import com.sobot.chat.api.model.Information
import app.net6.AppConfig
import util.strings.StringDecoder
import chatutil.DialogUtils
import app.util6.StringCodec
import report.ConfigErrorSink
import report.ErrorReporter
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong
import app.util4.Strings

// One object for both sides: Java callers call ViewHelper.x() statically (@JvmStatic), Kotlin callers ViewHelper.x().
object ViewHelper {

/**
 * Each call returns a new zero-filled array of 11 ints, so callers never share it.
 */
@JvmStatic
fun defaultIntArray(): IntArray = IntArray(11)

@JvmStatic
fun findResourceView(type: String, id: String, context: Context, view: View): View? {
    // The name is resolved through KeyResolver before it is looked up under the "id" resource
    // type.
    val resId = DialogUtils.getResourceId(context, "id",
        KeyResolver.resolveKey(type, id))
    // findViewById returns null when no view in this hierarchy carries the resolved id.
    return view.findViewById<View>(resId)
}

@JvmStatic
fun appendSeparated(
    sb: StringBuilder,
    prefix: String,
    sep: Char,
    nodeKey: String,
    nodeName: String,
) {
    // The output order is prefix, then sep, then the combined text, with nothing between them.
    sb.append(prefix).append(sep)
        .append(TextHelper.combine(nodeKey, nodeName))
}

@JvmStatic
fun appendPair(
    sb: StringBuilder,
    prefix: String,
    key: String,
    name: String,
) {
    sb.append(prefix).append(StringCodec.encode(key, name))
}

@JvmStatic
fun appendCounter(
    counter: AtomicLong,
    sb: StringBuilder,
    key: String,
    name: String,
) {
    // counter.get() reads the current count without incrementing it.
    sb.append(counter.get()).append(Strings.resolve(key, name))
}

/**
 * Multiplying before dividing truncates only once: value 10, a 3, b 5, c 4 gives 150 / 4 = 37;
 * products above Int.MAX_VALUE wrap before the division.
 */
@JvmStatic
fun scale(value: Int, a: Int, b: Int, c: Int): Int = value * a * b / c

@JvmStatic
fun buildInfoString(
    sb: StringBuilder,
    nodeKey: String,
    nodeName: String,
): String {
    sb.append(AppConfig.getDefaultHost())
        .append(TextHelper.combine(nodeKey, nodeName))
    return sb.toString()
}

@JvmStatic
fun mapTypeToCode(type: Int): Int = when (type) {
    // Rotates 1, 2, 3 to 3, 1, 2; any other input throws NullPointerException instead of returning
    // a default.
    1 -> 3
    2 -> 1
    3 -> 2
    else -> throw NullPointerException()
}

@JvmStatic
fun mapSizeToDpi(size: Int): Int = when (size) {
    // Size 3 maps to -1, and inputs outside 1..3 throw NullPointerException.
    1 -> 96
    2 -> 384
    3 -> -1
    else -> throw NullPointerException()
}

@JvmStatic
fun mapSizeToLimit(size: Int): Int = when (size) {
    // Matches mapSizeToDpi except that size 2 gives 512 instead of 384.
    1 -> 96
    2 -> 512
    3 -> -1
    else -> throw NullPointerException()
}

/**
 * The offset is removed before scaling: value 110, offset 10, a 3, b 4 gives 100 * 3 / 4 = 75.
 */
@JvmStatic
fun proportionalValue(value: Int, offset: Int, a: Int, b: Int): Int =
    (value - offset) * a / b

@JvmStatic
fun getDisplayRect(wm: WindowManager, metrics: DisplayMetrics): Rect {
    // Fills the caller's metrics in place from the default display, so the measurements reach the
    // caller through that argument.
    wm.getDefaultDisplay().getMetrics(metrics)
    return Rect()
}

@JvmStatic
fun findColumnView(col: ContextHolder, type: String, id: String, view: View): View? {
    // Unlike findResourceView, type and id go directly to getResourceId as resource type and name,
    // without KeyResolver.
    val resId = DialogUtils.getResourceId(col.getContext(), type, id)
    return view.findViewById<View>(resId)
}

@JvmStatic
fun findComView(col: ComHolder, type: String, id: String, view: View): View? {
    val resId = DialogUtils.getResourceId(col.getContext(), type, id)
    return view.findViewById<View>(resId)
}

@JvmStatic
fun putAndReturn(type: String, id: String, map: MutableMap<Int?, String>, key: Int?,
                 value: Int): Int? {
    // Replaces any earlier entry under key but returns the value argument, so the call can sit
    // inline where an Int? is expected.
    map.put(key, StringDecoder.decode(type, id))
    return value
}

@JvmStatic
fun putIntAndGetString(
    value: Int,
    map: MutableMap<*, *>,
    key: String,
    type: String,
    id: String,
): String {
    (map as MutableMap<Any?, Any?>).put(key, value)
    // The cast only widens the static type; the entry is stored as an Int whatever value type the
    // map declares.
    return StringDecoder.decode(type, id)
}

@JvmStatic
fun putLongAndGetString(
    value: Long,
    values: ContentValues,
    key: String,
    type: String,
    id: String,
): String {
    values.put(key, value)
    return StringDecoder.decode(type, id)
}

@JvmStatic
fun putCountAndGetString(
    user: UserManager,
    map: MutableMap<*, *>,
    key: String,
    type: String,
    id: String,
): String {
    (map as MutableMap<Any?, Any?>).put(key, user.getUserId())
    return StringDecoder.decode(type, id)
}

@JvmStatic
fun buildAppKeyString(
    info: Information,
    sb: StringBuilder,
    type1: String,
    id1: String,
    type2: String,
    id2: String,
): String {
    // Appends the app key and then the two resolved keys in that order, and returns the whole
    // builder content.
    sb.append(info.getApp_key())
        .append(KeyResolver.resolveKey(type1, id1))
        .append(KeyResolver.resolveKey(type2, id2))
    return sb.toString()
}

/**
 * The exception is joined through its toString, so the result includes its class name and message.
 */
@JvmStatic
fun formatError(type: String, e: IOException): String =
    type + e

@JvmStatic
fun setLocalizedText(
    type: String,
    id: String,
    activity: Activity,
    tv: TextView,
    type2: String,
    id2: String,
): String {
    // The text shown comes from the first type/id pair, while the returned string is the resolved
    // key of the second pair.
    tv.setText(DialogUtils.getString(activity,
        KeyResolver.resolveKey(type, id)))
    return KeyResolver.resolveKey(type2, id2)
}

@JvmStatic
fun appendObject(
    type: String,
    id: String,
    sb: StringBuilder,
    value: Any?,
): String {
    sb.append(StringDecoder.decode(type, id))
        .append(value)
    return sb.toString()
}

@JvmStatic
fun appendPrefixed(
    sb: StringBuilder,
    type: String,
    id: String,
): String {
    sb.append(AppConfig.getStaticUrl())
        .append(TextHelper.combine(type, id))
    return sb.toString()
}

@JvmStatic
fun putDefaultValue(
    map: MutableMap<*, *>,
    key: String,
    type: String,
    id: String,
): String {
    (map as MutableMap<Any?, Any?>).put(key, AppBridge.getUserId())
    // The stored id comes from AppBridge rather than from a UserManager, unlike
    // putCountAndGetString.
    return StringDecoder.decode(type, id)
}

@JvmStatic
fun addItemAt(type: Int, list: ArrayList<String>) {
    // The argument is used as a resource id, and the string is always added at the end of the
    // list, not at a position.
    list.add(ResourceHelper.getInstance().getString(type))
}

@JvmStatic
fun setColorFromName(
    type: String,
    id: String,
    tv: LMTextView,
) {
    // Color.parseColor throws IllegalArgumentException when the decoded text is not a colour it
    // recognizes.
    tv.setTextColor(Color.parseColor(
        StringDecoder.decode(type, id)))
}

@JvmStatic
fun validateArgs(
    type1: String,
    id1: String,
    prefix: String,
    type2: String,
    id2: String,
) {
    StringDecoder.decode(type1, id1)
    StringDecoder.decode(type2, id2)
}

@JvmStatic
fun reportConfigError(
    type: String,
    id: ConfigErrorSink,
) {
    // The type string becomes the exception message, and ErrorReporter decides with the given sink
    // whether to rethrow or report.
    ErrorReporter.rethrowOrReport(id, SenceConfigParseException(type))
}

@JvmStatic
fun appendIntPair(
    sb: StringBuilder,
    value: Int,
    type: String,
    id: String,
) {
    sb.append(value).append(TextHelper.combine(type, id))
}

@JvmStatic
fun appendLongPair(
    sb: StringBuilder,
    value: Long,
    type: String,
    id: String,
) {
    sb.append(value).append(StringCodec.encode(type, id))
}

@JvmStatic
fun appendCharSeparated(
    sb: StringBuilder,
    prefix: String,
    sep: Char,
    suffix: String,
) {
    sb.append(prefix).append(sep).append(suffix)
}

@JvmStatic
fun appendQuoted(
    sb: StringBuilder,
    value: Any?,
    quote: Char,
    type: String,
    id: String,
) {
    sb.append(value).append(quote).append(TextHelper.combine(type, id))
}

@JvmStatic
fun appendInt(
    sb: StringBuilder,
    value: Int,
    type: String,
    id: String,
) {
    // Delegates to appendIntPair, so both methods produce identical output.
    appendIntPair(sb, value, type, id)
}

@JvmStatic
fun append(
    sb: StringBuilder,
    value: Any?,
    type: String,
    id: String,
) {
    sb.append(value).append(TextHelper.combine(type, id))
}

@JvmStatic
fun appendDecoded(
    sb: StringBuilder,
    type: String,
    id: String,
): String {
    // Returns everything in the builder, not only the part appended here.
    sb.append(TextHelper.combine(type, id))
    return sb.toString()
}

// the callers' names for the forms above
@JvmStatic
fun appendApiUrl(sb: StringBuilder, nodeKey: String, nodeName: String): String = buildInfoString(sb, nodeKey, nodeName)

/**
 * Like appendApiUrl and buildUrl, this produces the default host followed by the combined text.
 */
@JvmStatic
fun appendBaseUrl(sb: StringBuilder, nodeKey: String, nodeName: String): String = buildInfoString(sb, nodeKey, nodeName)

@JvmStatic
fun buildUrl(sb: StringBuilder, nodeKey: String, nodeName: String): String = buildInfoString(sb, nodeKey, nodeName)

/**
 * Stores the AppBridge user id under key through putDefaultValue.
 */
@JvmStatic
fun buildKey(map: MutableMap<*, *>, key: String, type: String, id: String): String = putDefaultValue(map, key, type, id)

/**
 * Despite its name, this stores user.getUserId() exactly as putUserId does.
 */
@JvmStatic
fun getCountryTag(user: UserManager, map: MutableMap<*, *>, key: String, type: String, id: String): String =
    putCountAndGetString(user, map, key, type, id)

@JvmStatic
fun putUserId(user: UserManager, map: MutableMap<*, *>, key: String, type: String, id: String): String =
    putCountAndGetString(user, map, key, type, id)

@JvmStatic
fun putLong(value: Long, values: ContentValues, key: String, type: String, id: String): String =
    putLongAndGetString(value, values, key, type, id)

@JvmStatic
fun scaleWidth(value: Int, offset: Int, a: Int, b: Int): Int = proportionalValue(value, offset, a, b)

// puts the value followed by its suffix under the key
@JvmStatic
fun putIntParam(sb: StringBuilder, value: Int, suffix: String, map: MutableMap<*, *>, key: String) {
    // The whole builder is stored under key: a builder already holding "w=", with value 5 and
    // suffix "px", stores "w=5px".
    sb.append(value).append(suffix)
    (map as MutableMap<Any?, Any?>).put(key, sb.toString())
}

/**
 * A plain alias, so putAppended and putIntParam leave the builder and map in the same state.
 */
@JvmStatic
fun putAppended(sb: StringBuilder, value: Int, suffix: String, map: MutableMap<*, *>, key: String) =
    putIntParam(sb, value, suffix, map, key)
}
