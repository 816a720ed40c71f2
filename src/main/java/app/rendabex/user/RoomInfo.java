/*
 * Fills room and user fields from a JSON object, reading each under a key produced by
 * StringDecoder.decode. Each field is read with a plain opt call, so a missing key never throws.
 */
package app.rendabex.user;

import org.json.JSONObject;

import util.strings.StringDecoder;

public class RoomInfo {
	public int level;
	public String owner;
	public String nickname;
	public String avatarUrl;
	public String country;
	public String sign;
	public String title;
    public String badge;
    public String rank;
    public String pkState;

    public String roomName;
    public String cover;
    public String tag;
    public String label;
    public String jumpUrl;
    public String note;
    public String memo;

    public String endTime;
    public String startTime;
    public String extraInfo;
    public String region;
    public String status;
    public String extra;

    public RoomInfo(JSONObject jsonInfo){
        // A null object leaves every String field null and level at 0.
        if(jsonInfo == null){
            return;
        }
        try {
            // optInt returns 0 when the key is missing or its value can't be read as a number, so
            // level is 0 in those cases.
            this.level = jsonInfo.optInt(StringDecoder.decode("", ""));
            // Read but not stored.
            jsonInfo.optString(StringDecoder.decode("", ""));
            // org.json's optString returns an empty string for a missing key, so after a normal
            // run the String fields hold "" rather than null when absent.
            this.owner = jsonInfo.optString(StringDecoder.decode("", ""));
            this.nickname = jsonInfo.optString(StringDecoder.decode("", ""));
            this.avatarUrl = jsonInfo.optString(StringDecoder.decode("", ""));
            this.country = jsonInfo.optString(StringDecoder.decode("", ""));
            this.sign = jsonInfo.optString(StringDecoder.decode("", ""));
            this.title = jsonInfo.optString(StringDecoder.decode("", ""));
            this.badge = jsonInfo.optString(StringDecoder.decode("", ""));
            this.rank = jsonInfo.optString(StringDecoder.decode("", ""));
            this.pkState = jsonInfo.optString(StringDecoder.decode("", ""));

            this.roomName = jsonInfo.optString(StringDecoder.decode("", ""));
            this.cover = jsonInfo.optString(StringDecoder.decode("", ""));
            this.tag = jsonInfo.optString(StringDecoder.decode("", ""));
            this.label = jsonInfo.optString(StringDecoder.decode("", ""));
            this.jumpUrl = jsonInfo.optString(StringDecoder.decode("", ""));
            this.note = jsonInfo.optString(StringDecoder.decode("", ""));
            this.memo = jsonInfo.optString(StringDecoder.decode("", ""));

            this.endTime = jsonInfo.optString(StringDecoder.decode("", ""));
            this.startTime = jsonInfo.optString(StringDecoder.decode("", ""));
            this.extraInfo = jsonInfo.optString(StringDecoder.decode("", ""));
            this.region = jsonInfo.optString(StringDecoder.decode("", ""));
            this.status = jsonInfo.optString(StringDecoder.decode("", ""));
            this.extra = jsonInfo.optString(StringDecoder.decode("", ""));

        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
