/*
 * Runs many unrelated deferred actions from one Runnable: each instance pairs a target object with
 * an integer kind, and run() casts the target to the type that kind expects before acting on it.
 * Most branches make one or two calls on the target, such as restarting a marquee, starting a
 * camera preview or launching a short view animation. The largest branch, kind 2, reads a JSON
 * list from a file cache under the owner's read lock and filters it against the owner's in-memory
 * items. It may rewrite the file, then posts the result through the owner's main handler. Kinds
 * outside 0 to 20 fall through to dismissing a popup on a HomeActivity.
 */
package app.dispatch5

import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import app.assets.ResourceHelper
import logging.LogUtil
import util.strings.StringDecoder
import app.dialog5.ActionDialog
import app.dialog7.GarriTiaLayout
import app.gift.SendGiftView
import app.json.model.PayloadModel
import app.lang.KeyCombiner
import app.listcache.ChatListManager
import app.listcache.ListNotifyRunnable
import app.live.room.AnchorRoomFragment
import app.live.ui.StepCounterListener
import app.liveend.ScaleEndListener
import app.net3.UserManager
import app.pet.ui.PetHintView
import app.util6.StringCodec
import app.util8.DisplayUtils
import app.util8.ToastCompat
import app.widget5.FoldTextView
import app.widget5.ShowAnimatorListener
import app.wishlist.WishListView
import app.ui.treasure.ContainerScaleListener
import app.ui.treasure.DelayedRevealListener
import app.ui.treasure.TreasureBoxView
import dz.DordeVexView
import chatui.SwitchAnimatorListener
import camera.CameraPreview
import com.highlive.live.R
import com.valnelor.video.chat.presenter.alverel.ObsSceneRankDialog
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantPresenter
import com.valnelor.video.chat.presenter.wishlist.WishListPresenter
import com.lanvitor.rtc.callback.LVRTCCallback
import com.lanvitor.rtc.internal.render.GlContextThread
import com.lanvitor.rtc.internal.render.LVTextureProcessor
import dialog.listeners.BounceAnimatorListener
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import live.room.HomeActivity
import live.room.LiveRoomActivity
import org.json.JSONArray
import sticker.watch.StickerWatchCallback

/**
 * Runs one of several deferred actions, chosen by [kind], against [target].
 */
class TaskRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * A kind paired with the wrong target type fails at its cast with ClassCastException, so
     * whoever builds an instance must pass the target type that its branch expects.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as GuildChannelMsgHandler
                // Passes the owner's gameItem to the result callback of the owner's view.
                owner.getView().onResult(owner.gameItem)
            }

            1 -> {
                val owner = target as ObsSceneRankDialog
                // Highlights the tab at index 0.
                owner.highlightTab(0)
            }

            2 -> {
                // Load the cached list from disk, drop entries no longer present and post the result.
                val owner = target as ChatListManager
                // The read lock is taken before any disk access and released just before the
                // result is posted, so the post itself happens outside the lock.
                owner.lock.readLock().lock()
                val cache = owner.fileCache
                val context = owner.context
                // The cache's thread check runs before any file is touched.
                cache.checkNotMainThread()
                val file = File(cache.buildCacheFilePath(context))
                // listStr is null when the path is a directory or does not exist; otherwise it
                // holds whatever text was read.
                val listStr: String? =
                    if (!file.isDirectory && file.exists()) {
                        val sb = StringBuffer()
                        var reader: BufferedReader? = null
                        try {
                            reader = BufferedReader(FileReader(file))
                            while (true) {
                                // readLine strips line terminators, so a file split over several
                                // lines is joined into one string with no separators before JSON
                                // parsing.
                                val line = reader.readLine() ?: break
                                sb.append(line)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } finally {
                            reader?.let {
                                try { it.close() } catch (e: IOException) { e.printStackTrace() }
                            }
                        }
                        sb.toString()
                    } else {
                        null
                    }
                val list =
                    if (!TextUtils.isEmpty(listStr)) {
                        try {
                            val array = ArrayList<PayloadModel>()
                            val jsonArray = JSONArray(listStr)
                            var i = 0
                            val length = jsonArray.length()
                            while (i < length) {
                                val jsonObj = jsonArray.getJSONObject(i)
                                val item = PayloadModel()
                                item.title = jsonObj.optString(StringDecoder.decode("", ""))
                                item.duration = jsonObj.optInt(StringDecoder.decode("", ""))
                                item.cover = jsonObj.optString(StringDecoder.decode("", ""))
                                item.summary = jsonObj.optString(StringDecoder.decode("", ""))
                                item.url = jsonObj.optString(StringDecoder.decode("", ""))
                                item.label = jsonObj.optString(StringDecoder.decode("", ""))
                                item.ratio = jsonObj.optDouble(StringDecoder.decode("", "")).toFloat()
                                item.scale = jsonObj.optDouble(StringDecoder.decode("", "")).toFloat()
                                item.count = jsonObj.optInt(StringDecoder.decode("", ""))
                                array.add(item)
                                i++
                            }
                            array
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    } else {
                        null
                    }
                // The hash is computed from the list as it was read, before any entry is removed.
                cache.lastSavedHash = cache.computeHash(list)
                // cLength records the size before filtering, and is zero when the list is null.
                val cLength = list?.size ?: 0
                if (list != null) {
                    val tmpList = ArrayList<PayloadModel>()
                    var i = 0
                    val size = list.size
                    // An entry is kept only if some element of owner.items has an equal title. For
                    // example, cached titles A, B, C checked against items titled A and C leave A
                    // and C.
                    while (i < size) {
                        val item = list[i]
                        val tmpItemList = owner.items
                        var isRemoved = true
                        for (tmpItem in tmpItemList) {
                            if (tmpItem.title == item.title) {
                                isRemoved = false
                                break
                            }
                        }
                        if (isRemoved) {
                            tmpList.add(item)
                        }
                        i++
                    }
                    // Removals are collected first and applied afterwards, so the list is never
                    // changed while the loop above is indexing it.
                    if (tmpList.size > 0) {
                        for (tmpItem in tmpList) {
                            list.remove(tmpItem)
                        }
                    }
                    // The file is rewritten only when filtering removed something. With the size
                    // unchanged, the save is skipped.
                    if (cLength != list.size) {
                        owner.fileCache.saveList(owner.context, list)
                    }
                }
                owner.lock.readLock().unlock()
                // The filtered list, or null when nothing could be read or parsed, is handed to
                // ListNotifyRunnable with kind 1 on the owner's main handler.
                owner.mainHandler.post(ListNotifyRunnable(owner, list, 1))
            }

            3 -> {
                val owner = target as StickerWatchCallback
                // The pending stickers and type are cleared only when showStickerList returns
                // true, so a false return leaves them in place for a later attempt.
                if (owner.presenter.showStickerList(owner.presenter.pendingStickers, owner.presenter.pendingType)) {
                    owner.presenter.pendingStickers = null
                    owner.presenter.pendingType = 0
                }
            }

            4 -> {
                val owner = target as TreasurePendantPresenter
                val key = TreasurePendantPresenter.bonusAppKey
                owner.pauseTimer()
            }

            5 -> {
                val owner = target as WishListPresenter
                // Looks up the string resource through ResourceHelper and shows it as a toast on
                // the context of the presenter's root view.
                val msg = ResourceHelper.getInstance().getString(R.string.ffnnbb)
                ToastCompat.showToast(owner.rootView.getContext(), msg, 0)
            }

            6 -> {
                val owner = target as LVRTCCallback
                // Forwards straight to the callback's reconnect notification.
                owner.onRoomReconnected()
            }

            7 -> {
                val owner = target as CameraPreview
                val tag = CameraPreview.TAG
                try {
                    // The camera, surface texture and running flag are logged before the check, so
                    // a skipped start can be traced.
                    owner.log(KeyCombiner.combine("", "") + owner.camera + KeyCombiner.combine("", "") + owner.surfaceTexture + KeyCombiner.combine("", "") + owner.running)
                    // The preview starts only when both the camera and the surface texture exist
                    // and it is not already running, so a repeated run does not call startPreview
                    // twice.
                    if (owner.camera != null && owner.surfaceTexture != null && !owner.running) {
                        LogUtil.log(tag, KeyCombiner.combine("", ""))
                        owner.camera.startPreview()
                        // running is set only after startPreview returns, so an exception leaves
                        // it false and a later run can try again.
                        owner.running = true
                        LogUtil.log(tag, KeyCombiner.combine("", ""))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    owner.log(KeyCombiner.combine("", "") + e.message)
                    // The listener is optional; when it is null the failure is only logged.
                    owner.listener?.logFormatted(-2)
                }
            }

            8 -> {
                GlContextThread.a(target as GlContextThread)
            }

            9 -> {
                LVTextureProcessor.a(target as LVTextureProcessor)
            }

            10 -> {
                val owner = target as ActionDialog.ClickTask
                // The dialog is hidden before the click on the action view is performed. If
                // actionView is null, only the hide happens.
                owner.outer.setVisible(false)
                val viewTmp = owner.outer.actionView
                viewTmp?.performClick()
            }

            11 -> {
                val owner = target as SendGiftView
                owner.actionText.stopMarquee()
                // Stopping before starting restarts the marquee even if it was already running.
                owner.actionText.startMarquee()
            }

            12 -> {
                val owner = target as DordeVexView
                // The prefix increment stores the new index before passing it. For example,
                // currentIndex 3 becomes 4 and spinToPrize receives 4.
                owner.spinToPrize(++owner.currentIndex)
            }

            13 -> {
                val owner = target as PetHintView.ShowTask
                val outer = owner.outer
                val i = PetHintView.DEFAULT_OFFSET
                // The value runs from 5 dp to 20 dp, converted to pixels, linearly over 500 ms.
                // Each frame goes to SwitchAnimatorListener with kind 3 on the outer view, and
                // BounceAnimatorListener receives the animator's lifecycle events.
                val animator = ValueAnimator.ofInt(DisplayUtils.dpToPx(5f), DisplayUtils.dpToPx(20f))
                animator.duration = 500
                animator.interpolator = LinearInterpolator()
                animator.addUpdateListener(SwitchAnimatorListener(outer, 3))
                animator.addListener(BounceAnimatorListener(outer))
                animator.start()
            }

            14 -> {
                val owner = target as ScaleEndListener
                val radar = owner.radar
                // highlightSelected is cleared before the optional end listener runs, so the
                // listener already sees the highlight off.
                radar.highlightSelected = false
                val listener = radar.animationEndListener
                listener?.onAnimationEnd()
            }

            15 -> {
                val owner = target as GarriTiaLayout
                val i = GarriTiaLayout.initialIndex
                owner.stopSpinning()
            }

            16 -> {
                val owner = target as DelayedRevealListener
                val box = owner.box
                val i = TreasureBoxView.DEFAULT_STATE
                // Zero is View.VISIBLE, so the collapse animation runs only while the box is
                // showing.
                if (box.getVisibility() == 0) {
                    val animationSet = AnimationSet(false)
                    // Scales both axes from 1.0 to 0.3 with pivot type 1,
                    // Animation.RELATIVE_TO_SELF, at x 0.5 and y 0.0. The view therefore shrinks
                    // toward its top centre while it fades, and both parts last 100 ms.
                    val scaleAnimation = ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f, 1, 0.5f, 1, 0.0f)
                    scaleAnimation.setDuration(100)
                    val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
                    alphaAnimation.setDuration(100)
                    animationSet.addAnimation(alphaAnimation)
                    animationSet.addAnimation(scaleAnimation)
                    // Any animation already on slideView is cleared before the new set is
                    // attached.
                    box.slideView.clearAnimation()
                    box.slideView.setAnimation(animationSet)
                    animationSet.startNow()
                    animationSet.setAnimationListener(ContainerScaleListener(box))
                }
            }

            17 -> {
                val owner = target as WishListView
                val i = WishListView.TAG_HEADER
                owner.advancePage()
            }

            18 -> {
                val owner = target as AnchorRoomFragment
                // Nothing happens unless prefs exist, the page is visible and a non-empty user id
                // is available.
                if (owner.prefs != null && owner.pageVisible) {
                    val userId = UserManager.instance.getUserId()
                    if (!TextUtils.isEmpty(userId)) {
                        // The flag key is the user id followed by two encoded suffixes. The same
                        // expression is rebuilt for the write below, so the two must change
                        // together.
                        val key = userId + StringCodec.encode("", "") + StringCodec.encode("", "")
                        // The tip is shown once per user id: after the flag is stored as true,
                        // later runs skip it.
                        if (!owner.prefs!!.getBoolean(key, false)) {
                            owner.setTipVisible(true)
                            owner.prefs!!.putBoolean(userId + StringCodec.encode("", "") + StringCodec.encode("", ""), true)
                        }
                    }
                }
            }

            19 -> {
                val owner = target as FoldTextView
                val i = FoldTextView.DEFAULT_OFFSET
                // A new animator replaces hideAnimator on every run. It moves a value from 1 to 0
                // over 500 ms with ease-in-out timing; frames go to SwitchAnimatorListener kind 6
                // and lifecycle events go to ShowAnimatorListener.
                owner.hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
                owner.hideAnimator.setDuration(500)
                owner.hideAnimator.setInterpolator(AccelerateDecelerateInterpolator())
                owner.hideAnimator.addUpdateListener(SwitchAnimatorListener(owner, 6))
                owner.hideAnimator.addListener(ShowAnimatorListener(owner))
                owner.hideAnimator.start()
            }

            20 -> {
                val owner = target as StepCounterListener
                // Upload progress is set to 2 on the host before stopLive is called with the fixed
                // arguments shown.
                LiveRoomActivity.setUploadProgress(owner.host, 2)
                owner.host.stopLive(6, false, 0, false)
            }

            else -> {
                // Any kind outside 0 to 20, negative values included, lands here.
                val owner = target as HomeActivity
                val safePopupWindowTmp = owner.tipPopupWindow
                if (safePopupWindowTmp != null) {
                    safePopupWindowTmp.dismiss()
                    // Clearing the field after dismissing means a repeated run finds null and does
                    // nothing.
                    owner.tipPopupWindow = null
                }
            }
        }
    }
}
