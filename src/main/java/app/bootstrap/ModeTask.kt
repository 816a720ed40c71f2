package app.bootstrap

import app.metrics.LogManager
import app.net3.UserManager
import app.text2.TextHelper

class ModeTask(
    private val target: Address2.StageInfo,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val stage = target
                if (Address2.requesting.get()) {
                    Address2.instance.log(TextHelper.combine("", ""))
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
