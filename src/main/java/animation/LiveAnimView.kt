/*
 * Plays an animated image loaded through Fresco and reports to an AnimationCallback when it
 * starts, after each loop and when it finishes, stopping once the required loops are done. Call
 * setImage first: it stores the callback, picks a scale type from the DisplayConfig and attaches a
 * controller. Once the final image is set, that controller's listener copies the drawable's
 * infinite flag, loop count and frame count into this view, installs the animation and draw
 * listeners, and starts playback. Those listeners share loopCount, frameCount and currentLoop, and
 * every callback and stop runs through runOnMainThread.
 */
package animation

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.bootstrap.TaskRunnable
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener
import com.facebook.imagepipeline.image.ImageInfo
import com.highlive.live.R
import app.gift6.DisplayConfig
import app.gift6.PlayerPositionTask
import app.gift.anim.LookupUtil

/**
 * 直播间播放动画
 */
class LiveAnimView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * retCode is 0 when the drawable stops, and 1 when loading fails or the final image is not an
     * AnimatedDrawable2.
     */
    interface AnimationCallback {
        fun onFinished(retCode: Int)

        fun onStart()

        // 完成了一次动画
        fun onLoopComplete(loop: Int, infinite: Boolean)
    }

    /**
     * The view is looked up on each access rather than cached, and the !! throws if the inflated
     * layout has no view with this id.
     */
    val animView: ImageView
        get() = findViewById<SimpleDraweeView>(R.id.bbzzdd)!!

    init {
        // Inflates the layout into this FrameLayout itself, so every id looked up below resolves
        // against its children.
        inflate(context, R.layout.aaxxgg, this)
    }

    /**
     * The main-thread Handler is only built the first time a task has to be posted from another
     * thread.
     */
    private val uiHandlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private val uiHandler by uiHandlerLazy
    private var listener: AnimationCallback? = null
    private var infinite = true
    /**
     * The number of loops to play before stopping on the last frame. When the final image is set
     * it becomes 1 for an infinite animation, otherwise the drawable's own loop count.
     */
    private var loopCount = 2
    private var frameCount = 0
    /**
     * 1-based index of the loop now playing, raised by one on each repeat.
     */
    private var currentLoop = 1

    fun log(msg: String) {
        LookupUtil.lookup("", "")
    }

    private val animationListener = object : AnimationListener {
        override fun onAnimationStop(drawable: AnimatedDrawable2) {
            log(LookupUtil.lookup("", "") + currentLoop)
            runOnMainThread {
                listener?.onFinished(0)
            }
        }

        override fun onAnimationFrame(drawable: AnimatedDrawable2, frameNumber: Int) {
            // Example: with loopCount 2 and frameCount 30, the stop fires on frame 29 once
            // currentLoop is 2. For an infinite animation loopCount is 1, so the first pass over
            // the last frame already stops it.
            if (loopCount <= currentLoop && frameNumber >= frameCount - 1) {
                // 到最后一帧
                log(LookupUtil.lookup("", ""))
                runOnMainThread {
                    stopAnimation()
                }
            }
        }

        override fun onAnimationStart(drawable: AnimatedDrawable2) {
            log(LookupUtil.lookup("", ""))
            runOnMainThread {
                listener?.onStart()
            }
        }

        override fun onAnimationReset(drawable: AnimatedDrawable2) {}

        override fun onAnimationRepeat(drawable: AnimatedDrawable2) {
            log(LookupUtil.lookup("", "") + currentLoop)
            runOnMainThread {
                listener?.onLoopComplete(currentLoop, infinite)
                // The increment sits inside the posted block, after the callback has seen the
                // number of the loop that just ended. The frame check above only sees the new
                // value once this block has run.
                currentLoop++
            }
        }
    }

    private val controllerListener = object : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            if (animatable is AnimatedDrawable2) {
                animatable.apply {
                    // Inside apply, the bare loopCount and frameCount read the drawable's
                    // properties, while the qualified names write this view's fields.
                    infinite = isInfiniteAnimation
                    this@LiveAnimView.loopCount = if (infinite) 1 else loopCount
                    this@LiveAnimView.frameCount = frameCount
                    // Both listeners are set before start() so the start callback and the first
                    // frames are caught.
                    setDrawListener(AnimationDrawListener(this@LiveAnimView))
                    setAnimationListener(animationListener)
                    start()
                }
            } else {
                // A still image, or any other animatable, reports code 1 without playing.
                listener?.onFinished(1)
            }
        }

        override fun onFailure(id: String?, throwable: Throwable?) {
            listener?.onFinished(1)
        }
    }


    /**
     * Runs the block at once when already on the main looper, otherwise posts it wrapped in a
     * TaskRunnable.
     */
    internal fun runOnMainThread(function: () -> Unit) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            function()
        } else {
            uiHandler.post(TaskRunnable(function, 1))
        }
    }

    fun stopAnimation() {
        log(LookupUtil.lookup("", ""))
        // Stopping the AnimatedDrawable2 leads its listener's onAnimationStop to report
        // onFinished(0).
        findViewById<SimpleDraweeView>(R.id.bbzzdd)!!.controller?.animatable?.stop()
    }

    fun setImage(
        config: DisplayConfig,
        imageUri: Uri?,
        listener: AnimationCallback? = null,
    ) {
        LookupUtil.lookup("", "")
        log(LookupUtil.lookup("", ""))
        this.listener = listener
        // enabled forces CENTER_CROP. Otherwise startIndex 1, 2 and 3 select FIT_START, FIT_END
        // and FIT_CENTER, and any other value gives CENTER.
        findViewById<SimpleDraweeView>(R.id.bbzzdd)!!.hierarchy.actualImageScaleType = if (config.enabled) {
            ScalingUtils.ScaleType.CENTER_CROP
        } else {
            when (config.startIndex) {
                0x1 -> ScalingUtils.ScaleType.FIT_START
                0x2 -> ScalingUtils.ScaleType.FIT_END
                0x3 -> ScalingUtils.ScaleType.FIT_CENTER
                else -> ScalingUtils.ScaleType.CENTER
            }
        }
        // Setting a new controller starts loading imageUri, and the results arrive in
        // controllerListener.
        findViewById<SimpleDraweeView>(R.id.bbzzdd)!!.controller = Fresco.newDraweeControllerBuilder().apply {
            setUri(imageUri)
            controllerListener = this@LiveAnimView.controllerListener
        }.build()
        // FIT_CENTER mode also scales and positions the overlay container
        if (!config.enabled && config.startIndex == 3) {
            val duration = config.endIndex
            val delay = config.pageSize
            val progress = config.pageIndex
            log(
                LookupUtil.lookup("", "") + duration + LookupUtil.lookup("", "") + delay +
                    LookupUtil.lookup("", "") + progress
            )
            // The container starts hidden and is scaled from its top-left corner by progress
            // percent, so progress 80 gives a scale of 0.8. PlayerPositionTask is posted to this
            // view's queue with duration and delay rather than run now.
            val fl = findViewById<FrameLayout>(R.id.ccbbrr)!!
            fl.visibility = View.INVISIBLE
            fl.pivotX = 0f
            fl.pivotY = 0f
            fl.scaleX = progress / 100.0f
            fl.scaleY = progress / 100.0f
            post(PlayerPositionTask(this, duration, delay))
        }
    }

    companion object {
        const val initialFrame = 0
    }
}
