/*
 * Parses a JSON message body in the init block into four public fields, taking accept and time
 * from the top-level object and uid and source from a nested object. toString joins those fields
 * with decoded label strings and a closing parenthesis.
 */
package com.hl.game.pk.rendabex.message

import android.annotation.SuppressLint
import com.tallavik.immsgmodel.AbsBaseMsgContent
import util.strings.StringDecoder
import app.msgtag.ModuleTag
import org.json.JSONObject

@SuppressLint("ParcelCreator")
@ModuleTag("liveme:livepkchallengemsg")
class RendaBexChallangeContent constructor(content: String?) : AbsBaseMsgContent(content) {
    var accept = 0
    var time: Long = 0
    var uid: String = ""
    var source = 0

    init {
        val json = JSONObject(content)
        // optInt and optLong return 0 when a key is missing or not numeric, so absent values leave
        // the fields at 0.
        accept = json.optInt(StringDecoder.decode("", ""))
        time = json.optLong(StringDecoder.decode("", ""))
        val user = json.optJSONObject(StringDecoder.decode("", ""))
        uid = user.optString(StringDecoder.decode("", ""))
        source = user.optInt(StringDecoder.decode("", ""))
    }

    override fun toString(): String {
        return StringDecoder.decode("", "") + accept +
            StringDecoder.decode("", "") + time +
            StringDecoder.decode("", "") + uid +
            StringDecoder.decode("", "") + source + ')'
    }

}
