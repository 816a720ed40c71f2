/*
 * Static helpers, most of which fold a small step into one call: appending values and decoded text
 * to a StringBuilder, or registering names on a ConfigurableProvider and handing back a new
 * builder for the next entry. Others convert dimensions, look up views, resources and JSON values,
 * and do small widget setup. None of them keeps state, and a caller's builder is changed in place.
 * The suppression lets m and n reach the internal Result constructor and throwOnFailure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package twitter4j

import android.animation.AnimatorSet
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import app.text.TextDecoder
import app.lang.KeyCombiner
import app.net6.AppConfig
import wheeladapter.NumberRangeAdapter
import chatutil.DialogUtils
import util.strings.StringDecoder
import app.util8.ToastCompat
import widget.WheelPickerView
import app.assets.ResourceHelper
import com.hl.homepage.presenter.HomePageDataMgr
import com.sobot.chat.fragment.SobotPostMsgFragment
import kotlin.jvm.internal.Ref
import kotlin.throwOnFailure
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.json.JSONObject
import twitter4j.conf.Configuration

object c_2 {

    @JvmStatic
    fun A(builder: StringBuilder, str: String?, ch: Char, valDecOne: String, valDecTwo: String) {
        builder.append(str)
        builder.append(ch)
        builder.append(StringDecoder.decode(valDecOne, valDecTwo))
    }

    @JvmStatic
    fun a(unit: Int, value: Float): Float {
        return TypedValue.applyDimension(unit, value, ResourceHelper.getInstance().displayMetrics2)
    }

    @JvmStatic
    fun b(sb: StringBuilder, value: Int, str: String, dataMgr: HomePageDataMgr): Int {
        sb.append(value)
        sb.append(str)
        return dataMgr.getPageIndex(sb.toString())
    }

    @JvmStatic
    fun c(chatFragment: SobotPostMsgFragment, tag: String, idName: String, itemView: View): View? {
        return itemView.findViewById(DialogUtils.getResourceId(chatFragment.p7(), tag, idName))
    }

    @JvmStatic
    fun d(exception: Exception, sb: StringBuilder): String {
        sb.append(exception.toString())
        return sb.toString()
    }

    @JvmStatic
    fun e(string: String, footerLength: Int, property: Int): String {
        return string.substring(property, string.length - footerLength)
    }

    @JvmStatic
    fun f(
        op: String,
        key: String,
        jsonObject: JSONObject,
        keyDecStart: String,
        keyDecEnd: String
    ): String {
        jsonObject.optString(StringDecoder.decode(op, key))
        return jsonObject.optString(StringDecoder.decode(keyDecStart, keyDecEnd))
    }

    @JvmStatic
    fun g(sb: StringBuilder, ks: String, value: String): String {
        sb.append(AppConfig.getRootUrl())
        sb.append(KeyCombiner.combine(ks, value))
        return sb.toString()
    }

    @JvmStatic
    fun h(dataPathKs: String, dataPathEndKs: String, config: ConfigurableProvider, ks: String, value: String): StringBuilder {
        config.addAlgorithm(ks, "$dataPathKs$dataPathEndKs")
        return StringBuilder(value)
    }

    @JvmStatic
    fun i(sb: StringBuilder, ks: String, config: ConfigurableProvider, ks2: String, value: String): StringBuilder {
        sb.append(ks)
        config.addAlgorithm(sb.toString(), ks2)
        return StringBuilder(value)
    }

    @JvmStatic
    fun j(sb: StringBuilder, oid: ASN1ObjectIdentifier, config: ConfigurableProvider, ks: String, value: String): StringBuilder {
        sb.append(oid)
        config.addAlgorithm(sb.toString(), ks)
        return StringBuilder(value)
    }

    @JvmStatic
    fun k(config: ConfigurableProvider, ks: String, value: String, str: String): StringBuilder {
        config.addAlgorithm(ks, value)
        return StringBuilder(str)
    }

    @JvmStatic
    fun l(config: ConfigurableProvider, str: String, str2: String, ks: String, value: String): StringBuilder {
        config.addAlgorithm(str, str2)
        config.addAlgorithm(ks, value)
        return StringBuilder()
    }

    @JvmStatic
    fun m(p0: Any?): Ref.IntRef {
        Result<Any?>(p0).throwOnFailure()
        return Ref.IntRef()
    }

    @JvmStatic
    fun n(p0: Any?): Ref.ObjectRef<Any?> {
        // Same check, then returns an ObjectRef whose element starts as null.
        Result<Any?>(p0).throwOnFailure()
        return Ref.ObjectRef<Any?>()
    }

    @JvmStatic
    fun o(first: Int, second: Int, widget: WheelPickerView) {
        widget.setAdapter(
            NumberRangeAdapter(
                first, second
            )
        )
    }

    @JvmStatic
    fun p(stringRes: Int, context: Context, lengthId: Int) {
        // lengthId goes to ToastCompat unchanged as the third argument.
        ToastCompat.showToast(
            context,
            ResourceHelper.getInstance().getString(stringRes),
            lengthId
        )
    }

    @JvmStatic
    fun q(anim: AnimatorSet) {
        anim.setInterpolator(AccelerateDecelerateInterpolator())
    }

    @JvmStatic
    fun r(sb: StringBuilder, value: Int, str: String, str2: String) {
        sb.append(value)
        sb.append(StringDecoder.decode(str, str2))
    }

    @JvmStatic
    fun r(sb: StringBuilder, value: Any?, str: String, str2: String) {
        sb.append(value)
        sb.append(StringDecoder.decode(str, str2))
    }

    @JvmStatic
    fun s(sb: StringBuilder, value: Long, uu: String, jj: String) {
        sb.append(value)
        sb.append(KeyCombiner.combine(uu, jj))
    }

    @JvmStatic
    fun s(sb: StringBuilder, value: Any?, uu: String, jj: String) {
        sb.append(value)
        sb.append(KeyCombiner.combine(uu, jj))
    }

    @JvmStatic
    fun t(sb: StringBuilder, uu: String?, ch: Char, ii: String, gg: String) {
        sb.append(uu)
        sb.append(ch)
        sb.append(KeyCombiner.combine(ii, gg))
    }

    @JvmStatic
    fun u(sb: StringBuilder, str: String?, keyOne: String, keyTwo: String) {
        sb.append(str)
        sb.append(TextDecoder.decode(keyOne, keyTwo))
    }

    @JvmStatic
    fun v(
        sb: StringBuilder,
        oid: ASN1ObjectIdentifier,
        config: ConfigurableProvider,
        ks: String
    ) {
        // Like j, but it returns nothing and starts no new builder.
        sb.append(oid)
        config.addAlgorithm(sb.toString(), ks)
    }

    @JvmStatic
    fun w(
        set: HashSet<String?>,
        participant: String?,
        text: String?,
        host: String?,
        room: String?
    ) {
        // HashSet accepts null and ignores duplicates, so the set grows by zero to four entries.
        set.add(participant)
        set.add(text)
        set.add(host)
        set.add(room)
    }

    @JvmStatic
    fun x(conf: Configuration, sb: StringBuilder, s: String, myUserId: Long) {
        // The id is appended in decimal right after s, so s must carry any separator it needs.
        sb.append(conf.restBaseURL)
        sb.append(s)
        sb.append(myUserId)
    }

    @JvmStatic
    fun y(etTwitter: EditText): Boolean {
        // Trims every char up to and including space, so a field holding only spaces, tabs or
        // newlines counts as empty.
        return TextUtils.isEmpty(etTwitter.text.toString().trim { it <= ' ' })
    }

    @JvmStatic
    fun z(sb: StringBuilder, uu: String?, ch: Char, ii: String, gg: String) {
        // Like t, but the suffix is decoded by TextDecoder.
        sb.append(uu)
        sb.append(ch)
        sb.append(TextDecoder.decode(ii, gg))
    }
}
