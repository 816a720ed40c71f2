/*
 * Runs one of seven deferred actions chosen by `type`, with the three Any? fields carrying that
 * action's arguments, cast inside run(). Case 0 and the fallback build a banner URL and open it.
 * Case 3 turns a Play Billing purchase query into a callback result, and case 5 places a
 * gift-guide highlight over an icon. The rest forward their arguments to dialog or SDK methods.
 * The choice of constructor only decides which argument lands in `second`, the field every
 * string-taking case reads.
 */
package app.dispatch

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import app.billing.BillingError
import app.billing.BillingManager
import app.text.TextCodec
import app.dialog13.ZensaVanListener
import app.gift.guide.GuideHideOnAnimEnd
import app.net.json.LinkRouter
import app.text.TextDecoder as LiteralCodec
import app.util8.DisplayUtils
import app.util8.ToastCompat
import com.android.billingclient.api.Purchase
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.highlive.live.R
import com.lorbenix.lmdialogcomponent.LMDialogFragmentStateProxy
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData
import com.valnelor.video.chat.guide.GuideState2
import com.valnelor.video.chat.guide.NewUserSendGiftGuideMaskView
import com.valnelor.video.chat.guide.NewUserSendGiftGuideView

class RunnableDispatcher : Runnable {
    /**
     * This selects the branch in run(), and any value other than 0 to 5 runs the fallback branch.
     */
    @JvmField val type: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
    }

    // Used when the String argument comes last; it is stored as [second].
    constructor(first: Any?, third: Any?, second: String?, type: Int) {
        this.type = type
        this.first = first
        this.third = third
        this.second = second
    }

    override fun run() {
        when (type) {
            0 -> {
                val bc = first as BannerCallback
                val channel = second as String?
                val item = third as TaskSystemBannerItemData
                // Loading is dismissed before validation, so it closes on both the error path and
                // the success path.
                val owner = bc.owner
                owner.dismissLoading()
                // A null or empty channel or banner URL ends the action with the iibbpp toast, and
                // nothing is opened.
                if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(item.url)) {
                    ToastCompat.show(owner.context, R.string.iibbpp, Toast.LENGTH_SHORT)
                    return
                }
                // The link is the banner URL, then one of two decoded literals picked by whether
                // the URL already contains a decoded marker, then one more decoded literal and
                // finally the channel.
                val url = StringBuilder()
                url.append(item.url)
                if (item.url.contains(LiteralCodec.decode("", ""))) {
                    url.append(LiteralCodec.decode("", ""))
                } else {
                    url.append(LiteralCodec.decode("", ""))
                }
                url.append(LiteralCodec.decode("", ""))
                url.append(channel)
                LinkRouter.openUrl(owner.context, url.toString())
            }
            // The arguments are cast in order and forwarded unchanged.
            1 -> FetchedAppSettingsManager.a(first as Context?, second as String, third as String?)
            2 -> CustomTabLoginMethodHandler.a(first as CustomTabLoginMethodHandler, second as LoginClient.Request, third as Bundle)
            3 -> {
                val purchasesResult = first as Purchase.PurchasesResult
                val sku = second as String?
                val callback = third as BillingManager.Callback
                // 0 is the Play Billing OK code. Any other code yields BillingError(-1, code,
                // message), so a result with code 3 reports BillingError(-1, 3, message).
                if (purchasesResult.responseCode == 0) {
                    if (purchasesResult.purchasesList != null && purchasesResult.purchasesList!!.size != 0) {
                        // Only the first SKU of each purchase is compared, and the first match
                        // wins, so a purchase with skus [a, b] matches sku a but not b.
                        for (purchase in purchasesResult.purchasesList!!) {
                            if (purchase.skus[0] == sku) {
                                callback.onResult(true, null, purchase)
                                return
                            }
                        }
                        // An OK result with no matching purchase and one with a null or empty list
                        // both report BillingError(7, 0, message) with a null purchase.
                        val message = TextCodec.decode("", "")
                        callback.onResult(false, BillingError(7, 0, message), null)
                    } else {
                        val message = TextCodec.decode("", "")
                        callback.onResult(false, BillingError(7, 0, message), null)
                    }
                } else {
                    val responseCode = purchasesResult.responseCode
                    val message = TextCodec.decode("", "")
                    callback.onResult(false, BillingError(-1, responseCode, message), null)
                }
            }
            // The fragment manager comes from `third` and the tag from `second`.
            4 -> {
                (first as LMDialogFragmentStateProxy).show(third as FragmentManager, second as String)
            }
            5 -> {
                val owner = first as View
                val maskView = second as NewUserSendGiftGuideMaskView
                val guideView = third as NewUserSendGiftGuideView
                val listIcon = owner.findViewById<View>(R.id.ccddxx)
                // If the icon isn't found, nothing happens. If it is GONE, the mask is hidden with
                // hide(1) and no rect is set.
                if (listIcon != null) {
                    val location = IntArray(2)
                    if (listIcon.visibility == View.GONE) {
                        maskView.hide(1)
                    } else {
                        listIcon.getLocationOnScreen(location)
                        val left = location[0].toFloat()
                        // The screen y is shifted up by the mask's topOffset before the size is
                        // added.
                        val top = location[1] - maskView.topOffset
                        var right = listIcon.measuredWidth + left
                        var bottom = listIcon.measuredHeight + top
                        val minSize = DisplayUtils.dpToPx(10.0f)
                        // Icons that are too small get a fixed highlight size.
                        if (listIcon.measuredWidth < minSize || listIcon.measuredHeight < minSize) {
                            // Take a screen where 1dp is 2px and an icon at (100, 500), 4px wide,
                            // with topOffset 80. It is under the 20px minimum, so the rect becomes
                            // left 100, top 420, right 220, bottom 484.
                            right = left + DisplayUtils.dpToPx(60.0f)
                            bottom = DisplayUtils.dpToPx(32.0f) + top
                        }
                        maskView.highlightRect = RectF(left, top.toFloat(), right, bottom.toFloat())
                        // Guide view 1 fades out over 200 ms with GuideHideOnAnimEnd attached.
                        // View 2 is made visible first so its 200 ms fade-in shows, then
                        // requestLayout re-lays out the guide.
                        GuideState2.animateVisibility(guideView.getGuideView1(), false, GuideHideOnAnimEnd(guideView), 200)
                        val guideView2 = guideView.getGuideView2()
                        if (guideView2 != null) {
                            guideView2.visibility = View.VISIBLE
                        }
                        GuideState2.animateVisibility(guideView.getGuideView2(), true, null, 200)
                        guideView.requestLayout()
                    }
                }
            }
            else -> {
                // This follows the same flow as case 0, with the owner fragment taken from a
                // ZensaVanListener instead of a BannerCallback.
                val tl = first as ZensaVanListener
                val link = second as String?
                val banner = third as TaskSystemBannerItemData
                val fragment = tl.owner
                fragment.dismissLoading()
                if (TextUtils.isEmpty(link) || TextUtils.isEmpty(banner.url)) {
                    ToastCompat.show(fragment.context, R.string.iibbpp, Toast.LENGTH_SHORT)
                    return
                }
                val url = StringBuilder()
                url.append(banner.url)
                if (banner.url.contains(LiteralCodec.decode("", ""))) {
                    url.append(LiteralCodec.decode("", ""))
                } else {
                    url.append(LiteralCodec.decode("", ""))
                }
                url.append(LiteralCodec.decode("", ""))
                url.append(link)
                LinkRouter.openUrl(fragment.context, url.toString())
            }
        }
    }
}
