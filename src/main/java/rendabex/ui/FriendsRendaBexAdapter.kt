/*
 * A RendaBexSourceAdapter variant whose source is always SOURCE.Friends.
 */
package rendabex.ui

class FriendsRendaBexAdapter : RendaBexSourceAdapter() {
    override fun getSource(): SOURCE {
        return SOURCE.Friends
    }
}
