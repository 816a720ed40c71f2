/*
 * Carries mute state for users in a multi-person session. The constructor passes the raw string to
 * the base class and then parses vid, uid, lasttime, talkmode and an optional array of per-user
 * entries. The entries go into two collections that are filled together: a list of MuteInfo
 * objects and a map from user id to muted.
 */
package com.valnelor.video.chat.vcall.sevencontrol.msg;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.msgtag.ModuleTag;
import util.strings.StringDecoder;

@ModuleTag("liveme:ninemultimutecontent")
@SuppressLint("ParcelCreator")
public class NineMultiMuteContentMessage extends AbsBaseMsgContent {
    private HashMap<String,Boolean> hashMuteInfo;
    private long lasttime;
    private ArrayList<NineMultiMuteContentMessage.MuteInfo> muteinfo;
    private int talkmode;
    private String uid;
    private String vid;


    public NineMultiMuteContentMessage(String str) {
        super(str);
        this.parse(str);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }


    public HashMap<String,Boolean> getHashMuteInfo() {
        return this.hashMuteInfo;
    }

    public long getLasttime() {
        return this.lasttime;
    }


    public ArrayList<NineMultiMuteContentMessage.MuteInfo> getMuteinfo() {
        return this.muteinfo;
    }

    public int getTalkmode() {
        return this.talkmode;
    }

    public String getUid() {
        return this.uid;
    }


    public String getVid() {
        return this.vid;
    }


    /**
     * Every failure is swallowed. A bad top-level string leaves all fields at their defaults and
     * both collections null.
     */
    public void parse(String str) {
        try {
            JSONObject jsonObject =new JSONObject(str);
            this.vid = jsonObject.optString(StringDecoder.decode("", ""));
            this.uid = jsonObject.optString(StringDecoder.decode("", ""));
            this.lasttime = jsonObject.optLong(StringDecoder.decode("", ""));
            this.talkmode = jsonObject.optInt(StringDecoder.decode("", ""));
            JSONArray muteArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
            // If the array key is missing, muteinfo and hashMuteInfo both stay null, not empty.
            // Callers must check for null before iterating.
            if(muteArray != null) {
                this.muteinfo = new ArrayList<NineMultiMuteContentMessage.MuteInfo>();
                this.hashMuteInfo = new HashMap<String, Boolean>();
                // Each entry has its own try, so one bad entry does not stop the rest of the
                // array.
                for(int i = 0; i < muteArray.length(); i++) {
                    try {
                        JSONObject itemObject = muteArray.optJSONObject(i);
                        // Array items that are not JSON objects are skipped and added to neither
                        // collection.
                        if(itemObject != null) {
                            NineMultiMuteContentMessage.MuteInfo muteInfo = new NineMultiMuteContentMessage.MuteInfo();
                            String userId = itemObject.optString(StringDecoder.decode("", ""));
                            int mute = itemObject.optInt(StringDecoder.decode("", ""));
                            this.muteinfo.add(muteInfo);
                            // Any nonzero mute value counts as muted. For example, 2 maps to true
                            // and a missing key maps to false. If a user id repeats, the later
                            // entry overwrites the map value while the list still gains one item
                            // per entry, so the list can end up longer than the map.
                            this.hashMuteInfo.put(userId, mute != 0);
                        }
                    }
                    catch(Exception e) {
                    }
                }
            }
        }
        catch(Exception e) {
        }
    }

    public void setLasttime(long lasttime) {
        this.lasttime = lasttime;
    }

    public void setMuteinfo(ArrayList<NineMultiMuteContentMessage.MuteInfo> muteinfo) {
        this.muteinfo = muteinfo;
    }

    public void setTalkmode(int talkmode) {
        this.talkmode = talkmode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }


    public static class MuteInfo {
    }

}
