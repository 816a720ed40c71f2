/*
 * Swaps the host fragment's tab list for the given items and then repopulates the fragment's tabs.
 * It also sends an immediate stats event with the item count and the current user id. Nothing
 * happens if the fragment's activity is no longer alive.
 */
package app.follow

import analytics.StatsReporter
import api.listing.ItemListRequest.Item as TabInfo
import app.lang.KeyCombiner
import app.net3.UserManager

class ListRefreshTask(
    val host: ActivityTabFragment.HostHolder,
    val items: List<TabInfo>,
) : Runnable {

    override fun run() {
        // Bail out after teardown, so neither the tab list nor the stats event is touched.
        if (!host.fragment.isActivityAlive) {
            return
        }
        // Clearing before addAll makes tabs mirror items exactly, with no leftovers; an empty
        // items list leaves tabs empty.
        host.fragment.tabs.clear()
        host.fragment.tabs.addAll(items)

        val r = items.size
        // Report the refreshed item count together with the current user
        val event = StatsReporter(KeyCombiner.combine("", ""))
        event.setImmediate(true)
        event.put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
        event.put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
        event.put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
        event.put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
        event.put(KeyCombiner.combine("", ""), r.toString())
        event.put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
        // A missing user id is sent as an empty string instead of null.
        event.put(KeyCombiner.combine("", ""), UserManager.getInstance().getUserId() ?: "")
        event.put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
        event.report()

        KeyCombiner.combine("", "")
        KeyCombiner.combine("",
            "")
        KeyCombiner.combine("", "")
        // This runs only after tabs holds the new items, so population sees the refreshed list.
        ActivityTabFragment.populateTabs(host.fragment, host.fragment.tabs)
    }
}
