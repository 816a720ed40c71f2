/*
 * Sets the owner's audienceCount to index, then refreshes the watch number so it shows the new
 * value.
 */
package app.live.room

class UpdateIndexRunnable(@JvmField val owner: LiveRoomFragment3, @JvmField val index: Int) : Runnable {
    override fun run() {
        owner.audienceCount = index
        owner.refreshWatchNumber()
    }
}
