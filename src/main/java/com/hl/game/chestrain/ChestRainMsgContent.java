/*
 * Holds the fields of a JSON message type registered with a ModuleTag. The constructor parses the
 * JSON string once, and the getters and setters then read or overwrite the stored values. Area
 * entries are filtered into their own list, and toString joins every field into one string.
 */
package com.hl.game.chestrain;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.msgtag.ModuleTag;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ParcelCreator")
@ModuleTag("liveme:particlechest")
public class ChestRainMsgContent extends AbsBaseMsgContent {
    private String id;
    private ArrayList<String> areaList;
    private String urlAndorid;
    private String urlIOS;
    private int num;
    private int maxV;
    private int minV;
    private int relationV;
    private int duration;
    private String resultUrl;
    private String sid;
    private String sName;
    private String sLogo;

    /**
     * Parsing happens only here; afterwards the setters are the only way to change the fields.
     */
    public ChestRainMsgContent(String jsonStr) {
        this.parse(jsonStr);
    }

    private void parse(String jsonStr) {
        // Any exception, from malformed JSON or a non-string area entry, is swallowed. Fields
        // assigned before the failure keep their values and the rest stay null or 0. For example,
        // if the area array holds a number, the cast in parseAreaLis throws, id is already set,
        // and every field from urlAndorid on stays at its Java default.
        try {
            JSONObject json = new JSONObject(jsonStr);
            // Unlike the other string fields, id is read with optString and no explicit fallback
            // argument.
            this.id = json.optString(StringDecoder.decode("", ""));
            this.areaList = this.parseAreaLis(json.optJSONArray(StringDecoder.decode("", "")));
            this.urlAndorid = json.optString(StringDecoder.decode("", ""), "");
            this.urlIOS = json.optString(StringDecoder.decode("", ""), "");
            this.num = json.optInt(StringDecoder.decode("", ""), 0);
            this.maxV = json.optInt(StringDecoder.decode("", ""), 0);
            this.minV = json.optInt(StringDecoder.decode("", ""), 0);
            this.relationV = json.optInt(StringDecoder.decode("", ""), 0);
            this.duration = json.optInt(StringDecoder.decode("", ""), 0);
            this.resultUrl = json.optString(StringDecoder.decode("", ""), "");
            this.sid = json.optString(StringDecoder.decode("", ""), "");
            this.sName = json.optString(StringDecoder.decode("", ""), "");
            this.sLogo = json.optString(StringDecoder.decode("", ""), "");
        } catch (Exception ex) {
            ;
        }

    }

    /**
     * Returns null rather than an empty list when the array is absent or has no elements, so
     * callers of getAreaList must handle null. Empty or null strings inside the array are dropped:
     * ["a","","b"] yields [a, b], and an array holding only empty strings yields an empty list,
     * not null.
     */
    private ArrayList<String> parseAreaLis(JSONArray arr) {
        if (arr != null && arr.length() > 0) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); ++i) {
                // opt returns an Object; the cast throws ClassCastException for a non-string
                // element, which aborts the rest of parse.
                String areaItem = (String)arr.opt(i);
                if (!TextUtils.isEmpty(areaItem)) {
                    list.add(areaItem);
                }
            }
            return list;
        }
        return null;
    }

    public ArrayList<String> getAreaList() {
        return this.areaList;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getId() {
        return this.id;
    }

    public int getMaxV() {
        return this.maxV;
    }

    public int getMinV() {
        return this.minV;
    }

    public int getNum() {
        return this.num;
    }

    public int getRelationV() {
        return this.relationV;
    }

    public String getResultUrl() {
        return this.resultUrl;
    }

    public String getSid() {
        return this.sid;
    }

    public String getUrlAndorid() {
        return this.urlAndorid;
    }

    public String getUrlIOS() {
        return this.urlIOS;
    }

    public String getsLogo() {
        return this.sLogo;
    }

    public String getsName() {
        return this.sName;
    }

    /**
     * The caller's list itself is stored, so later changes to that list show through getAreaList.
     */
    public void setAreaList(ArrayList<String> areaList) {
        this.areaList = areaList;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxV(int maxV) {
        this.maxV = maxV;
    }

    public void setMinV(int minV) {
        this.minV = minV;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRelationV(int relationV) {
        this.relationV = relationV;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUrlAndorid(String urlAndorid) {
        this.urlAndorid = urlAndorid;
    }

    public void setUrlIOS(String urlIOS) {
        this.urlIOS = urlIOS;
    }

    public void setsLogo(String sLogo) {
        this.sLogo = sLogo;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    @Override
    public String toString() {
        // Each field follows its own label from StringDecoder. Null fields are written by
        // StringBuilder as "null", and areaList appears in ArrayList's bracketed form.
        StringBuilder sb = new StringBuilder("");
        sb.append(StringDecoder.decode("", "")).append(this.id).append(StringDecoder.decode("", "")).append(this.areaList);
        sb.append(StringDecoder.decode("", "")).append(this.urlAndorid).append(StringDecoder.decode("", "")).append(this.urlIOS).append(StringDecoder.decode("", "")).append(this.num);
        sb.append(StringDecoder.decode("", "")).append(this.maxV);
        sb.append(StringDecoder.decode("", "")).append(this.minV);
        sb.append(StringDecoder.decode("", "")).append(this.relationV);
        sb.append(StringDecoder.decode("", "")).append(this.duration);
        sb.append(StringDecoder.decode("", "")).append(this.resultUrl).append(StringDecoder.decode("", "")).append(this.sid).append(StringDecoder.decode("", "")).append(this.sName).append(StringDecoder.decode("", "")).append(this.sLogo);
        return sb.toString();
    }
}
