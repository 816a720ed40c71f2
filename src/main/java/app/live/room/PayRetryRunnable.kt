/*
 * Casts the host to LiveRoomActivity and picks a follow path. Unless liveMode is 16 with a
 * coverUrl that ChatUtils.isEmpty rejects as empty, it only passes roomId2 to the follow
 * controller. Otherwise it calls requestFollow with the cover URL and extra info, then blanks
 * coverUrl so that a later run takes the first path.
 */
package app.live.room

import live.room.LiveRoomActivity
import app.util2.ChatUtils

class PayRetryRunnable(@JvmField val owner: LiveRoomFragment2) : Runnable {
    override fun run() {
        val liveActivity = owner!!.hostActivity as LiveRoomActivity
        if (liveActivity.liveMode != 16 || ChatUtils.isEmpty(liveActivity.coverUrl)) {
            val followController = owner.followController
            if (followController != null) {
                followController.updateRoomId(owner.roomId2)
            }
        } else {
            owner!!.followController.requestFollow(
                owner!!.hostActivity,
                1, liveActivity.coverUrl, liveActivity.extraInfo, false
            )
            (owner.hostActivity as LiveRoomActivity).coverUrl = ""
        }
    }
}
