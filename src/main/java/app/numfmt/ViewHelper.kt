@file:JvmName("ViewHelper")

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
import array.IntArrayFactory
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
import dialog.DialogUtils
import app.util6.StringCodec
import report.ConfigErrorSink
import report.ErrorReporter
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong
import live.RoomState.ValueMap
import app.util4.Strings

fun defaultIntArray(): IntArray = IntArrayFactory.create(11)

fun findResourceView(type: String, id: String, context: Context, view: View): View? {
    val resId = DialogUtils.getIdentifier(context, "id",
        KeyResolver.resolveKey(type, id))
    return view.findViewById<View>(resId)
}

fun appendSeparated(
    sb: StringBuilder,
    prefix: String,
    sep: Char,
    nodeKey: String,
    nodeName: String,
) {
    sb.append(prefix).append(sep)
        .append(TextHelper.combine(nodeKey, nodeName))
}

fun appendPair(
    sb: StringBuilder,
    prefix: String,
    key: String,
    name: String,
) {
    sb.append(prefix).append(StringCodec.encode(key, name))
}

fun appendCounter(
    counter: AtomicLong,
    sb: StringBuilder,
    key: String,
    name: String,
) {
    sb.append(counter.get()).append(Strings.resolve(key, name))
}

fun scale(value: Int, a: Int, b: Int, c: Int): Int = value * a * b / c

fun buildInfoString(
    sb: StringBuilder,
    nodeKey: String,
    nodeName: String,
): String {
    sb.append(AppConfig.getDefaultHost())
        .append(TextHelper.combine(nodeKey, nodeName))
    return sb.toString()
}

fun mapTypeToCode(type: Int): Int = when (type) {
    1 -> 3
    2 -> 1
    3 -> 2
    else -> throw NullPointerException()
}

fun mapSizeToDpi(size: Int): Int = when (size) {
    1 -> 96
    2 -> 384
    3 -> -1
    else -> throw NullPointerException()
}

fun mapSizeToLimit(size: Int): Int = when (size) {
    1 -> 96
    2 -> 512
    3 -> -1
    else -> throw NullPointerException()
}

fun proportionalValue(value: Int, offset: Int, a: Int, b: Int): Int =
    (value - offset) * a / b

fun getDisplayRect(wm: WindowManager, metrics: DisplayMetrics): Rect {
    wm.getDefaultDisplay().getMetrics(metrics)
    return Rect()
}

fun findColumnView(col: ContextHolder, type: String, id: String, view: View): View? {
    val resId = DialogUtils.getIdentifier(col.getContext(), type, id)
    return view.findViewById<View>(resId)
}

fun findComView(col: ComHolder, type: String, id: String, view: View): View? {
    val resId = DialogUtils.getIdentifier(col.getContext(), type, id)
    return view.findViewById<View>(resId)
}

fun putAndReturn(type: String, id: String, map: ValueMap, key: Int?,
                 value: Int): Int? {
    map.put(key, StringDecoder.decode(type, id))
    return value
}

fun putIntAndGetString(
    value: Int,
    map: HashMap<String, Any?>,
    key: String,
    type: String,
    id: String,
): String {
    map.put(key, value)
    return StringDecoder.decode(type, id)
}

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

fun putCountAndGetString(
    user: UserManager,
    map: HashMap<String, Any?>,
    key: String,
    type: String,
    id: String,
): String {
    map.put(key, user.getUserId())
    return StringDecoder.decode(type, id)
}

fun buildAppKeyString(
    info: Information,
    sb: StringBuilder,
    type1: String,
    id1: String,
    type2: String,
    id2: String,
): String {
    sb.append(info.getApp_key())
        .append(KeyResolver.resolveKey(type1, id1))
        .append(KeyResolver.resolveKey(type2, id2))
    return sb.toString()
}

fun formatError(type: String, e: IOException): String =
    type + e

fun setLocalizedText(
    type: String,
    id: String,
    activity: Activity,
    tv: TextView,
    type2: String,
    id2: String,
): String {
    tv.setText(DialogUtils.getStringByName(activity,
        KeyResolver.resolveKey(type, id)))
    return KeyResolver.resolveKey(type2, id2)
}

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

fun appendPrefixed(
    sb: StringBuilder,
    type: String,
    id: String,
): String {
    sb.append(AppConfig.getStaticUrl())
        .append(TextHelper.combine(type, id))
    return sb.toString()
}

fun putDefaultValue(
    map: HashMap<String, Any?>,
    key: String,
    type: String,
    id: String,
): String {
    map.put(key, AppBridge.getUserId())
    return StringDecoder.decode(type, id)
}

fun addItemAt(type: Int, list: ArrayList<String>) {
    list.add(ResourceHelper.getInstance().getString(type))
}

fun setColorFromName(
    type: String,
    id: String,
    tv: LMTextView,
) {
    tv.setTextColor(Color.parseColor(
        StringDecoder.decode(type, id)))
}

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

fun reportConfigError(
    type: String,
    id: ConfigErrorSink,
) {
    ErrorReporter.rethrowOrReport(id, SenceConfigParseException(type))
}

fun appendIntPair(
    sb: StringBuilder,
    value: Int,
    type: String,
    id: String,
) {
    sb.append(value).append(TextHelper.combine(type, id))
}

fun appendLongPair(
    sb: StringBuilder,
    value: Long,
    type: String,
    id: String,
) {
    sb.append(value).append(StringCodec.encode(type, id))
}

fun appendCharSeparated(
    sb: StringBuilder,
    prefix: String,
    sep: Char,
    suffix: String,
) {
    sb.append(prefix).append(sep).append(suffix)
}

fun appendQuoted(
    sb: StringBuilder,
    value: Any?,
    quote: Char,
    type: String,
    id: String,
) {
    sb.append(value).append(quote).append(TextHelper.combine(type, id))
}

fun appendInt(
    sb: StringBuilder,
    value: Int,
    type: String,
    id: String,
) {
    appendIntPair(sb, value, type, id)
}

fun append(
    sb: StringBuilder,
    value: Any?,
    type: String,
    id: String,
) {
    sb.append(value).append(TextHelper.combine(type, id))
}

fun appendDecoded(
    sb: StringBuilder,
    type: String,
    id: String,
): String {
    sb.append(TextHelper.combine(type, id))
    return sb.toString()
}
