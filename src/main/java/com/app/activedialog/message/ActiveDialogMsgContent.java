/*
 * Builds a message from a JSON body. The constructor reads four things: a required config string
 * passed to ActiveConfigBean.fromJson, two optional id strings, and an optional array of area
 * strings. The getters then return those fields as stored. Parsing stops at the first
 * JSONException, so any field after the failing step stays null.
 */
package com.app.activedialog.message;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.dispatch.ChatHelper;

import app.msgtag.ModuleTag;

import util.strings.StringDecoder;

import com.app.activedialog.bean.ActiveConfigBean;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag(value = "liveme:liveroomcommontoast")
@SuppressLint("ParcelCreator")
public class ActiveDialogMsgContent extends AbsBaseMsgContent {
    public ActiveConfigBean mActiveConfigBean;
    /**
     * Stays null when the array is missing or has length zero, but becomes an empty list when
     * every entry is empty.
     */
    public List<String> mAreas;
    public String mExcludeUid;
    /**
     * optString yields an empty string for a missing key, so a null here means parsing stopped
     * before this field was read.
     */
    public String mUid;

    public ActiveDialogMsgContent(String bodyJson) {
        try {
            JSONObject jsonObject = new JSONObject(bodyJson);
            // getString throws when the key is absent, so a body without it leaves every field
            // null.
            mActiveConfigBean = ActiveConfigBean.fromJson(jsonObject.getString(StringDecoder.decode("", "")));
            mUid = jsonObject.optString(StringDecoder.decode("", ""));
            mExcludeUid = jsonObject.optString(StringDecoder.decode("", ""));
            JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
            if (jsonArray != null) {
                int arraySize = jsonArray.length();
                if (arraySize > 0) {
                    mAreas = new ArrayList<>();
                    for (int i = 0; i < arraySize; i++) {
                        String area = jsonArray.optString(i);
                        // Skips empty entries, e.g. an array of x, an empty string and y gives a
                        // list of size two.
                        if (!TextUtils.isEmpty(area)) {
                            mAreas.add(area);
                        }
                    }
                }
            }
        } catch (JSONException e) {

        }
    }

    @Override
    public String toString() {
        // The summary shows only the config bean and mUid; mExcludeUid and mAreas are left out.
        return ChatHelper.appendStringAndChars(
                new StringBuilder().append(StringDecoder.decode("", ""))
                        .append(mActiveConfigBean).append(StringDecoder.decode("", ""))
                , mUid, '\'', '}');
    }

    public ActiveConfigBean getActiveConfigBean() {
        return this.mActiveConfigBean;
    }

    /**
     * Returns the stored list itself, so the result may be null.
     */
    public List<String> getAreas() {
        return this.mAreas;
    }

    public String getExcludeUid() {
        return this.mExcludeUid;
    }

    public String getUid() {
        return this.mUid;
    }
}
