/*
 * Builds a chat message model by parsing a JSON string once, at construction. Each field is read
 * with optString or optInt, so a missing key gives "" or 0 rather than an error.
 */
package com.valnelor.video.chat.msgcontent

import util.strings.StringDecoder
import com.tallavik.immsgmodel.AbsBaseMsgContent
import app.msgtag.ModuleTag
import org.json.JSONObject

/**
 * Live chat message content model for constel event
 */
@ModuleTag("liveme:constellationmsgcontent")
class ConstelEventMsgContent(content: String) : AbsBaseMsgContent() {

    var vid: String? = ""
    var stage = 0
    var activity_id: String? = null
    var h5_url: String? = null
    var ranking: String? = null
    var value = 0
    /**
     * Declared nullable, but a successful parse always stores an int here, because optInt returns
     * 0 for a missing or non-numeric key.
     */
    var recommend_exist: Int? = 0
    var recommend_default_text = ""
    var recommend_host_uid = ""
    var recommend_host_name: String? = null
    var recommend_host_img: String? = null
    var background_img: String? = null

    /**
     * Runs after the property initializers above, so parsed values overwrite the defaults.
     */
    init {
        parse(content)
    }

    fun parse(content: String) {
        // If the content isn't valid JSON, the JSONObject constructor throws and every field keeps
        // its initial value, for example stage 0 and h5_url null. A throw partway through leaves
        // the earlier fields set.
        try {
            val obj = JSONObject(content)
            vid = obj.optString(StringDecoder.decode("", ""))
            stage = obj.optInt(StringDecoder.decode("", ""))
            activity_id = obj.optString(StringDecoder.decode("", ""))
            h5_url = obj.optString(StringDecoder.decode("", ""))
            ranking = obj.optString(StringDecoder.decode("", ""))
            value = obj.optInt(StringDecoder.decode("", ""))
            recommend_exist = obj.optInt(StringDecoder.decode("", ""))
            recommend_default_text = obj.optString(StringDecoder.decode("", ""))
            recommend_host_uid = obj.optString(StringDecoder.decode("", ""))
            recommend_host_name = obj.optString(StringDecoder.decode("", ""))
            recommend_host_img = obj.optString(StringDecoder.decode("", ""))
            background_img = obj.optString(StringDecoder.decode("", ""))
        } catch (ignored: Exception) {
        }
    }
}
