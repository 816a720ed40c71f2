package app.adapter

import app.dialog.chat.RecordListActivity
import app.dialog.chat.RecordListActivity2
import app.homepage.card.AudienceSeatView
import app.login3.LoginResultCallback
import app.pulltorefresh.PullRefreshLayout
import app.recommend.RecommendFollowActivity
import capture.AudioCapture
import com.app.message.recovery.runnable.StatisticsRunnable
import com.highlive.live.R

/**
 * Runs the task its poster names by [kind] on [target] (the poster itself):
 * 1/2 the record lists have no more pages: end the pull-to-refresh; 3 the recommend screen's follow button
 * follows the search input; 6 a seat view's elapsed-time tick; 8 the recovery statistics request is sent again;
 * 22 a login error that the error codes did not handle is told to the login's callback;
 * 26 the audio capture's read loop.
 */
class TaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> (target as RecordListActivity).findViewById<PullRefreshLayout>(R.id.ggssuu)?.onRefreshComplete()
            2 -> (target as RecordListActivity2).findViewById<PullRefreshLayout>(R.id.ggssuu)?.onRefreshComplete()
            3 -> RecommendFollowActivity.updateFollowButton(target as RecommendFollowActivity)
            6 -> AudienceSeatView.updateElapsedTime(target as AudienceSeatView)
            8 -> (target as StatisticsRunnable).run()
            22 -> {
                val callback = target as LoginResultCallback
                callback.owner.callback?.onResult(2, Integer.valueOf(callback.resultCode))
            }
            26 -> readAudio(target as AudioCapture)
        }
    }

    // Reads the microphone while the capture runs and hands each filled frame to its listener.
    private fun readAudio(capture: AudioCapture) {
        val record = capture.audioRecord ?: return
        val frame = capture.frame ?: return
        val buffer = frame.data ?: return
        while (capture.running.get()) {
            buffer.clear()
            val read = record.read(buffer, capture.readCount)
            if (read > 0) {
                capture.retryCount = 0
                buffer.position(0)
                buffer.limit(read)
                frame.size = read
                frame.timestamp = System.nanoTime() / 1000000L
                capture.listener?.onFrame(frame, capture.config)
            } else if (++capture.retryCount > 3) {
                capture.running.set(false)
            }
        }
    }
}
