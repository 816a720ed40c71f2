package com.im.imlogic;

import org.json.JSONObject;

import app.text.KeyDecoder;

/**
 * The chat room the IM core is in, as IMCore.getCurrentChatroomState() describes it in JSON: the room id and its
 * state (created, joining, joined, leaving, left).
 */
public class IMRoomState {

    public static final int STATE_NONE = 0;
    public static final int STATE_CREATED = 1;
    public static final int STATE_JOINING = 2;
    public static final int STATE_JOINED = 3;
    public static final int STATE_LEAVING = 4;
    public static final int STATE_LEAVED = 5;

    public String mRoomID;
    public int mState = STATE_NONE;

    public void fromJsonString(String json) {
        if (json == null || json.isEmpty()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            mRoomID = object.optString(KeyDecoder.decode("", ""), null);
            mState = object.optInt(KeyDecoder.decode("", ""), STATE_NONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isInvalid() {
        return mState < STATE_CREATED || mState > STATE_LEAVED;
    }

    public boolean isCreated() {
        return mState == STATE_CREATED;
    }

    public boolean isJoining() {
        return mState == STATE_JOINING;
    }

    public boolean isJoined() {
        return mState == STATE_JOINED;
    }

    public boolean isLeaving() {
        return mState == STATE_LEAVING;
    }

    public boolean isLeaved() {
        return mState == STATE_LEAVED;
    }
}
