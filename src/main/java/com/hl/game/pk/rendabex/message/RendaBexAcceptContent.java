/*
 * Holds a reply to a PK request parsed from JSON: who replied, whether it was accepted, a reject
 * reason code and the target uid. The string constructor fills the fields once, and getAccept
 * turns the raw int into a boolean.
 */
package com.hl.game.pk.rendabex.message;

import app.msgtag.ModuleTag;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag("liveme:livepkacceptmsg")
public class RendaBexAcceptContent extends AbsBaseMsgContent {
    private String uid;
    private int accept;//1，同意
    private int rejectres;
    /**
     * Starts empty rather than null, and stays empty if the JSON cannot be parsed.
     */
    private String toUid = "";

    public RendaBexAcceptContent() {
    }

    /**
     * Only new JSONObject can throw. When it does, every field keeps its default, so getAccept
     * reports false.
     */
    public RendaBexAcceptContent(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            uid = jsonObject.optString(StringDecoder.decode("", ""));
            accept = jsonObject.optInt(StringDecoder.decode("", ""));
            rejectres = jsonObject.optInt(StringDecoder.decode("", ""));
            toUid = jsonObject.optString(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public String getUid() {
        return uid;
    }

    /**
     * Only the value 1 counts as accepted. Any other value, including 0 from a missing key, yields
     * false.
     */
    public boolean getAccept() {
        //1即为接受
        return accept == 1;
    }

    public int getRejectres() {
        return rejectres;
    }

    public String getToUid() {
        return toUid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAccept(int accept) {
        this.accept = accept;
    }

    public void setRejectres(int rejectres) {
        this.rejectres = rejectres;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    @Override
    public String toString() {
        StringBuilder params = new StringBuilder("");
        params.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(params, uid, '\'', "", "");
        twitter4j.c_2.r(params, accept, "", "");
        return androidx.appcompat.widget.c_2.n(params, rejectres, '}');
    }


}
