/*
 * Packs many small, unrelated UI and data tasks into one Runnable. The constructor stores two
 * untyped arguments and an integer code. run() switches on the code, casts the two arguments to
 * the types that branch expects, and does the work inline. Branches share nothing but these three
 * fields. Callers must pair each code with arguments of the matching types, because a mismatch
 * only shows up as a ClassCastException when run() executes.
 */
package androidx.browser.trusted

import app.settings3.PrefsStore
import app.nav.ImageDownloader
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.constraintlayout.widget.ConstraintLayout
import util.strings.StringDecoder
import app.net3.UserManager
import com.facebook.FacebookSdk
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.bolts.m_2
import com.facebook.login.LoginLogger
import com.highlive.live.R
import com.hl.homepage.presenter.HomePageDataMgr
import com.hl.live.activity.uplivend.fragment.NewUpLiveEndFragment
import com.hl.live.boost.uplive.BoostManager
import com.hl.user.follow.manager.FollowDataManager
import com.hl.user.lib_zxing.view.QRCodeImageFrg
import com.lorbenix.lmdialogcomponent.BaseDialog
import com.lorbenix.lmdialogcomponent.LMDialogConfig
import com.valnelor.video.chat.gift.EvriNixItemBean
import com.valnelor.video.chat.gift_v2.travelgift.GiftTravelActionInfo
import com.valnelor.video.chat.guide.GuideAnimUtils
import com.valnelor.video.chat.msgcontent.ChatImageLoadListener
import com.valnelor.video.chat.msgcontent.LiveMarqueeMsgContent
import com.valnelor.video.chat.msgcontent.TravelWithYouMsgContent
import com.valnelor.video.chat.presenter.sticker.up.StickerUpPresenter
import com.lanvitor.rtc.internal.render.LVDisplayViewInfo
import app.vcall.VCallSessionHelper
import app.live.ui3.BaseQrCardFragment as BaseCardFragment
import app.live.ui3.QrCardFragment
import app.util2.LocaleHelper
import app.live.room.LiveRoomFragment2
import app.live.room.LiveRoomFragment3
import app.live.room.ShowTextRunnable
import app.json.model.PayloadModel
import app.gift.lifecycle.GiftBagPresenter as InvestigationAdModel
import popup.DropDownPopup
import app.listener2.MediaUtils
import api.json.ConfigParser
import eventbus.SubscriberStore
import eventbus.Callback
import chat.badge.BadgeStyle
import app.datetime.DateTimeDialog
import app.model3.ResponseData
import app.share.InviteInfo
import util.strings.StringDecoder as LogStringDecoder
import app.download3.CacheManager
import app.download3.DownloadInfo
import dialog.listeners.ImageLoadingListener
import app.chat6.NinePatchChunk
import app.tip.TipPopupWindow
import app.main.MainApplication
import org.json.JSONException
import org.json.JSONObject
import app.logging.FileLogger
import app.text.KeyDecoder as PrefKeyDecoder
import app.bridge2.FollowConstants
import s40.g_2 as EventBus
import app.config8.AppConfig
import app.marquee.MarqueeImageCallback
import live.upliveend.RefreshCountdown
import qrcode.QrCodeFragCallback
import qrcode.QrCodeHelper
import app.preview.gl.AppHelper
import app.assets.ResourceHelper
import app.guild2.GuildChannelSelection
import app.listcache.ChatListManager
import camera.RtcVideoSession
import app.task5.MainHandler
import chatui.SwitchAnimatorListener
import app.dispatch5.GuildChannelMsgHandler
import app.AppRuntime as AppContext
import app.strings.StringLookup as DownloadStringDecoder
import app.util8.DisplayUtils
import app.analytics3.NoOpListener
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

/**
 * Runs one of several deferred actions; [a] selects the action, [b] and [c] are its arguments.
 */
