/*
 * Builds a RendaBexUserList from a JSON string. It reads an array of user objects and copies the
 * fields of each into a RendaBexUserData, keeping array order. Every key is obtained through
 * StringDecoder.decode rather than written as a literal.
 */
package app.rendabex.user

import util.strings.StringDecoder
import com.hl.game.pk.rendabex.data.RendaBexUserData
import org.json.JSONObject

class RendaBexUserList {

    /**
     * A public field for Java callers through JvmField; parse replaces it with the list it builds.
     */
    @JvmField
    var users: MutableList<RendaBexUserData> = ArrayList()

    companion object {
        @JvmStatic
        fun parse(jsonStr: String): RendaBexUserList {
            val userList = RendaBexUserList()
            val json = JSONObject(jsonStr)
            val code = json.optInt(StringDecoder.decode("", ""))
            val err = json.optInt(StringDecoder.decode("", ""))
            val items = json.optJSONArray(StringDecoder.decode("", ""))
            val users = mutableListOf<RendaBexUserData>()
            val size = items.length()
            // An empty array leaves users as an empty list, not null.
            if (size > 0) {
                for (i in 0 until size) {
                    val itemObj = items.optJSONObject(i)
                    val user = RendaBexUserData()

                    user.avatarUrl = itemObj.optString(StringDecoder.decode("", ""))
                    user.accountId = itemObj.optString(StringDecoder.decode("", ""))
                    user.backgroundUrl = itemObj.optString(StringDecoder.decode("", ""))

                    user.userName = itemObj.optString(StringDecoder.decode("", ""))
                    user.gender = itemObj.optInt(StringDecoder.decode("", ""))
                    user.city = itemObj.optString(StringDecoder.decode("", ""))

                    user.score = itemObj.optInt(StringDecoder.decode("", ""))
                    user.rank = itemObj.optInt(StringDecoder.decode("", ""))

                    user.loseCount = itemObj.optInt(StringDecoder.decode("", ""))
                    user.vipPoints = itemObj.optInt(StringDecoder.decode("", ""))

                    user.medalName = itemObj.optString(StringDecoder.decode("", ""))
                    user.dailyDraw = itemObj.optInt(StringDecoder.decode("", ""))

                    users.add(user)
                }
            }

            // The list built here replaces the default empty ArrayList on the new instance.
            userList.users = users

            return userList
        }
    }
}
