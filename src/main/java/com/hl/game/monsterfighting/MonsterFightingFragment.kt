/*
 * Runs a full-screen, non-cancelable dialog that can show an intro countdown and then shows a
 * timed fight screen for a PromoPack and ScoreRecord supplied by the caller. Callers set
 * monsterInfo, fightInfo and the request fields before the view is created, because onViewCreated
 * and startFight read them. onViewCreated binds views and images, then either calls startFight at
 * once or, when PrefsStore has no first-show flag, runs introTimer, whose finish calls startFight.
 * startFight swaps the loading view for the result view and starts fightTimer, a
 * FightProgressTask, an EventQueue that plays two animations, and progressTimer. progressTimer
 * moves the bar and marker, sends a nonzero pendingTaps count on every fourth tick, and passes
 * monsterInfo to finishListener when it finishes.
 */
package com.hl.game.monsterfighting

import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import animation.LiveAnimView
import app.AppRuntime
import app.dialog6.DialogClickHandler
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.highlive.live.R
import com.hl.common.http.HttpManager
import com.lorbenix.lmviewcomponent.textview.LMTextView
import app.settings3.PrefsStore
import app.dispatch.ChatHelper
import app.dispatch.ClickDispatcher3
import app.dispatch.DispatchAdapter
import app.gift6.DisplayConfig
import java.io.File
import app.rentebex.ItemDownloadManager.TimeFormatter as CacheEntry
import app.rentebex.ConfigRequest
import app.rentebex.CountdownTextUpdater
import app.rentebex.EventQueue
import app.rentebex.FightProgressTask
import app.rentebex.NoOpTimerListener
import app.rentebex.PromoPack
import app.rentebex.ScoreRecord
import app.rentebex.TimerEndListener
import app.net3.UserManager
import util.strings.StringDecoder
import app.task5.MainHandler
import app.util2.CountdownTimer
import app.widget5.BaseDialogFragment
import app.widget5.BitmapSafeImageView
import app.widget5.SafeImageView

class MonsterFightingFragment : BaseDialogFragment() {

    /**
     * Receives monsterInfo when progressTimer finishes, or at once from startFight when fightInfo
     * is null, so done can run before any countdown is shown.
     */
    interface FinishListener {
        fun done(monsterList: PromoPack?)
    }

