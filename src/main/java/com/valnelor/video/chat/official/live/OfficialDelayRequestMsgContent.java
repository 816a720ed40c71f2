/*
 * Reads one integer delay length from a JSON message string when constructed and exposes it
 * through a getter and a setter.
 */
package com.valnelor.video.chat.official.live;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

@ModuleTag("liveme:officialdelayrequest")
public class OfficialDelayRequestMsgContent extends AbsBaseMsgContent {
    private int delay_length;


    public OfficialDelayRequestMsgContent(String resContent) {
        parse(resContent);
    }

    public int getDelay_length() {
        return delay_length;
    }

    public void parse(String resContent) {
        try {
            JSONObject jreader = new JSONObject(resContent);
            // optInt without a fallback gives 0 when the key is absent or not numeric, and a
            // string that is not a JSON object also leaves delay_length at 0.
            delay_length = jreader.optInt(StringDecoder.decode("", ""));
            String stest = StringDecoder.decode("", "");

            stest = StringDecoder.decode("", "");
        } catch (Exception e) {
            String stest = StringDecoder.decode("", "");

            stest = StringDecoder.decode("", "");
        }
    }


    public void setDelay_length(int delay_length) {
        this.delay_length = delay_length;
    }
}
