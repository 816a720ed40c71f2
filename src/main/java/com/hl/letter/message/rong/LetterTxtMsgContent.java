/*
 * A chat message content that wraps a single LetterMsg and delegates its format to that class. The
 * JSON form is produced by MessageJsonUtil.serializeMsg and read back by MessageJsonUtil.parseMsg
 * after the raw bytes are first handed to BaseContent. In the Parcel form, BaseContent writes its
 * part first and LetterMsg then writes its own fields.
 */
package com.hl.letter.message.rong;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import app.strings.StringLookup;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:lettermsgcontent", flag = 3)
public class LetterTxtMsgContent extends BaseContent {

    /**
     * Each constructor assigns a new LetterMsg before anything else, so it is non-null unless
     * parseMsg returns null or setLetterMsg is given null.
     */
    public LetterMsg letterMsg;

    public LetterTxtMsgContent(){
        letterMsg = new LetterMsg();
    }

    /**
     * Copies all fifteen arguments into letterMsg under different names: msgCode goes to
     * messageCode, displayTxt to displayText and type to messageType.
     */
    public LetterTxtMsgContent(String mediaUrl, String title, String timestamp, int msgCode, String displayTxt,
                               String extraJson, String nickname, int type, String picUrl, String linkUrl, int status,
                               int sendStatus, String localPath, int width, int height){
        letterMsg = new LetterMsg();
        letterMsg.mediaUrl = mediaUrl;
        letterMsg.title = title;
        letterMsg.timestamp = timestamp;
        letterMsg.messageCode = msgCode;
        letterMsg.displayText = displayTxt;
        letterMsg.extraJson = extraJson;
        letterMsg.nickname = nickname;
        letterMsg.messageType = type;
        letterMsg.picUrl = picUrl;
        letterMsg.linkUrl = linkUrl;
        letterMsg.status = status;
        letterMsg.sendStatus = sendStatus;
        letterMsg.localPath = localPath;
        letterMsg.width = width;
        letterMsg.height = height;
    }

    /**
     * Returns null when buildJson could not parse the serializer output or when the charset name
     * is rejected.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = buildJson();
        if (jsonObject != null){
            try {
                return jsonObject.toString().getBytes(StringLookup.lookup("", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Parses the serializer's string into a JSONObject, so the result is null if that string is
     * not valid JSON.
     */
    public JSONObject buildJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(MessageJsonUtil.serializeMsg(letterMsg));
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }

        return jsonObject;
    }

    @SuppressWarnings("this-escape")
    public LetterTxtMsgContent(byte[] data) {
        super(data);
        // Gives letterMsg a default value so it stays non-null if the charset name is rejected
        // before parsing.
        letterMsg = new LetterMsg();

        String jsonStr = null;
        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
            // The cast requires parseMsg to return a LetterMsg for this payload; any other type
            // throws ClassCastException.
            letterMsg = (LetterMsg) MessageJsonUtil.parseMsg(jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public double probabilityOfSend(int probability) {
        return 1.00;
    }


    @Override
    public double probabilityOfShow(int probability) {
        return 1.00;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its fields first, and letterMsg appends its own after them.
        super.writeToParcel(dest, flags);
        letterMsg.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<LetterTxtMsgContent> CREATOR = new Parcelable.Creator<LetterTxtMsgContent>() {
        @Override
        public LetterTxtMsgContent createFromParcel(Parcel source) {
            return new LetterTxtMsgContent(source);
        }

        @Override
        public LetterTxtMsgContent[] newArray(int size) {
            return new LetterTxtMsgContent[size];
        }
    };

    /**
     * Stores the reference as given. Later calls to encode and writeToParcel use the new object.
     */
    public void setLetterMsg(LetterMsg msg) {
        this.letterMsg = msg;
    }

    public LetterTxtMsgContent(Parcel in) {
        super();
        letterMsg = new LetterMsg();
        // LetterMsg reads its own fields from the parcel.
        letterMsg = new LetterMsg(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