    private var loadingView: View? = null
    private var resultView: View? = null
    var deviceId: String? = null
    var apiBaseUrl: String? = null
    var sessionToken: String? = null
    /**
     * Its duration is in seconds and sets the progress countdown length; its iconUrl and id feed
     * the monster image, the event animation file and the tap report.
     */
    var fightInfo:ScoreRecord? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bbmmdd, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches cannot dismiss the dialog, so it closes only through
        // the click handlers or the finish listener.
        isCancelable = false
        loadingView = view.findViewById(R.id.ffiicc)
        resultView = view.findViewById(R.id.ffiibb)
        // The title and both avatars share child ids inside different containers, so each lookup
        // goes through its parent container first.
        titleView = this.view?.findViewById<View>(R.id.ffiiss)?.findViewById<View>(R.id.hhvvtt) as TextView
        leftAvatar = this.view?.findViewById<View>(R.id.ffiiee)?.findViewById<View>(R.id.eekkpp) as SafeImageView
        rightAvatar = this.view?.findViewById<View>(R.id.ffhhtt)?.findViewById<View>(R.id.eekkpp) as SafeImageView
        val close = this.view?.findViewById<BitmapSafeImageView>(R.id.ffiiaa)
        close?.setOnClickListener(DialogClickHandler(this,14))
        this.view?.findViewById<SafeImageView>(R.id.ffiijj)?.loadImage(
            CacheEntry.uriFor(StringDecoder.decode("", ""), monsterInfo), 0
        )
        this.view?.findViewById<SafeImageView>(R.id.ffiiii)?.loadImage(
            CacheEntry.uriFor(StringDecoder.decode("", ""), monsterInfo), 0
        )
        this.view?.findViewById<SafeImageView>(R.id.ffiill)?.loadImage(
            CacheEntry.uriFor(StringDecoder.decode("", ""), monsterInfo), 0
        )
        this.view?.findViewById<SafeImageView>(R.id.ffiioo)?.loadImage(
            CacheEntry.uriFor(StringDecoder.decode("", ""), monsterInfo), 0
        )
        this.view?.findViewById<LMTextView>(R.id.ffiinn)?.text = monsterInfo?.promo?.descriptionText
        this.view?.findViewById<FrameLayout>(R.id.ffhhzz)?.setOnClickListener(ClickDispatcher3(this,13))
        // 设置倒计时开始
        val shared = PrefsStore.getInstance(AppRuntime.application)
        // The flag defaults to false, so the intro countdown runs on the first showing and later
        // showings go straight to startFight.
        val firstFlag = shared.getBoolean(PrefsStore.FIRST_SHOW_KEY,false)
        if (firstFlag) {
            startFight()
        } else {
            // Any earlier intro timer is cancelled before a new one replaces it, so two timers
            // never drive the same tick listener.
            introTimer?.cancel()
            introTimer = CountdownTimer(3000,500)
            introTimer!!.listener = introTickListener
            introTimer!!.start()
            // The flag is stored as soon as the intro starts, not when it finishes, so closing the
            // dialog mid-countdown still skips the intro next time.
            PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.FIRST_SHOW_KEY,true)
        }

        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window: Window? = dialog.getWindow()
            window?.setGravity(Gravity.CENTER)
            // A transparent background plus zero decor padding and MATCH_PARENT size make the
            // dialog fill the window with no default frame.
            window?.setBackgroundDrawable(ColorDrawable(0))
            window?.decorView?.setPaddingRelative(0, 0, 0, 0) // 去除dialog默认的padding
            // 全屏
            val lp: WindowManager.LayoutParams = window!!.getAttributes()
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            window.setAttributes(lp)
        }
    }

    @JvmField
    var finishListener: FinishListener? = null

    fun setFinishListener(listener: FinishListener?) {
        finishListener = listener
    }

    private var introTimer: CountdownTimer? = null
    /**
     * Handles intro ticks and alternates through blinkPhase, so only every other tick updates the
     * count, pulses two views and reloads the animation file.
     */
    private val introTickListener: CountdownTimer.TickListener = object :
        CountdownTimer.TickListener {
        override fun onTick(millisUntilFinished: Long) {
            if (!blinkPhase){
                val count = view?.findViewById<LMTextView>(R.id.ffiikk)
                // Rounds to whole seconds, for example 2500 ms gives round(2.5) = 3.
                count?.text = "${Math.round(millisUntilFinished/1000.0)}"
                startPulse(fragment = this@MonsterFightingFragment,view = view?.findViewById<View>(R.id.ffiikk))
                startPulse(fragment = this@MonsterFightingFragment,view = view?.findViewById<View>(R.id.ffiiii))
                // 动图停止
                view?.findViewById<LiveAnimView>(R.id.ffiimm)?.clearAnimation()
                // 加载动画文件
                val cfg = DisplayConfig(true, 0, 0, 0, 100)
                val cache = CacheEntry
                val fileName = StringDecoder.decode("", "")
                val file = File(cache.dirFor(monsterInfo?.linkUrl) + File.separator + "" + File.separator + fileName)
                // Returning here also skips the toggle below, so blinkPhase stays false and the
                // next tick tries the update again.
                if (!file.exists()){
                    return
                }
                val ls = view?.findViewById<LiveAnimView>(R.id.ffiimm)
                if (ls != null) {
                    ls.setImage(cfg, Uri.fromFile(file), null)
                }
            }
            blinkPhase = !blinkPhase
        }

        override fun onFinish() {
            // 开始战斗
            startFight()
        }
    }
    private var rightAvatar: SafeImageView? = null
    private var blinkPhase = false
    var leftAvatar: SafeImageView? = null
    private val progressTickListener: CountdownTimer.TickListener = object :
        CountdownTimer.TickListener {
        override fun onTick(millisUntilFinished: Long) {
            // frameCounter counts every progress tick, so every fourth tick flushes pendingTaps,
            // including ticks that return early below.
            frameCounter++
            if (frameCounter % 4 == 0) { // 每4次回调上报一次
                reportPendingTaps()
            }
            val total = fightInfo ?: return
            // A zero duration would divide by zero in the percent formula, so the tick stops after
            // the report step.
            if (total.duration == 0L){
                return
            }

            // Gives the remaining share as a percent, because the countdown runs for duration ×
            // 1000 ms: with duration 30 and 15000 ms left, 15000 / 10 / 30 = 50.
            val percent = Math.round(
                millisUntilFinished.toDouble() / 10.0 / total.duration.toDouble()
            ).toInt()

            view?.findViewById<ProgressBar>(R.id.ffiiqq)?.progress = percent
            view?.findViewById<ProgressBar>(R.id.ffiiqq)?.max = 100
            // 剩余秒数
            view?.findViewById<LMTextView>(R.id.ffiipp)?.text = "${Math.round(millisUntilFinished.toDouble()/1000.0)}" + ""
            // Places rightAvatar along its container by the remaining fraction, so it moves toward
            // the start as time runs out.
            positionMarker(rightAvatar,view?.findViewById<View>(R.id.ffhhtt), percent / 100.0f)
        }

        override fun onFinish() {
            finishListener?.done(monsterInfo)
        }
    }

    /**
     * Clears any view animation, then shrinks alpha and both scales together from 1 to 0.7 in an
     * animator set built with 1000L and a decelerating interpolator.
     */
    private fun startPulse(fragment: MonsterFightingFragment,view:View?) {
        view?.clearAnimation()
        val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.9f, 0.8f, 0.7f)
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.9f, 0.8f, 0.7f)
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.9f, 0.8f, 0.7f)
        val animatorSet = ChatHelper.createAnimatorSet(1000L)
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.playTogether(scaleX, scaleY, alpha)
        animatorSet.start()
    }

    // 页面所在的Activity是否仍可用
    fun isPageAlive(): Boolean {
        // Returns true only while the fragment is added and its activity exists and is neither
        // finishing nor destroyed.
        return activity != null && isAdded && !activity!!.isFinishing && !activity!!.isDestroyed
    }

    /**
     * Reached either directly from onViewCreated or from introTimer's finish, and each call
     * cancels and replaces both timers and the event queue.
     */
    private fun startFight() {
        loadingView?.visibility = View.GONE
        resultView?.visibility = View.VISIBLE
        // 开始内容刷新 倒计时
        fightTimer?.cancel()
        // updateTime is in seconds, for example 5 gives a 5000 ms countdown with a 1000 ms step;
        // with no monsterInfo there is no fightTimer.
        fightTimer = if(monsterInfo == null) null else CountdownTimer(monsterInfo!!.updateTime*1000,1000L)
        fightTimer?.listener = CountdownTextUpdater(this@MonsterFightingFragment)
        fightTimer?.start()
        MainHandler.post(FightProgressTask(this@MonsterFightingFragment, 0))
        (this.view?.findViewById<View>(R.id.ffiidd)?.findViewById<View>(R.id.hhvvtt) as TextView).text = this.monsterInfo?.promo?.firstTitle
        (this.view?.findViewById<View>(R.id.ffiirr)?.findViewById<View>(R.id.hhvvtt) as TextView).text = this.monsterInfo?.promo?.secondTitle
        val monsterImage = this.view?.findViewById<View>(R.id.ffiirr)?.findViewById<View>(R.id.eeggvv) as SafeImageView
        monsterImage.loadImage(this.fightInfo?.iconUrl, 0)
        monsterImage.visibility = View.VISIBLE
        // Each event hides the static image and plays the two animation files that exist; onDone
        // restores the static image through showResultImages.
        effectSequence = EventQueue()
        effectSequence!!.callback = object : EventQueue.Callback{
            override fun onEvent(event: EventQueue.QueuedEvent) {
                //动图停止
                this@MonsterFightingFragment.view?.findViewById<ImageView>(R.id.ffiihh)?.clearAnimation()
                // display属性
                this@MonsterFightingFragment.view?.findViewById<ImageView>(R.id.ffiihh)?.visibility = View.GONE
                this@MonsterFightingFragment.view?.findViewById<LiveAnimView>(R.id.kkaatt)?.visibility = View.VISIBLE
                this@MonsterFightingFragment.view?.findViewById<LiveAnimView>(R.id.ffhhkk)?.visibility = View.VISIBLE
                // scale type
                val ls1 = this@MonsterFightingFragment.view?.findViewById<LiveAnimView>(R.id.kkaatt)
                ls1?.animView?.scaleType = ImageView.ScaleType.CENTER_INSIDE
                val ls2 = this@MonsterFightingFragment.view?.findViewById<LiveAnimView>(R.id.ffhhkk)
                ls2?.animView?.scaleType = ImageView.ScaleType.CENTER_INSIDE
                val cfg = DisplayConfig(true, 0, 0, 0, 100)
                val cache = CacheEntry
                val file = cache.fileFor(StringDecoder.decode("", ""), fightInfo?.id,
                    monsterInfo)
                val file2 = cache.fileFor(StringDecoder.decode("", ""), monsterInfo?.subtitle,
                    monsterInfo)
                if (file.exists()){
                    val ls = this@MonsterFightingFragment.view?.findViewById<LiveAnimView>(R.id.kkaatt)
                    if (ls != null) {
                        // Only this animation gets a TimerEndListener; the second one gets a
                        // listener of type NoOpTimerListener.
                        ls.setImage(cfg,Uri.fromFile(file),TimerEndListener(this@MonsterFightingFragment))
                    }
                }

                if (file2.exists()){
                    val ls = this@MonsterFightingFragment.view?.findViewById<LiveAnimView>(R.id.ffhhkk)
                    if (ls != null) {
                        ls.setImage(cfg,Uri.fromFile(file2),NoOpTimerListener())
                    }
                }
            }

            override fun onDone() {
                // 显示图片
                this@MonsterFightingFragment.showResultImages()
            }
        }
        // Shows the static image first, so it is visible until the queue delivers an event.
        showResultImages()
        // 更新进度条 倒计时
        progressTimer?.cancel()
        // Without fightInfo there is no duration to count down, so finishListener is told at once
        // and no progress timer starts.
        if (fightInfo == null) {
            finishListener?.done(monsterInfo)
        } else {
            progressTimer = CountdownTimer(fightInfo!!.duration * 1000L, 250L)
            progressTimer!!.listener = progressTickListener
            progressTimer!!.start()
        }
    }
    var monsterInfo:PromoPack? = null
    private var frameCounter = 0
    @JvmField
    var effectSequence: EventQueue? = null

    /**
     * Cancels every timer and detaches its listener before clearing finishListener, the event
     * queue and view animations, then sends any taps still counted.
     */
    override fun onDestroy() {
        super.onDestroy()
        introTimer?.cancel()
        introTimer?.listener = null
        progressTimer?.cancel()
        progressTimer?.listener = null
        fightTimer?.cancel()
        fightTimer?.listener = null
        finishListener = null
        effectSequence?.clearQueue()
        view?.findViewById<ImageView>(R.id.ffiihh)?.clearAnimation()
        view?.findViewById<LiveAnimView>(R.id.kkaatt)?.stopAnimation()
        view?.findViewById<LiveAnimView>(R.id.ffhhkk)?.clearAnimation()
        view?.findViewById<LiveAnimView>(R.id.ffhhkk)?.animView?.clearAnimation()
        view?.findViewById<LiveAnimView>(R.id.kkaatt)?.animView?.clearAnimation()
        view?.findViewById<LMTextView>(R.id.ffiikk)?.clearAnimation()
        view?.findViewById<SafeImageView>(R.id.ffiiii)?.clearAnimation()
        view?.findViewById<LiveAnimView>(R.id.ffiimm)?.clearAnimation()
        reportPendingTaps()
    }
    @JvmField
    var titleView:TextView? = null
    private var progressTimer: CountdownTimer? = null
    private var fightTimer: CountdownTimer? = null

    companion object {
        @JvmField
        val LOG_TAG: String = StringDecoder.decode("", "")
    }

    var pendingTaps: Int = 0

    /**
     * Sets marginEnd to trackWidth − track.width × ratio − 54 × marker.width / 90: a 600-wide
     * track, ratio 0.5 and a 90-wide marker give 600 − 300 − 54 = 246.
     */
    fun positionMarker(marker: View?, track: View?, ratio: Float) {
        val trackWidth = track?.width
        // A track with no width yet, or a marker that is not in a RelativeLayout, hides the marker
        // instead of placing it.
        if (trackWidth!! <= 0 || marker?.layoutParams !is RelativeLayout.LayoutParams) {
            marker?.visibility = View.INVISIBLE
        } else {
            marker?.visibility = View.VISIBLE
            val layoutParams = marker?.layoutParams as RelativeLayout.LayoutParams
            val userOffset = track!!.width * ratio
            val sizeOffset = 54f * marker!!.width / 90f
            layoutParams.marginEnd = (trackWidth.toFloat() - userOffset - sizeOffset).toInt()
        }
    }
    /**
     * Shows the static image, stops and hides both animation views, and loads the subtitle file
     * into the image through Fresco with autoplay. If the file is missing, the image keeps
     * whatever it showed before.
     */
    private fun showResultImages() {
        this@MonsterFightingFragment.view?.findViewById<SimpleDraweeView>(R.id.ffiihh)?.visibility = View.VISIBLE
        this@MonsterFightingFragment.view?.findViewById<LiveAnimView>(R.id.kkaatt)?.stopAnimation()
        this@MonsterFightingFragment.view?.findViewById<LiveAnimView>(R.id.ffhhkk)?.stopAnimation()
        this@MonsterFightingFragment.view?.findViewById<LiveAnimView>(R.id.kkaatt)?.visibility = View.GONE
        this@MonsterFightingFragment.view?.findViewById<LiveAnimView>(R.id.ffhhkk)?.visibility = View.GONE
        val cache = CacheEntry
        val file = cache.fileFor(StringDecoder.decode("", ""), this.monsterInfo?.subtitle,
            this.monsterInfo)
        // 检查文件是否存在
        if (!file.exists()) {
            return
        }
        // 创建Uri
        val uri = Uri.fromFile(file)
        // 使用Fresco加载图片
        val draweeController = Fresco.newDraweeControllerBuilder()
            .setUri(uri).setAutoPlayAnimations(true).build()
        // 设置到SimpleDraweeView
        this@MonsterFightingFragment.view?.findViewById<SimpleDraweeView>(R.id.ffiihh)?.controller = draweeController

    }
    /**
     * Sends one request that carries the count with the session, user, fight and device fields,
     * then zeroes the count so taps are not counted twice; zero or negative counts send nothing.
     */
    private fun reportPendingTaps() {
        if (pendingTaps <= 0) {
            return
        }
        val value = fightInfo?.id
        val request = ConfigRequest(
            apiBaseUrl, sessionToken, monsterInfo?.title, UserManager.instance.getUserId(), value,
                    monsterInfo?.imageUrl, deviceId, pendingTaps, DispatchAdapter(this,4))
        // Tagging with hashCode gives each fragment instance its own request tag.
        request.tag = "MonsterFightingFragment_" + hashCode()

        HttpManager.getInstance().send(request)
        pendingTaps = 0
    }

}
