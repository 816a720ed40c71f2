/*
 * Handles the response to a request about one followed user: it clears the loading state, then on
 * success toasts one of two messages, updates that user's male flag and redraws the list, and
 * otherwise toasts a failure message.
 */
package app.dialog6

import com.highlive.live.R

class RequestResultCallback(
    val fragment: app.dialog.fragment.FollowListFragment,
    val itemKey: String,
    val name: String,
    val checked: Boolean,
) : network.DataCallback {
    override fun onDataLoaded(resultCode: Int, extra: Any?) = onResult(resultCode, extra)

    fun onResult(resultCode: Int, extra: Any?) {
        val f = fragment
        val key = itemKey
        val nickname = name
        val fallback = checked
        val result = extra as Boolean?
        if (f.isAdded) {
            f.dismissLoading()
            if (resultCode == 1) {
                // A null result falls back to checked: extra null with checked true gives isMale
                // true and the ccoouu message.
                val isMale = result ?: fallback
                if (isMale) {
                    f.showToast(
                        app.assets.ResourceHelper.getInstance()
                            .getFormattedString(R.string.ccoouu, nickname)
                    )
                } else {
                    f.showToast(
                        app.assets.ResourceHelper.getInstance()
                            .getFormattedString(R.string.ccooss, nickname)
                    )
                }
                // Only the first item with that userId is updated; the list redraws even when none
                // matches.
                val item = f.adapter.items.firstOrNull { it.userId == key }
                if (item != null) {
                    item.male = isMale
                }
                f.adapter.notifyDataSetChanged()
            } else {
                f.showToast(app.assets.ResourceHelper.getInstance().getString(R.string.hhiijj))
            }
        }
    }
}
