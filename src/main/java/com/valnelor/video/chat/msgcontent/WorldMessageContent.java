/*
 * Holds a world-broadcast chat message as six strings: sender, host, video id and text. The
 * constructor fills them by running parse on a JSON string; send writes them back into a JSON
 * object under decoded keys and passes its text to the base class's sendMsgToChatRoom. Setters let
 * a caller build or change a message before sending.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;
import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

@ModuleTag("")
@SuppressLint("ParcelCreator")
public class WorldMessageContent extends AbsBaseMsgContent {

    public WorldMessageContent(String extra) {
        super();
        this.parse(extra);
    }

    private String senderId;
    private String senderName;
    private String anchorId;
    private String anchorName;
    private String videoId;
    private String mContent;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    /**
     * Text that is not a JSON object makes the JSONObject constructor throw; the exception is
     * caught and every field keeps its previous value. Keys missing from valid JSON become empty
     * strings.
     */
    public void parse(String extra) {
        try {
            JSONObject d = new JSONObject(extra);
            this.anchorId = d.optString(StringDecoder.decode("", ""));
            this.anchorName = d.optString(StringDecoder.decode("", ""));
            this.senderId = d.optString(StringDecoder.decode("", ""));
            this.senderName = d.optString(StringDecoder.decode("", ""));
            this.videoId = d.optString(StringDecoder.decode("", ""));
            this.mContent = d.optString(StringDecoder.decode("", ""));
        } catch (Exception e) {

        }
    }

    /**
     * Any exception, including one from sendMsgToChatRoom, is caught, so send never throws.
     */
    public void send() {
        try {
            JSONObject msgObj = new JSONObject();
            // Keys must match those parse reads, one for one; a null field is left out by put and
            // parse reads it back as an empty string.
            msgObj.put(StringDecoder.decode("", ""), this.anchorId);
            msgObj.put(StringDecoder.decode("", ""), this.anchorName);
            msgObj.put(StringDecoder.decode("", ""), this.senderId);
            msgObj.put(StringDecoder.decode("", ""), this.senderName);
            msgObj.put(StringDecoder.decode("", ""), this.videoId);
            msgObj.put(StringDecoder.decode("", ""), this.mContent);
            sendMsgToChatRoom(msgObj.toString());
        } catch (Exception e) {

        }
    }
}
