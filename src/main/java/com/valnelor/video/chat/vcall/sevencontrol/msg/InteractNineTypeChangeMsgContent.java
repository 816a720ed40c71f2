/*
 * Reads a JSON extra string into a beam type name and a maximum count when the object is built,
 * and keeps them as fields. It converts the beam type to a Beam9DimensUtils.NineBeamMode only when
 * asked.
 */
package com.valnelor.video.chat.vcall.sevencontrol.msg;

import android.annotation.SuppressLint;

import app.format.TextHelper;
import app.msgtag.ModuleTag;
import util.strings.StringDecoder;

import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

@ModuleTag("liveme:interactninetypechangecontent")
@SuppressLint("ParcelCreator")
public class InteractNineTypeChangeMsgContent extends AbsBaseMsgContent {

    private String beamType;
    private int max_num;


    public InteractNineTypeChangeMsgContent(String extra) {
        super();
        parse(extra);
    }

    /**
     * Any exception, including a null or malformed extra, is caught and ignored, so beamType stays
     * null and max_num stays 0. A missing key instead yields an empty string and 0.
     */
    private void parse(String extra) {
        try {
            JSONObject jobj = new JSONObject(extra);
            beamType = jobj.optString(StringDecoder.decode("", ""), "");
            max_num = jobj.optInt(StringDecoder.decode("", ""), 0);
        } catch (Exception e) {

        }
    }

    /**
     * Converts again on every call, so after a failed parse it passes null to parseNineBeamMode.
     */
    public Beam9DimensUtils.NineBeamMode getTqavtype() {
        return Beam9DimensUtils.parseNineBeamMode(beamType);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        return sb.append(TextHelper.joinInto(new StringBuilder().append(StringDecoder.decode("", "")),
                beamType, sb).append(StringDecoder.decode("", "")).append(max_num).toString())
                .toString();
    }
}
