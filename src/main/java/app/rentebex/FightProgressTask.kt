/*
 * Runnable that redraws a monster-fight progress bar and its count text from the fragment's
 * monsterInfo, then moves a marker by the resulting fraction. Any mode other than 0 only writes a
 * debug log.
 */
package app.rentebex

import android.view.View
import android.widget.ProgressBar
import com.highlive.live.R
import com.hl.game.monsterfighting.MonsterFightingFragment
import com.lorbenix.lmviewcomponent.textview.LMTextView
import gift.player.AppLog

class FightProgressTask(
    val fragment: MonsterFightingFragment,
    val mode: Int
) : Runnable {
    override fun run() {
        if (mode == 0) {
            if (fragment.isAdded && fragment.isPageAlive()) {
                val info = fragment.monsterInfo
                // startTime is the divisor below, so a zero value ends the update before anything
                // is drawn.
                if (info == null || info.startTime == 0L) return
                // Truncated percentage of endTime over startTime, e.g. 30 and 120 give 25, which
                // becomes the 0.25 handed to positionMarker.
                val progress = (info.endTime / info.startTime.toDouble() * 100).toInt()
                val pb1 = fragment.getView()?.findViewById<ProgressBar>(R.id.ffiigg)
                pb1?.progress = progress
                fragment.getView()?.findViewById<ProgressBar>(R.id.ffiigg)?.max = 100
                fragment.getView()?.findViewById<LMTextView>(R.id.ffiiff)?.text =
                    info.endTime.toString() + "/" + info.startTime
                val leftAvatar = fragment.leftAvatar
                val readyButton = fragment.getView()?.findViewById<View>(R.id.ffiiee)
                val enemyHpRate = progress / 100f
                fragment.positionMarker(leftAvatar, readyButton, enemyHpRate)
            }
        } else if (fragment.isAdded && fragment.isPageAlive()) {
            AppLog.logDebug(MonsterFightingFragment.LOG_TAG)
        }
    }
}
