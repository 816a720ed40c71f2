/*
 * Applies a stage change to the given StageInfo, chosen by mode: any mode other than 0 sets stage
 * 6, while mode 0 acts only when ConfigBootstrap.requesting is true.
 */
package app.bootstrap

import app.metrics.LogManager
import app.net3.UserManager
import app.text2.TextHelper

class ModeTask(
    private val target: ConfigBootstrap.StageInfo,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val stage = target
                if (ConfigBootstrap.requesting.get()) {
                    ConfigBootstrap.instance.log(TextHelper.combine("", ""))
                    // A set sink plus a logged-in user leaves the stage as it is.
                    if (LogManager.sink != null && UserManager.instance.isLoggedIn()) {
                        return
                    }
                    stage.setStage(2)
                    return
                }
            }

            else -> {
                val stage2 = target
                stage2.setStage(6)
            }
        }
    }
}
