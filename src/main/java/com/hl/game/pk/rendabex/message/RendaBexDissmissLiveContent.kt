/*
 * Carries a dismissal record as a message body and converts it to and from UTF-8 JSON bytes.
 * encode builds a top-level object holding dismissType and a nested body object, which in turn
 * holds a nested user object. The byte-array constructor reads the same nesting back into a new
 * RendaBexDissmissData. The no-argument constructor leaves mRendaBexDissmissData null until it is
 * assigned, and encode, toString and writeToParcel all read that one field.
 */
package com.hl.game.pk.rendabex.message

import android.annotation.SuppressLint
import android.os.Parcel
import com.hl.game.pk.rendabex.data.RendaBexDissmissData
import com.hl.game.pk.rendabex.data.RendaBexUserData
import com.tallavik.immsgmodel.BaseContent
import util.strings.StringDecoder
import io.rong.imlib.MessageTag
import java.nio.charset.StandardCharsets
import org.json.JSONObject

@SuppressLint("ParcelCreator")
@MessageTag(value = "app:livepkchallengemsg", flag = 16)
class RendaBexDissmissLiveContent : BaseContent {

    var mRendaBexDissmissData: RendaBexDissmissData? = null

    /**
     * Ignores roomState and returns 1.0 for every state; probabilityOfShow below does the same.
     */
    override fun probabilityOfSend(roomState: Int): Double {
        return 1.0
    }

    override fun probabilityOfShow(roomState: Int): Double {
        return 1.0
    }

    /**
     * Copied into a local val so that every nested apply block reads a single snapshot of the
     * field.
     */
    override fun encode(): ByteArray? {
        val dissmissData = mRendaBexDissmissData
        val jsonObject = JSONObject().apply {
            // When the data is null, each safe call yields null, and JSONObject.put with a null
            // value removes the key rather than storing it, so those keys are simply left out of
            // the output.
            put(StringDecoder.decode("", ""), dissmissData?.dismissType)
            put(StringDecoder.decode("", ""), JSONObject().apply {
                put(StringDecoder.decode("", ""), dissmissData?.dismissType)
                put(StringDecoder.decode("", ""), dissmissData?.code)
                put(StringDecoder.decode("", ""), dissmissData?.gameId)
                put(StringDecoder.decode("", ""), dissmissData?.roomId)
                put(StringDecoder.decode("", ""), dissmissData?.reason)
                put(StringDecoder.decode("", ""), dissmissData?.timestamp)
                put(StringDecoder.decode("", ""), JSONObject().apply {
                    put(StringDecoder.decode("", ""), dissmissData?.user?.accountId)
                    put(StringDecoder.decode("", ""), dissmissData?.user?.avatarUrl)
                    put(StringDecoder.decode("", ""), dissmissData?.user?.city)
                    put(StringDecoder.decode("", ""), dissmissData?.user?.userName)
                    put(StringDecoder.decode("", ""), dissmissData?.user?.gender)
                    put(StringDecoder.decode("", ""), dissmissData?.user?.loseCount)
                    put(StringDecoder.decode("", ""), dissmissData?.user?.dailyWin)
                })
            })
        }
        // Encoded as UTF-8 to match the charset the byte-array constructor uses for decoding.
        return jsonObject.toString()?.toByteArray(StandardCharsets.UTF_8)
    }

    override fun toString(): String {
        return StringDecoder.decode("", "") + mRendaBexDissmissData + ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Delegates to the data object, so nothing is written when mRendaBexDissmissData is null.
        mRendaBexDissmissData?.writeToParcel(dest, flags)
    }

    constructor()
    /**
     * The superclass receives the raw bytes first, and then the same bytes are decoded here as
     * UTF-8 JSON.
     */
    constructor(data: ByteArray) : super(data) {
        val jsonStr = data.toString(StandardCharsets.UTF_8)
        val dissmissData = RendaBexDissmissData()
        val content = JSONObject(jsonStr)
        // The opt getters fall back to 0, 0L or an empty string for missing keys, so a sparse
        // payload still produces a populated object.
        dissmissData.dismissType = content.optInt(StringDecoder.decode("", ""))
        val body = content.optJSONObject(StringDecoder.decode("", ""))
        dissmissData.code = body.optInt(StringDecoder.decode("", ""))
        dissmissData.gameId = body.optString(StringDecoder.decode("", ""))
        dissmissData.roomId = body.optString(StringDecoder.decode("", ""))
        dissmissData.reason = body.optString(StringDecoder.decode("", ""))
        dissmissData.timestamp = body.optLong(StringDecoder.decode("", ""))
        dissmissData.count = body.optInt(StringDecoder.decode("", ""))
        // A user is built only when the body contains that key; otherwise dissmissData.user keeps
        // whatever default RendaBexDissmissData gives it.
        if (body.has(StringDecoder.decode("", ""))) {
            val user = RendaBexUserData()
            val userObj = body.optJSONObject(StringDecoder.decode("", ""))
            user.accountId = userObj.optString(StringDecoder.decode("", ""))
            user.avatarUrl = userObj.optString(StringDecoder.decode("", ""))
            user.city = userObj.optString(StringDecoder.decode("", ""))
            user.userName = userObj.optString(StringDecoder.decode("", ""))
            user.gender = userObj.optInt(StringDecoder.decode("", ""))
            user.loseCount = userObj.optInt(StringDecoder.decode("", ""))
            user.dailyWin = userObj.optInt(StringDecoder.decode("", ""))
            dissmissData.user = user
        }
        // The field is assigned only after all parsing succeeds, so it holds a fully populated
        // object.
        mRendaBexDissmissData = dissmissData
    }

}
