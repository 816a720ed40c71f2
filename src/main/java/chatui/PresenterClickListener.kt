/*
 * Handles a click on a badge. First it reports an analytics event by room role: 1608 for the
 * anchor and 1708 for the audience. If a target user id and an overlay callback are both present,
 * it reports the click, stores the source parameters and asks the host's action handler to send a
 * request with the badge label and cached data.
 */
package chatui

import android.view.View
import app.analytics2.TaskReporter
import app.live.room.LiveRoomFragment3
import app.live.room.ZoneCallbackAdapter
import app.report4.PreferenceWriter
import app.util2.Analytics
import kotlin.jvm.internal.Ref

class PresenterClickListener(
    private val presenter: BadgeController,
    private val targetUserID: Ref.ObjectRef<Any?>,
    private val source: String,
    isLive: Boolean
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val sdk = presenter.sdk
        if (sdk != null) {
            // The controller's sdk must be a LiveRoomFragment3, or the cast throws. A user who is
            // neither anchor nor audience gets no role event.
            if ((sdk as LiveRoomFragment3).isAnchor) {
                Analytics.reportEvent(1608)
            } else if (sdk.isAudience) {
                Analytics.reportEvent(1708)
            }
        }
        val element = targetUserID.element
        if (element != null) {
            val callback = presenter.overlay?.listener
            if (callback != null) {
                val userId = element as String
                val badgeLabel = presenter.badgeData?.label
                val extraInfo = presenter.cache
                val adapter = callback as ZoneCallbackAdapter
                TaskReporter.reportClick(userId, source, 4, 2, "", "")
                // The last value is 2 while the host is living and 1 otherwise.
                PreferenceWriter.putParams(source, 2, adapter.host.videoId, if (adapter.host.isLiving) 2 else 1)
                val playRequestManager = adapter.host.actionHandler
                // The request is skipped when the host has no action handler, after both reports
                // have already been sent.
                playRequestManager?.sendRequest(4, source, badgeLabel, extraInfo)
            }
        }
    }
}
