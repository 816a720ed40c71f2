/*
 * Parses a JSON message holding a remaining time and a nested video object into three fields that
 * are read through getters. Setters can overwrite the fields afterwards.
 */
package com.valnelor.video.chat.official.live;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

@ModuleTag("liveme:leaveofficial")
public class OfficialNextVideoMsgContent extends AbsBaseMsgContent {
    private long leftTime;
    private String vid;
    private String cover;


    public OfficialNextVideoMsgContent(String resContent) {
        parse(resContent);
    }

    public String getCover() {
        return cover;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public String getVid() {
        return vid;
    }

    public void parse(String resContent) {
        try {
            JSONObject jreader = new JSONObject(resContent);
            // optLong gives 0 when the key is missing or not numeric.
            leftTime = jreader.optLong(StringDecoder.decode("", ""));
            JSONObject video = jreader.optJSONObject(StringDecoder.decode("", ""));
            // When the nested object is absent or is not an object, vid and cover stay null rather
            // than empty. When it is present, a missing key gives an empty string from optString.
            if (video != null) {
                vid = video.optString(StringDecoder.decode("", ""));
                cover = video.optString(StringDecoder.decode("", ""));
            }
            String stest = StringDecoder.decode("", "");

            stest = StringDecoder.decode("", "");
        } catch (Exception e) {
            String stest = StringDecoder.decode("", "");

            stest = StringDecoder.decode("", "");
        }
    }


    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
