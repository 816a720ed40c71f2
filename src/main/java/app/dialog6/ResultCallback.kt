/*
 * Receives the result of the mode-0 follow request and a charge dialog's level choice, and feeds
 * both back into FollowListFragment for the same content.
 */
package app.dialog6

import util.strings.StringDecoder
import app.dialog.fragment.FollowListFragment
import app.json.model2.IntFlagPair
import network.DataCallback
import app.recharge.ChargeDialog
import app.recharge.ChargeOptions

class ResultCallback(
    val fragment: FollowListFragment,
    val content: String
) : ChargeDialog.ChargeListener, DataCallback {
    override fun onDataLoaded(status: Int, data: Any?) = onMessage(status, data)

    fun onMessage(result: Int, data: Any?) {
        val pair = data as IntFlagPair?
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
        fragment.updateFollowState(content, selected, false)
        fragment.loadPage(true)
    }

    override fun onStateChanged(selected: Boolean, post: String) {
    }

}
