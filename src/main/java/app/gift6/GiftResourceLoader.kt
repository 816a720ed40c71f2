/*
 * Drives one gift animation view inside container and reports how it ended. GiftLoadTask creates
 * the player and adds it to container before calling playLoop, because playLoop returns at once
 * while player is null. playLoop replays the extracted resource until remainingLoops reaches zero,
 * then removes the view and clears player. notifyStatus packs a result code into an IntTriple and
 * calls the listener's onGiftStart on the main thread.
 */
package app.gift6

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import animation.LiveAnimView
import app.download3.CacheManager
import com.valnelor.video.chat.gift.EvriNixItemBean
import gift.player.GiftEventListener
import gift.player.IntTriple
import app.gift.anim.LookupUtil
import java.io.File

/**
 * Gift resource and animation player controller.
 *
 * Supports repeat counts via [playLoop] recursion.
 */
class GiftResourceLoader(
    val container: ViewGroup
) {

    /**
     * Non-null only while an animation is on screen; GiftLoadTask starts nothing new while this is
     * set.
     */
    var player: LiveAnimView? = null
    var listener: GiftEventListener? = null

    /**
     * Lazy, so the main-thread Handler is created only when a status is first posted from another
     * thread.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    var remainingLoops = 1

    // --- Helpers ---

    /** Return the extracted directory for [item]'s resource. */
    fun resolveDir(item: EvriNixItemBean): String {
        val tag = CacheManager.TAG
        return CacheManager.Holder.instance.getPath(item.resourceId, LookupUtil.lookup("", ""), false)
    }

    fun logMessage(msg: String) { LookupUtil.lookup("", "") }

    /** Deliver a progress code (0 = success). */
    fun notifyStatus(item: EvriNixItemBean, code: Int) {
        logMessage(LookupUtil.lookup("", "") + code)
        val task = {
            val triple = IntTriple().apply {
                // Success leaves widthPx at 0. A failure sets widthPx 1, heightPx to the code and
                // durationMs 0, so notifyStatus(item, 2003) yields (1, 2003, 0).
                if (code == 0) {
                    widthPx = 0
                } else {
                    widthPx = 1
                    heightPx = code
                    durationMs = 0
                }
            }
            listener?.onGiftStart(item, triple)
        }
        // On the main thread the task runs inline; elsewhere it is wrapped as a type 0
        // DispatchRunnable, so the listener is always called on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task()
        } else {
            mainHandler.post(DispatchRunnable(task, 0))
        }
    }

    // --- Playback ---

    /**
     * Start animation playback.
     * Once the last loop has finished the view is removed; remaining
     * loops are replayed via recursion.
     */
    fun playLoop(
        item: EvriNixItemBean,
        dir: File,
        config: DisplayConfig,
        loops: Int
    ) {
        remainingLoops = loops
        // With no view, nothing plays and no status is ever delivered.
        val anim = player ?: return
        val uri = Uri.parse(LookupUtil.lookup("", "") + dir.absolutePath)

        anim.setImage(config, uri, object : LiveAnimView.AnimationCallback {
            override fun onStart() {}
            override fun onLoopComplete(count: Int, allDone: Boolean) {}

            override fun onFinished(exitCode: Int) {
                // With loops = 3, the first finish leaves 2 and replays, the second leaves 1 and
                // replays, and the third reaches 0, removes the view and reports.
                remainingLoops--
                if (remainingLoops <= 0) {
                    val p = player
                    if (p != null) {
                        container.removeView(p)
                        player = null
                    }
                    // Only the exit code of the final loop decides between 2004 and success.
                    if (exitCode != 0) {
                        notifyStatus(item, 2004)
                    } else {
                        notifyStatus(item, 0)
                    }
                } else {
                    // Each replay reuses the same view, directory and config, and resets
                    // remainingLoops to the count that is left.
                    playLoop(item, dir, config, remainingLoops)
                }
            }
        })
    }

    companion object {
        @JvmField
        val indexFileName = LookupUtil.lookup("", "")
        @JvmField
        val configFileName = LookupUtil.lookup("", "")
    }
}
