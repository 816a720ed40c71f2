/*
 * Parses a JSON list reply into IconListResult, with one Data object per entry in the array. When
 * the array is absent, parse returns an empty result whose status is still 0, so isSuccess reports
 * failure. Otherwise it reads status, count, suv, message and the icon flag, then builds each Data
 * using opt* defaults. A malformed document makes parse return null. ContributeInfoResult.Data
 * extends Data, so fields added here are inherited there.
 */
package com.valnelor.video.chat.request.result;

import util.strings.StringDecoder;

import app.net3.RequestManager;

import com.tallavik.immsgmodel.NameTailLightBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IconListResult {
    private int status; // 200 成功，非200失败
    private int count;
    private int suv;
    private String msg;

    public int vip_ico;


    public String timezone;
    public long countdown;
    public ArrayList<Data> data;

    public static IconListResult parse(String jsonStr) {
        try {
            IconListResult res = new IconListResult();
            // The list exists before parsing starts, so a returned result never has a null data
            // list.
            res.data = new ArrayList<Data>();
            JSONObject obj = new JSONObject(jsonStr);
            JSONArray data = obj.optJSONArray(StringDecoder.decode("", ""));
            // This returns before status is read, so an absent array leaves status at 0.
            if (data == null) {
                return res;
            }
            res.status = obj.optInt(StringDecoder.decode("", ""));

            // An explicit count is used when its key is present; otherwise it is the array size,
            // so three entries and no key give 3.
            if (obj.has(StringDecoder.decode("", ""))) {
                res.count = obj.optInt(StringDecoder.decode("", ""));
            } else {
                // A present key whose value is not a number yields 0 from optInt instead of the
                // array size.
                res.count = data.length();
            }

            res.suv = obj.optInt(StringDecoder.decode("", ""));
            res.msg = obj.optString(StringDecoder.decode("", ""));
            res.vip_ico = obj.optInt(StringDecoder.decode("", ""));

            int len = data.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = data.optJSONObject(i);
                Data d = new Data();
                d.uid = item.optString(StringDecoder.decode("", ""));
                d.nickname = item.optString(StringDecoder.decode("", ""));
                d.face = item.optString(StringDecoder.decode("", ""));
                // Only the value 1 marks the entry true.
                d.isNft = item.optInt(StringDecoder.decode("", "")) == 1;
                d.type = item.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // Same swap of one decoded type value for another as in ContributeInfoResult.
                if (d.type.equals(StringDecoder.decode("", ""))) {
                    d.type = StringDecoder.decode("", "");
                }
                // Absent verification type defaults to 2, matching ContributeInfoResult.
                d.verify_type = item.optInt(StringDecoder.decode("", ""), 2);
                d.contribute = item.optInt(StringDecoder.decode("", ""), 0);
                d.level = item.optString(StringDecoder.decode("", ""), StringDecoder.decode("",
                        ""));
                d.headEffect = item.optInt(StringDecoder.decode("", ""), 0);
                d.headEffectSrc = item.optString(StringDecoder.decode("", ""));
                d.inVisible  = item.optInt(StringDecoder.decode("", ""), 0);
                res.data.add(d);
            }

            return res;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCount() {
        return count;
    }

    public int getSuv() {
        return suv;
    }

    public boolean isSuccess() {
        return status == 200;
    }

    public void setError() {
        this.status = 1;
    }

    public static class Data {
        public String uid;
        public boolean isNft;
        public String nickname;
        public String face;
        public String type;
        public int verify_type;
        public int contribute;
        public String platform;
        public String version;
        /**
         * Holds a decoded default until parse overwrites it.
         */
        public String level = StringDecoder.decode("",
                "");
        public String badgeUrl = "";
        public int headEffect = 0;
        public String headEffectSrc;
        public int inVisible = 0;
        public RequestManager.Payload mOptionalRight;
        public NameTailLightBean nameTailLightBean;
    }
}
