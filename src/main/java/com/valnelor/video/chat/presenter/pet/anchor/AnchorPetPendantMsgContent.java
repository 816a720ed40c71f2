/*
 * Instant-message content for the anchor pet pendant, registered under a module tag. The
 * constructor parses a JSON payload into PendantData, and getData returns it.
 */
package com.valnelor.video.chat.presenter.pet.anchor;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.msgtag.ModuleTag;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

@ModuleTag("liveme:sbearshowoffon")
@SuppressLint("ParcelCreator")
public class AnchorPetPendantMsgContent extends AbsBaseMsgContent {

    public static final String TAG = StringDecoder.decode("", "");


    /**
     * Null when the payload was empty or could not be parsed; callers of getData must check for
     * it.
     */
    private PendantData mData;

    public AnchorPetPendantMsgContent(String data) {
        if (TextUtils.isEmpty(data)) return;

        PendantData tempData = new PendantData();
        try {
            JSONObject jo = new JSONObject(data);
            // enabled is true unless the flag reads exactly 1; a missing key defaults to 0, so it
            // counts as enabled.
            tempData.enabled = jo.optInt(StringDecoder.decode("", ""), 0) != 1;

        } catch (Exception e) {
            // Any parse error leaves no data rather than a half-filled object.
            tempData = null;
        }
        mData = tempData;
    }

    public PendantData getData() {
        return mData;
    }

    @Override
    public String toString() {
        if (null == mData) {
            return StringDecoder.decode("", "");
        } else {
            return StringDecoder.decode("", "") + mData.toString() + StringDecoder.decode("", "");
        }
    }

    public static class PendantData {
        public boolean enabled;
    }

}
