package app.rentebex

import android.view.View
import fight.FightState

class DialogClickListener(val dialog: RewardDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                if (dialog.callback != null) {
                    val c: FightState.RewardCallback = dialog.callback as FightState.RewardCallback
                    val i = 1001
                    c.outer.request.dialog.performAction(i)
                }
            }
        }
    }

}
