/*
 * Forwards a root click on the simple card to Callback.sendInvite with the stored strings and the
 * holder's jsonMap. The callback is read at click time, and the click does nothing while it is
 * null.
 */
package app.chat.card

import android.view.View

class ItemActionClickListener(
    val owner: AdCardHolder,
    val roomId: String?,
    val userId: String?,
    val userName: String?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val holder = this.owner
        val callback = holder.callback
        if (callback != null) {
            val jsonMap = holder.jsonMap
            callback.sendInvite(this.roomId, this.userId, this.userName, jsonMap)
        }
    }
}