class h_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val a: Int) :
    Runnable {
    /**
     * Every branch trusts the code in a and casts b and c without checking, so a wrong pairing
     * throws here rather than at construction. Every code outside 0..28, negatives included, falls
     * through to the final gift-travel branch.
     */
    override fun run() {
        // Fallback passed to reportCallEvent in code 7 when the fragment has no carousel.
        val str = ""
        when (this.a) {
            // Codes 0 to 6 only cast the two arguments and hand them to a static helper of the
            // named class. This runnable adds no logic of its own around those calls.
            0 -> TrustedWebActivityServiceConnectionPool.a(
                this.b as TrustedWebActivityServiceConnectionPool,
                this.c as Uri
            )
            1 -> ViewTransition.a(this.b as ViewTransition, this.c as Array<View>)
            2 -> FacebookSdk.f(this.b as Context, this.c as String)
            3 -> AppEventQueue.c(
                this.b as AccessTokenAppIdPair,
                this.c as AppEvent
            )
            4 -> AppEventsLoggerImpl.Companion.b(
                this.b as Context,
                this.c as AppEventsLoggerImpl
            )
            5 -> CodelessLoggingEventListener.a(this.b as String, this.c as Bundle)
            6 -> LoginLogger.a(this.b as LoginLogger, this.c as Bundle)
            // Code 7 fills the live-end screen from an AppConfig. When the config is null it
            // instead shows a notice and starts a countdown.
            7 -> {
                val newUpLiveEndFragment = this.b as NewUpLiveEndFragment
                // A null config is allowed here, and it is the only path in this branch that reads
                // none of the config's fields.
                val appConfig = this.c as AppConfig?
                if (appConfig == null) {
                    newUpLiveEndFragment.showNoticeToast()
                    // RefreshCountdown receives the fragment plus 5000 and 1000; what happens on
                    // each step is defined by that class, not here.
                    RefreshCountdown(newUpLiveEndFragment, 5000, 1000).start()
                } else {
                    // Id and extra are copied onto the fragment as plain fields, and the views
                    // below are then filled from the same config.
                    newUpLiveEndFragment.liveEndId = appConfig.id
                    newUpLiveEndFragment.liveEndExtra = appConfig.extra

                    // Cập nhật dữ liệu mới
                    newUpLiveEndFragment.carousel?.setNewLiveEndData(appConfig)

                    // The rank bonus is recorded only when all three conditions hold: the label is
                    // non-empty, it matches the decoded constant, and the rank equals TOP_RANK
                    // widened to Long.
                    if (!TextUtils.isEmpty(appConfig.label)
                        && appConfig.label == StringDecoder.decode("", "")
                        && appConfig.rank == NewUpLiveEndFragment.TOP_RANK.toLong()
                    ) {
                        // The static flag and both preferences are written before the
                        // EventBus.c().j call with a new NoOpListener, so anything run
                        // synchronously by that call already sees them set.
                        FollowConstants.rankRewardPending = true
                        PrefsStore.getInstance(AppContext.application).putBoolean(PrefsStore.KEY_RANK_REACHED, true)
                        PrefsStore.getInstance(AppContext.application).putBoolean(PrefsStore.KEY_RANK_NOTICE, true)
                        EventBus.c().j(NoOpListener())
                    }

                    // Both texts use the same format resource, one filled with rank and the other
                    // with count.
                    newUpLiveEndFragment.primaryText?.text =
                        ResourceHelper.getInstance().getFormattedString(R.string.ffccll, appConfig.rank)
                    newUpLiveEndFragment.secondaryText?.text =
                        ResourceHelper.getInstance().getFormattedString(R.string.ffccll, appConfig.count)

                    if (newUpLiveEndFragment.gradientView != null) {
                        // Fraction of progress reached. For currentValue 30 and remainingValue 70
                        // the total is 100 and t is 0.3, so the bar animates from 0 to 0.3.
                        // toFloat on the numerator makes this a float division, so fractions below
                        // 1 are kept instead of truncating to 0.
                        val totalEffect = appConfig.currentValue + appConfig.remainingValue
                        val t = appConfig.currentValue.toFloat() / totalEffect
                        val activity = newUpLiveEndFragment.hostActivity
                        // The animator starts only while the host activity is alive and the
                        // fragment is visible, so nothing animates on a screen that is closing or
                        // hidden.
                        if (activity != null && !activity.isFinishing && newUpLiveEndFragment.isVisible) {
                            val valueAnimator = ValueAnimator.ofFloat(0f, t)
                            // SwitchAnimatorListener is built with the fragment and the code 1 and
                            // receives each animated value between 0 and t.
                            valueAnimator.addUpdateListener(
                                SwitchAnimatorListener(
                                    newUpLiveEndFragment,
                                    1
                                )
                            )
                            // Linear timing, 500 ms long, beginning 200 ms after start(), so the
                            // fill starts shortly after the texts update.
                            valueAnimator.interpolator = LinearInterpolator()
                            valueAnimator.duration = 500
                            valueAnimator.startDelay = 200
                            valueAnimator.start()
                        }
                    }
                    // Recomputed here because the earlier total is scoped inside the gradient
                    // check, and this text is built even when there is no gradient view.
                    val totalEffect = appConfig.currentValue + appConfig.remainingValue
                    // Both layouts colour only the currentValue digits. In RTL the value is placed
                    // last, so the span runs to the end of the text; in LTR it comes first, so the
                    // span starts at 0.
                    val spannableStringBuilder = if (LocaleHelper.isRtlLayout()) {
                        val fullText = StringDecoder.decode("", "") + totalEffect +
                            StringDecoder.decode("", "") + appConfig.currentValue
                        val spannableStringBuilder = SpannableStringBuilder(fullText)
                        val prefixText = StringDecoder.decode("", "") + totalEffect +
                            StringDecoder.decode("", "")
                        // The span starts at prefixText.length and runs to fullText.length. When
                        // the leading pieces of both strings match, that range is exactly the
                        // trailing currentValue digits. Flag 18 is
                        // Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(-1711289550),
                            prefixText.length,
                            fullText.length,
                            18
                        )
                        spannableStringBuilder
                    } else {
                        // LTR text puts the current value first, so the span covers 0 up to the
                        // length of its decimal form; for currentValue 30 that is characters 0 and
                        // 1.
                        val fullText = appConfig.currentValue.toString() + StringDecoder.decode("", "") +
                            totalEffect + StringDecoder.decode("", "")
                        val spannableStringBuilder = SpannableStringBuilder(fullText)
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(-1711289550),
                            0,
                            appConfig.currentValue.toString().length,
                            18
                        )
                        spannableStringBuilder
                    }
                    // tertiaryText is nullable, so a layout without it simply skips the progress
                    // text.
                    newUpLiveEndFragment.tertiaryText?.text = spannableStringBuilder
                    // expireTime is compared with currentTimeMillis divided by 1000, so it is
                    // treated as seconds.
                    val endTime = appConfig.expireTime
                    // A zero or negative expiry, or one already passed, takes this branch: the
                    // left icon is cleared, a fixed string is shown, and leftText is emptied.
                    if (endTime <= 0 || System.currentTimeMillis() / 1000 >= endTime) {
                        newUpLiveEndFragment.leftIconText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                        newUpLiveEndFragment.leftIconText.text =
                            ResourceHelper.getInstance().getString(R.string.ffppww)
                        newUpLiveEndFragment.leftText.text = ""
                    } else {
                        // Seconds back to milliseconds for formatMillis; an expireTime of 100
                        // gives 100000.
                        val millis = endTime * 1000
                        // The formatted date passes through localizeDate before it reaches the
                        // fragment's share label.
                        newUpLiveEndFragment.updateShareLabel(
                            DateTimeDialog.localizeDate(
                                DateTimeDialog.formatMillis(millis)
                            )
                        )
                    }

                    val liveEndCarousel = newUpLiveEndFragment.carousel
                    // Reported with 1, 0 and the carousel's fraction, or with the empty fallback
                    // when the fragment has no carousel.
                    AppHelper.reportCallEvent(
                        1,
                        0,
                        if (liveEndCarousel != null) liveEndCarousel.fraction else str
                    )
                }
            }
            // Code 8 plays the guide animation on the view, then schedules the manager's hide
            // runnable on the manager's own handler.
            8 -> {
                val boostManager = this.b as BoostManager
                val view = this.c as View
                GuideAnimUtils.animateView(view, true, null, 200)
                // postDelayed takes milliseconds, so the guide stays up for 30000 ms unless
                // hideGuideRunnable is removed from that handler earlier.
                boostManager.handler.postDelayed(boostManager.hideGuideRunnable, 30000)
            }
            // Code 9 reads a stored file from SubscriberStore's storage path and reports the
            // parsed content, or a failure, through the optional callback.
            9 -> {
                val vCallSessionHelper = this.b as VCallSessionHelper
                // The callback may be null; every path then still does its work but reports
                // nothing.
                val callBackMessage = this.c as Callback<Any?>?
                LogStringDecoder.decode("", "")
                val file = File(SubscriberStore.getStoragePath(), SubscriberStore.defaultName)
                // A missing file counts as failure and reports onResult(false, null) without any
                // read attempt.
                if (!file.exists()) {
                    LogStringDecoder.decode("", "")
                    if (callBackMessage != null) callBackMessage.onResult(false, null)
                } else {
                    try {
                        // Lines are joined with no separator, so line breaks in the file are
                        // dropped before ResponseData.parse sees the text.
                        val stringBuilder = StringBuilder()
                        val bufferedReader = BufferedReader(FileReader(file))
                        var line = bufferedReader.readLine()
                        while (line != null) {
                            stringBuilder.append(line)
                            line = bufferedReader.readLine()
                        }
                        bufferedReader.close()
                        if (callBackMessage != null) {
                            // Success reaches the callback only after the whole file is read and
                            // parsed. A parse exception lands in the generic catch below and
                            // reports false.
                            callBackMessage.onResult(true, ResponseData.parse(stringBuilder.toString()))
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        LogStringDecoder.decode("", "") + e
                        if (callBackMessage != null) callBackMessage.onResult(false, null)
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                        LogStringDecoder.decode("", "") + e2
                        if (callBackMessage != null) callBackMessage.onResult(false, null)
                    }
                }
            }
            // Code 10 builds the follow list for a home-page tab from cached data and pushes it to
            // every registered callback.
            10 -> {
                val followDataManager = this.b as FollowDataManager
                val tabId = this.c as String?
                val msgContent: List<*>? = HomePageDataMgr.HomePageDataHolder.instance.getCachedList(HomePageDataMgr.DataType.HOME_PAGE, tabId)
                // A null or empty cache short-circuits: callbacks receive that same null or empty
                // list, no header is added and loadFlags stays unchanged.
                if (msgContent == null || msgContent.size == 0) {
                    for (callBack in followDataManager.callbacks.values) {
                        callBack.onListLoaded(msgContent)
                    }
                    return
                }
                // The outgoing list holds a header item of type 1049 first, followed by the cached
                // entries in their original order.
                val followListHeadReqList = ArrayList<Any?>()
                // Compares the tab id with the string "10"; a null tabId never matches and takes
                // the other branch.
                if (tabId == 10.toString()) {
                    run {
                        val feedItem = feed.FeedItem()
                        feedItem.type = 1049
                        val line3Info = app.model14.ContactListItem()
                        line3Info.title = StringDecoder.decode("", "")
                        feedItem.extra = line3Info
                        followListHeadReqList.add(feedItem)
                    }
                    followListHeadReqList.addAll(msgContent)
                    // For this tab, bits 1 and 1024 are set; starting from loadFlags 0 this gives
                    // 1025.
                    followDataManager.loadFlags =
                        followDataManager.loadFlags or 1 or 1024
                } else {
                    // Each cached entry must be a feed.FeedItem, or the cast throws. Each entry
                    // gets sourceType and subType 1 before the list is built.
                    for (item in msgContent) {
                        (item as feed.FeedItem).sourceType = 1
                        item.subType = 1
                    }
                    run {
                        val feedItem = feed.FeedItem()
                        feedItem.type = 1049
                        val line3Info = app.model14.ContactListItem()
                        line3Info.title = StringDecoder.decode("", "")
                        feedItem.extra = line3Info
                        followListHeadReqList.add(feedItem)
                    }
                    followListHeadReqList.addAll(msgContent)
                    // Other tabs set bit 2 and then clear bit 1024. For example, loadFlags 1025
                    // becomes 1027 and then 3.
                    followDataManager.loadFlags =
                        followDataManager.loadFlags or 2
                    followDataManager.loadFlags =
                        followDataManager.loadFlags and 1024.inv()
                }
                // Callbacks get the new list with the header, not the cached list.
                for (callBack2 in followDataManager.callbacks.values) {
                    callBack2.onListLoaded(followListHeadReqList)
                }
                return
            }
            // Code 11 places a tip popup centred above its anchor. It uses measured sizes, so both
            // the anchor and the popup content must already be measured.
            11 -> {
                val tipPopupWindow = this.b as TipPopupWindow
                val view4 = this.c as View
                val measuredWidth = view4.measuredWidth
                val measuredHeight = view4.measuredHeight
                val measuredWidth2 = tipPopupWindow.contentView.measuredWidth
                val measuredHeight2 = tipPopupWindow.contentView.measuredHeight
                // Half-dp gap. It is negated here and subtracted below, so it adds to the upward
                // shift.
                val i = -DisplayUtils.dpToPx(0.5f)
                // Horizontal offset that centres the popup over the anchor: with an anchor 100
                // wide and a popup 200 wide, this is -(100 - 50) = -50.
                val i2 = -(((measuredWidth2 / 2) - (measuredWidth / 2)))
                // showAsDropDown places the popup below the anchor, so shifting it up by popup
                // height plus anchor height plus the gap puts it above. With heights 60 and 40 and
                // a 1 px gap, i3 is -101.
                val i3 = -((measuredHeight2 + measuredHeight - i))
                val textView = tipPopupWindow.messageView
                // Single-line messages get 12 dp top and bottom margins. Only ConstraintLayout
                // params are changed, and those are MarginLayoutParams.
                if (textView != null && textView.lineCount < 2) {
                    val layoutParams = tipPopupWindow.messageView.layoutParams
                    if (layoutParams != null && layoutParams is ConstraintLayout.LayoutParams) {
                        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                        marginLayoutParams.topMargin = DisplayUtils.dpToPx(12f)
                        marginLayoutParams.bottomMargin = DisplayUtils.dpToPx(12f)
                    }
                }
                // Shown only when the anchor is attached to a window; otherwise the popup is
                // skipped.
                if (view4.windowToken != null) {
                    tipPopupWindow.showAsDropDown(view4, i2, i3)
                }
            }
            // Code 12 fills the QR invite screen from an InviteInfo and attaches a QrCardFragment
            // built from the same info.
            12 -> {
                val qRCodeImageFrg = this.b as QRCodeImageFrg
                val inviteInfo = this.c as InviteInfo
                qRCodeImageFrg.qrInfo = inviteInfo
                // Each text is set only when its source string is non-empty; otherwise the view
                // keeps its earlier text.
                if (!TextUtils.isEmpty(inviteInfo.inviteCode)) {
                    qRCodeImageFrg.copyIdView.text = ResourceHelper.getInstance()
                        .getFormattedString(
                            R.string.ccyyww,
                            inviteInfo.inviteCode
                        )
                }
                if (!TextUtils.isEmpty(inviteInfo.shareLink)) {
                    qRCodeImageFrg.tvHint.text = inviteInfo.shareLink
                    val link = inviteInfo.shareLink
                    // Rechecks the link tested just above. The QR image is generated at 120 dp and
                    // delivered through QrCodeFragCallback.
                    if (!TextUtils.isEmpty(link)) {
                        QrCodeHelper.generate(
                            link,
                            DisplayUtils.dpToPx(120f),
                            QrCodeFragCallback(qRCodeImageFrg)
                        )
                    }
                }
                // The card is built from the qrInfo just assigned, so it always reflects this
                // InviteInfo.
                val qrCardFragment = QrCardFragment(qRCodeImageFrg.qrInfo)
                qrCardFragment.fromType = BaseCardFragment.FromType.FROM_QR
                // commitAllowingStateLoss lets the replace go through even after the fragment's
                // state was saved, at the cost of losing it if that saved state is restored.
                qRCodeImageFrg.getChildFragmentManager().beginTransaction().replace(R.id.hhiiii, qrCardFragment).commitAllowingStateLoss()
            }
            // Code 13 requests a fresh download of an image URL into the download cache, after
            // comparing it with a URL stored in preferences.
            13 -> {
                val imageDownloader = this.b as ImageDownloader
                val imgUrl = this.c as String
                val lastErrorUrl = PrefsStore.getInstance(MainApplication.instance).getString(PrefsStore.KEY_SPLASH_VIDEO_URL, "")
                // When the stored URL differs, including when none is stored, the mismatch is
                // logged and cleanupTask runs before the new request.
                if (!TextUtils.equals(imgUrl, lastErrorUrl)) {
                    FileLogger.logMessage(
                        ImageDownloader.logTag,
                        DownloadStringDecoder.decode("", "") + lastErrorUrl
                    )
                    imageDownloader.cleanupTask.run()
                }
                // The builder is set to override, silent, keep file and priority 1, saving under
                // getDownloadPath with a fixed suffix. It is then wrapped in a DownloadInfo and
                // requested with logListener attached.
                val downloadInfo = DownloadInfo.Builder(imgUrl)
                downloadInfo.override = true
                downloadInfo.silent = true
                downloadInfo.keepFile = true
                downloadInfo.savePath = ImageDownloader.getDownloadPath()
                downloadInfo.fileSuffix = DownloadStringDecoder.decode("", "")
                downloadInfo.priority = 1
                CacheManager.Holder.instance.requestDownloadListened(DownloadInfo(downloadInfo), imageDownloader.logListener)
            }
            // Code 14 tells the dialog config that its dialog was created.
            14 -> {
                val genericLmDialogComponent = this.b as LMDialogConfig
                genericLmDialogComponent.notifyCreated(this.c as BaseDialog)
            }
            // Code 15 registers a result callback with the presenter.
            15 -> {
                val investigationAdModel = this.b as InvestigationAdModel
                investigationAdModel.addCallback(this.c as InvestigationAdModel.ResultCallback)
            }
            // Code 16 applies a guild channel choice. Index 0 resumes playback by label and a
            // positive index starts a countdown. A negative index, or a first argument that is not
            // a GuildChannelSelection, does nothing.
            16 -> {
                val guildChannelSelectDialog = this.b
                val guildChannelInfo = this.c as GuildChannelMsgHandler
                if (guildChannelSelectDialog is GuildChannelSelection) {
                    val guildChannelSelection = guildChannelSelectDialog
                    val code = guildChannelSelection.selectedIndex
                    if (code == 0) {
                        // isExpiring is cleared even when the label is empty and no playback
                        // starts.
                        guildChannelInfo.isExpiring = false
                        if (!TextUtils.isEmpty(guildChannelSelection.label)) {
                            guildChannelInfo.startPlayback(guildChannelSelection.label, "", 0)
                        }
                    } else if (code > 0) {
                        // The index itself is the countdown value, widened to Long; selectedIndex
                        // 3 gives 3L.
                        guildChannelInfo.startCountdown(code.toLong())
                    }
                }
            }
            // Code 17 sets a chat bubble background from a loaded bitmap, using nine-patch
            // stretching when the bitmap carries a valid chunk.
            17 -> {
                val chatImageLoadListener = this.b as ChatImageLoadListener
                val bitmap = this.c as Bitmap?
                if (bitmap == null) {
                    chatImageLoadListener.holder.contentView.setBackgroundResource(
                        BadgeStyle.getBackgroundRes(
                            chatImageLoadListener.holder.styleType
                        )
                    )
                    return
                }
                val chunk = bitmap.ninePatchChunk
                // Only a valid chunk goes down the nine-patch path; any other bitmap ends as a
                // plain BitmapDrawable at the bottom.
                if (NinePatch.isNinePatchChunk(chunk)) {
                    val ninePatchChunk = NinePatchChunk.fromBytes(chunk)
                    // Padding comes from the parsed chunk; a failed parse gives null.
                    val chunkRect = if (ninePatchChunk != null) ninePatchChunk.padding as Rect? else null as Rect?
                    if (chunkRect == null) {
                        chatImageLoadListener.holder.contentView.background =
                            NinePatchDrawable(
                                chatImageLoadListener.holder.outer.context.resources,
                                bitmap,
                                chunk,
                                Rect(),
                                null as String?
                            )
                        return
                    }
                    // All-zero padding is treated like missing padding and also uses an empty
                    // Rect.
                    if (chunkRect.left == 0 && chunkRect.top == 0 && chunkRect.right == 0 && chunkRect.bottom == 0) {
                        chatImageLoadListener.holder.contentView.background =
                            NinePatchDrawable(
                                chatImageLoadListener.holder.outer.context.resources,
                                bitmap,
                                chunk,
                                Rect(),
                                null as String?
                            )
                        return
                    } else {
                        // Non-zero padding is passed through, so the bubble content is inset by
                        // the chunk's padding.
                        val drawable = NinePatchDrawable(
                            chatImageLoadListener.holder.outer.context.resources,
                            bitmap,
                            chunk,
                            chunkRect,
                            null as String?
                        )
                        chatImageLoadListener.holder.contentView?.background = drawable
                        return
                    }
                }
                // Reached only for bitmaps without a valid nine-patch chunk; the image is used
                // unstretched.
                chatImageLoadListener.holder.contentView?.background = BitmapDrawable(bitmap)
            }
            // Code 18 renders the marquee message content through the callback's presenter.
            18 -> {
                val marqueeImageCallback =
                    this.b as MarqueeImageCallback
                marqueeImageCallback.presenter.renderContent(this.c as LiveMarqueeMsgContent)
            }
            // Code 19 uses the same placement as code 11 but for a DropDownPopup and without the
            // margin change: centred over the anchor and lifted above it by a half-dp gap.
            19 -> {
                val dropDownPopup = this.b as DropDownPopup
                val anchorView = this.c as View
                val measuredWidth = anchorView.measuredWidth
                val measuredHeight = anchorView.measuredHeight
                val measuredWidth2 = dropDownPopup.contentView.measuredWidth
                val measuredHeight2 = dropDownPopup.contentView.measuredHeight
                val i = -DisplayUtils.dpToPx(0.5f)
                val i2 = -(((measuredWidth2 / 2) - (measuredWidth / 2)))
                val i3 = -((measuredHeight2 + measuredHeight - i))
                // Skipped when the anchor is not attached to a window.
                if (anchorView.windowToken != null) {
                    dropDownPopup.showAsDropDown(anchorView, i2, i3)
                }
            }
            // Code 20 forwards the message list, which may be null, to each listener of the chat
            // list manager.
            20 -> {
                val chatListManager = this.b as ChatListManager
                val msgContentList =
                    this.c as List<PayloadModel>?
                for (messageListener in chatListManager.listeners) {
                    messageListener.onListChanged(msgContentList)
                }
            }
            // Code 21 removes from the panel the sticker whose id equals the payload's title, then
            // recollects the stickers.
            21 -> {
                val stickerUpPresenter = this.b as StickerUpPresenter
                val info = this.c as PayloadModel
                val stickerItemView = stickerUpPresenter.stickerPanel.findStickerById(info.title)
                if (stickerItemView != null) {
                    stickerUpPresenter.stickerPanel.removeView(stickerItemView)
                    // collectStickers runs only after a removal, so an unknown title changes
                    // nothing and triggers no refresh.
                    stickerUpPresenter.collectStickers()
                }
            }
            // Code 22 attaches the display surface described by the view info to the RTC session,
            // using the info's own context.
            22 -> {
                val rtcVideoSession = this.b as RtcVideoSession
                val lvDisplayViewInfo =
                    this.c as LVDisplayViewInfo
                rtcVideoSession.attachDisplaySurfaceView(lvDisplayViewInfo.displayContext, lvDisplayViewInfo)
            }
            // Codes 23 and 24 do the same thing: a non-null bitmap becomes the dialog's
            // background, and a null one leaves it unchanged.
            23 -> {
                val imageLoadingListener = this.b as ImageLoadingListener
                val bitmap2 = this.c as Bitmap?
                if (bitmap2 != null) {
                    imageLoadingListener.dialog.backgroundView.background = BitmapDrawable(bitmap2)
                }
            }
            24 -> {
                val imageLoadListener = this.b as ImageLoadingListener
                val bitmap3 = this.c as Bitmap?
                if (bitmap3 != null) {
                    imageLoadListener.dialog.backgroundView.background = BitmapDrawable(bitmap3)
                }
            }
            // Code 25 sets styled text. A null TextView makes this a no-op, and a null builder
            // clears the text.
            25 -> (this.b as TextView?)?.text = (this.c as SpannableStringBuilder?)
            // Code 26 picks a localized string out of JSON and posts it, together with the default
            // string, to the fragment's handler.
            26 -> {
                val liveRoomFragment2 = this.b as LiveRoomFragment2
                val joData = this.c as JSONObject?
                try {
                    // A null JSON object throws here; the exception is caught below and only
                    // logged.
                    val defaultValue = joData!!.optString(StringDecoder.decode("", ""))
                    // The language code is lowercased with the default locale. It is swapped for
                    // another decoded key when it equals one decoded value, and used as is
                    // otherwise.
                    val language = Locale.getDefault().language.lowercase(Locale.getDefault())
                    val key = if (language == StringDecoder.decode("", "")) StringDecoder.decode("", "") else language
                    val joLocal = joData.optJSONObject(StringDecoder.decode("", ""))
                    // A missing local object gives an empty string, and optString does the same
                    // for a missing key.
                    val localValue = joLocal?.optString(key) ?: ""

                    // Both strings go, with code 10, into a new m_2 posted to the fragment's
                    // handler, so that work runs on the handler's thread rather than here.
                    liveRoomFragment2.handler.post(
                        m_2(
                            liveRoomFragment2,
                            defaultValue,
                            localValue,
                            10
                        )
                    )
                } catch (e5: Exception) {
                    FileLogger.logMessage(
                        LiveRoomFragment2.TAG,
                        StringDecoder.decode("", "") + e5
                    )
                }
            }
            // Code 27 parses a level-game config from a JSON payload. It sends the config to the
            // running game's handler as message 2, or sends message 3 on failure.
            27 -> {
                val liveRoomFragment3 = this.b as LiveRoomFragment3
                val payData = this.c as JSONObject
                val actPresenter = liveRoomFragment3.actPresenter
                // Without a presenter or a game, the payload is ignored.
                if (actPresenter == null || actPresenter.levelTempletGame == null) return

                // The payload is serialized and parsed again so the nested object can be read with
                // getJSONObject, which throws on a missing key.
                val payloadStr = payData.toString()
                var parsedResult: Pair<Int, Any?>

                if (TextUtils.isEmpty(payloadStr)) {
                    // Result pairs use 1 for a parsed config and 2 for any failure; only state 1
                    // can lead to message 2.
                    parsedResult = Pair(2, null)
                } else {
                    try {
                        val rootJson = JSONObject(payloadStr)
                        val configObj = rootJson.getJSONObject(StringDecoder.decode("", ""))
                        val configData = ConfigParser.parseConfig(configObj)

                        if (configData != null) {
                            parsedResult = Pair(1, configData)
                        } else {
                            parsedResult = Pair(2, null)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        parsedResult = Pair(2, null)
                    }
                }

                val game = actPresenter.levelTempletGame
                val state = parsedResult.first
                val configData = parsedResult.second

                // Message 2 needs state 1 and a ConfigData value. Every other outcome sends
                // message 3 carrying the second value, which is null for state 2.
                if (state == 1 && configData != null && configData is ConfigParser.ConfigData) {
                    // Nothing is sent when the game has no handler or is not running, so a stopped
                    // game drops the result.
                    if (game.handler != null && game.isRunning.get()) {
                        val handler = game.handler
                        handler.sendMessage(handler.obtainMessage(2, configData))
                    }
                } else if (game.handler != null && game.isRunning.get()) {
                    val handler = game.handler
                    handler.sendMessage(handler.obtainMessage(3, configData))
                }
            }
            // Code 28 reads a default text and a frame number from a JSON string and posts a
            // ShowTextRunnable to the main handler.
            28 -> {
                val liveRoomFragment32 = this.b as LiveRoomFragment3
                val str5 = this.c as String?
                try {
                    // Any failure, including a null or malformed string, is swallowed without
                    // logging, and nothing is posted.
                    val jSONObject = JSONObject(str5)
                    val defaultText = jSONObject.optString(StringDecoder.decode("", ""))
                    // optInt returns 0 when the key is missing or not a number.
                    val currentFrame = jSONObject.optInt(StringDecoder.decode("", ""))
                    MainHandler.post(ShowTextRunnable(liveRoomFragment32, currentFrame, defaultText))
                } catch (e9: Exception) {
                }
            }
            else -> {
                // Every other code handles a gift travel action in a live room. It can add a
                // broadcast message, play an effect, add a user reward message and open reward
                // popups.
                val liveRoomFragment33 = this.b as LiveRoomFragment3
                val giftTravelActionInfo =
                    this.c as GiftTravelActionInfo
                // Broadcast type 1 adds a type-1 travel message naming the sender, the place and
                // the receiver.
                if (giftTravelActionInfo.broadcastType == 1) {
                    val message = ResourceHelper.getInstance().getFormattedString(
                        R.string.iihhoo,
                        giftTravelActionInfo.fromName,
                        giftTravelActionInfo.placeName,
                        giftTravelActionInfo.toName
                    )
                    val travelWithYouMsgContent = TravelWithYouMsgContent(
                        message, ResourceHelper.getInstance().getString(
                            R.string.iihhpp
                        ), 1
                    )
                    travelWithYouMsgContent.setExtra(giftTravelActionInfo)
                    liveRoomFragment33.addMessage(travelWithYouMsgContent)
                }
                // An effect plays only when an effect URL exists; the reward level then decides
                // the tip text.
                if (!TextUtils.isEmpty(giftTravelActionInfo.effectUrl)) {
                    val evriNixItemBean = EvriNixItemBean()
                    evriNixItemBean.effectId = giftTravelActionInfo.effectId
                    evriNixItemBean.effectResource = giftTravelActionInfo.effectResource
                    evriNixItemBean.effectPreview = giftTravelActionInfo.effectPreview
                    val rewardLevel = giftTravelActionInfo.rewardLevel
                    // Level 9 uses the super reward's icon and title when present, plus its own
                    // tip. Level 8 sets only a tip, and other levels leave tipText unset.
                    if (rewardLevel == 9) {
                        val travelSuperRewardInfo = giftTravelActionInfo.superReward
                        if (travelSuperRewardInfo != null) {
                            evriNixItemBean.giftIcon = giftTravelActionInfo.rewardIcon
                            evriNixItemBean.giftName = travelSuperRewardInfo.title
                        }
                        evriNixItemBean.tipText = ResourceHelper.getInstance().getFormattedString(
                            R.string.iihhuu,
                            giftTravelActionInfo.placeName
                        )
                    } else if (rewardLevel == 8) {
                        evriNixItemBean.tipText = ResourceHelper.getInstance().getFormattedString(
                            R.string.iihhvv,
                            giftTravelActionInfo.placeName
                        )
                    }
                    evriNixItemBean.effectUrl = giftTravelActionInfo.effectUrl
                    // Fixed playback settings: gravity 49, duration 6700, no loop, playCount 0.
                    evriNixItemBean.gravity = 49
                    evriNixItemBean.duration = 6700
                    evriNixItemBean.loop = false
                    evriNixItemBean.playCount = 0
                    // The overlay is nullable, so the effect is dropped when the gift effect
                    // manager has none.
                    val giftOverlay = liveRoomFragment33.giftEffectManager.overlay
                    giftOverlay?.show(evriNixItemBean)
                }
                val travelUserRewardInfo = giftTravelActionInfo.userReward
                if (travelUserRewardInfo != null) {
                    // rewardType 1 selects one message template; every other value selects the
                    // second.
                    val res = if (giftTravelActionInfo.rewardType == 1) {
                        R.string.iihhss
                    } else {
                        R.string.iihhrr
                    }
                    val message = ResourceHelper.getInstance().getFormattedString(
                        res,
                        giftTravelActionInfo.fromName,
                        giftTravelActionInfo.toName,
                        travelUserRewardInfo.title,
                        travelUserRewardInfo.count
                    )
                    // Type-2 message whose label differs when the action belongs to another room.
                    val travelWithYouMsgContent2 = TravelWithYouMsgContent(
                        message,
                        ResourceHelper.getInstance().getString(
                            if (!liveRoomFragment33.isCurrentRoom(giftTravelActionInfo.roomId)) R.string.iihhqq else R.string.iihhpp
                        ),
                        2
                    )
                    travelWithYouMsgContent2.setExtra(giftTravelActionInfo)
                    liveRoomFragment33.addMessage(travelWithYouMsgContent2)
                    val prefsStore = PrefsStore.getInstance(AppContext.getContext())
                    val userId = UserManager.instance.getUserId()
                    // Last show time per user, stored under the user id followed by two decoded
                    // key parts; it is 0 when never stored.
                    val lastShowTime = prefsStore.getLong(
                        userId + PrefKeyDecoder.decode("", "") + PrefKeyDecoder.decode("", ""),
                        0L
                    )
                    // The reward popup opens at most once per calendar day per user, and only for
                    // the user named in the action; isSameDay decides the day boundary.
                    if (giftTravelActionInfo.userId.equals(UserManager.instance.getUserId()) && !MediaUtils.isSameDay(
                            System.currentTimeMillis(),
                            lastShowTime
                        )
                    ) {
                        liveRoomFragment33.showTravelReward(giftTravelActionInfo)
                        val prefsStore2 = PrefsStore.getInstance(AppContext.getContext())
                        val currentUserId = UserManager.instance.getUserId()
                        val currentTimeMillis = System.currentTimeMillis()
                        // Saves the current time so later actions on the same day skip the popup.
                        // It is written only after showTravelReward has been called.
                        prefsStore2.putLong(
                            currentUserId + PrefKeyDecoder.decode("", "") + PrefKeyDecoder.decode("", ""),
                            currentTimeMillis
                        )
                    }
                }
                // An extra reward in the current room shows the reward again, independent of the
                // daily check, so both calls can run for one action.
                if (giftTravelActionInfo.extraReward != null && liveRoomFragment33.isCurrentRoom(
                        giftTravelActionInfo.roomId
                    )
                ) {
                    liveRoomFragment33.showTravelReward(giftTravelActionInfo)
                }
            }
        }
    }
}
