package com.hl.game.pk.rendabex.message;

import android.os.Parcel;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PK IM message: a PK side won. Handed on whole to the room's listeners (MessageDispatcher / ChatEventListener);
 * no field of it is read yet, so it keeps its JSON body as received and sends it back out as it came.
 * Its type tag is the server's and is not known here (no @MessageTag).
 */
public class RendaBexSuccessMsgContent extends BaseContent {

    public static final Creator<RendaBexSuccessMsgContent> CREATOR = new Creator<RendaBexSuccessMsgContent>() {
        @Override
        public RendaBexSuccessMsgContent createFromParcel(Parcel source) {
            return new RendaBexSuccessMsgContent(source);
        }

        @Override
        public RendaBexSuccessMsgContent[] newArray(int size) {
            return new RendaBexSuccessMsgContent[size];
        }
    };

    private String body;

    public RendaBexSuccessMsgContent(byte[] data) {
        body = data == null ? null : new String(data, StandardCharsets.UTF_8);
        try {
            if (body != null) {
                readCommonDataFromJson(new JSONObject(body));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public RendaBexSuccessMsgContent(Parcel in) {
        body = ParcelUtils.readFromParcel(in);
        readCommonDataFromParcel(in);
    }

    public String getBody() {
        return body;
    }

    @Override
    public byte[] encode() {
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, body);
        writeCommonDataToParcel(dest);
    }

    @Override
    public double probabilityOfSend(int i) {
        return 1.0D;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1.0D;
    }

    @Override
    public String toString() {
        return "RendaBexSuccessMsgContent{" + body + '}';
    }
}
