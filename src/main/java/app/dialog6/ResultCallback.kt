package app.dialog6

import util.strings.StringDecoder
import app.dialog.fragment.FollowListFragment
import app.json.model2.IntFlagPair
import app.net.request.DataCallback
import app.recharge.ChargeDialog
import app.recharge.ChargeOptions

class ResultCallback(
    val fragment: FollowListFragment,
    val content: String
) : ChargeDialog.ChargeListener, DataCallback {
    override fun onMessage(result: Int, data: Any) {
        val pair = data as IntFlagPair
        if (fragment.isAdded) {
            fragment.dismissLoading()
            val updateState = DeferredShowCall(fragment, content, pair)
            StringDecoder.decode("", "")
            if (result == 1) {
                updateState.invoke()
            }
        }
    }

    override fun onLevelSelected(stage: ChargeOptions.ChargeStage, selected: Boolean) {
        FollowListFragment.updateFollowState(fragment, content, selected, false)
        fragment.loadPage(true)
    }

    override fun onStateChanged(selected: Boolean, post: String) {
    }

}
