package app.dialog6

import app.dialog.fragment.FollowListFragment
import app.json.model2.IntFlagPair

class DeferredShowCall(
    val host: FollowListFragment,
    val message: String,
    val options: IntFlagPair?,
) : () -> Unit {
    override fun invoke() {
        FollowListFragment.updateFollowState(host, message, false, options?.flag ?: false)
    }
}
