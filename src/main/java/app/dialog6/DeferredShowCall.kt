/*
 * Packs one follow-state update for the host fragment into a no-argument function that runs later;
 * when options is null, false is sent as the enabled flag.
 */
package app.dialog6

import app.dialog.fragment.FollowListFragment
import app.json.model2.IntFlagPair

class DeferredShowCall(
    val host: FollowListFragment,
    val message: String,
    val options: IntFlagPair?,
) : () -> Unit {
    override fun invoke() {
        host.updateFollowState(message, false, options?.enabled ?: false)
    }
}
