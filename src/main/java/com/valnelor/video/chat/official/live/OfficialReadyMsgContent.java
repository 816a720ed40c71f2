/*
 * Parses a JSON message into a remaining time and a programme id and name. The no-argument
 * constructor leaves all three unset, so they can be filled through the setters instead.
 */
package com.valnelor.video.chat.official.live;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

@ModuleTag("liveme:readyofficial")
public class OfficialReadyMsgContent extends AbsBaseMsgContent {
    private int leftTime;
    private String programme_id;
    private String programme_name;


    /**
     * leftTime stays 0 and both strings stay null until the setters run.
     */
    public OfficialReadyMsgContent() {
    }

    public OfficialReadyMsgContent(String resContent) {
        parse(resContent);
    }

    public int getLeftTime() {
        return leftTime;
    }

    public String getProgramme_id() {
        return programme_id;
    }

    public String getProgramme_name() {
        return programme_name;
    }

    public void parse(String resContent) {
        try {
            JSONObject jreader = new JSONObject(resContent);
            // Missing keys give 0 for leftTime and empty strings for the programme fields. A
            // string that fails to parse leaves those fields null, so callers can tell the two
            // cases apart by null versus empty.
            leftTime = jreader.optInt(StringDecoder.decode("", ""));
            programme_id = jreader.optString(StringDecoder.decode("", ""));
            programme_name = jreader.optString(StringDecoder.decode("", ""));
            String stest = StringDecoder.decode("", "");

            stest = StringDecoder.decode("", "");
        } catch (Exception e) {
            String stest = StringDecoder.decode("", "");

            stest = StringDecoder.decode("", "");
        }
    }


    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setProgramme_id(String programme_id) {
        this.programme_id = programme_id;
    }

    public void setProgramme_name(String programme_name) {
        this.programme_name = programme_name;
    }
}
