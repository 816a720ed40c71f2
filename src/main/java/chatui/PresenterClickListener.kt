package chatui

import android.view.View
import app.analytics2.TaskReporter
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
            if (sdk.isAnchor()) {
                Analytics.reportEvent(1608)
            } else if (sdk.isAudience()) {
                Analytics.reportEvent(1708)
            }
        }
        val element = targetUserID.element
        if (element != null) {
            val callback = presenter.clickCallback
            if (callback != null) {
                val userId = element as String
                val badgeLabel = presenter.badgeData?.label
                val extraInfo = presenter.extraInfoMap
                val adapter = callback as ZoneCallbackAdapter
                TaskReporter.report(userId, source, 4, 2, "", "")
                PreferenceWriter.write(source, 2, adapter.controller.videoId, if (adapter.controller.isLiving) 2 else 1)
                val playRequestManager = adapter.controller.playRequestManager
                playRequestManager?.request(4, source, badgeLabel, extraInfo)
            }
        }
    }
}
