/*
 * Describes the dismissal of a game session (the user involved, a code, the dismissal type, the
 * game and room ids, a timestamp, a reason and a count) and carries it across a Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and toString renders
 * them as text.
 */
package com.hl.game.pk.rendabex.data

import android.os.Parcel
import android.os.Parcelable

import app.dispatch.ChatHelper

import app.format.TextHelper

import util.strings.StringDecoder

import twitter4j.c_2

class RendaBexDissmissData() : Parcelable {
    var user: RendaBexUserData? = null
    var code: Int = 0
    /**
     * Starts at 1 until a caller or the Parcel constructor sets another value.
     */
    var dismissType: Int = 1
    var gameId: String = ""
    var roomId: String = ""
    var timestamp: Long = 0
    var reason: String = ""
    var count: Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeInt(dismissType)
        parcel?.writeInt(code)
        parcel?.writeString(gameId)
        parcel?.writeString(roomId)
        parcel?.writeString(reason)
        parcel?.writeLong(timestamp)
        // The user goes last, with no flags. A null user is written as null and reads back as
        // null.
        parcel?.writeParcelable(user, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Appends a decoded prefix, then dismissType, code, gameId, roomId, reason, timestamp and
     * count through helper calls. It then appends the user, or "null" when there is none, and a
     * closing parenthesis.
     */
    override fun toString(): String {
        return buildString {
            append(StringDecoder.decode("", ""))
            c_2.r(this, dismissType, "", "")
            c_2.r(this, code, "", "")
            TextHelper.appendPair(this, gameId, "", "")
            TextHelper.appendPair(this, roomId, "", "")
            TextHelper.appendPair(this, reason, "", "")
            ChatHelper.appendLongAndDecoded(this, timestamp, "", "")
            c_2.r(this, count, "", "")
            append(user)
            append(')')
        }
    }

    companion object CREATOR : Parcelable.Creator<RendaBexDissmissData> {
        override fun createFromParcel(parcel: Parcel): RendaBexDissmissData {
            return RendaBexDissmissData(parcel)
        }

        override fun newArray(size: Int): Array<RendaBexDissmissData?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel): this(){
        dismissType = parcel.readInt()
        code = parcel.readInt()
        gameId = parcel.readString() ?: ""
        roomId = parcel.readString() ?: ""
        reason = parcel.readString() ?: ""
        timestamp = parcel.readLong()
        // Passing the class loader of RendaBexUserData lets the nested Parcelable's class be found
        // while unparceling.
        user = parcel.readParcelable(RendaBexUserData::class.java.classLoader)
    }
}
