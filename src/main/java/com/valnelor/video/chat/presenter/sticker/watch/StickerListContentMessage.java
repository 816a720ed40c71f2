/*
 * Parses the content string of a pushed message into a list of PayloadModel, one per element of an
 * array read from the top-level JSON object, and renders that list as text in toString.
 */
package com.valnelor.video.chat.presenter.sticker.watch;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.dispatch.ChatHelper;
import app.json.model.PayloadModel;
import app.msgtag.ModuleTag;
import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 便签列表推送
 */
@ModuleTag("liveme:new_notelist")
@SuppressLint("ParcelCreator")
public class StickerListContentMessage extends AbsBaseMsgContent {


    public static final String TAG = StringDecoder.decode("", "");

    /**
     * Stays null when the content is empty, is not valid JSON or lacks the array, so callers of
     * getStickerDataList must handle null; an empty array gives an empty list.
     */
    private List<PayloadModel> stickerDataList;

    public StickerListContentMessage(String contentString) {
        if (TextUtils.isEmpty(contentString)) {
            return;
        }
        JSONArray stickerListArray = null;
        // A parse failure is printed and swallowed, leaving the list null.
        try {
            JSONObject jsobj = new JSONObject(contentString);
            stickerListArray = jsobj.optJSONArray(StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (stickerListArray != null) {
            stickerDataList = new ArrayList<>();
            for (int i = 0; i < stickerListArray.length(); i++) {
                JSONObject stickerObject = stickerListArray.optJSONObject(i);
                PayloadModel stickerItem = new PayloadModel();
                // For a missing key optString and optInt fall back to their defaults and optDouble
                // to NaN, so a missing position arrives as NaN in ratio or scale.
                stickerItem.title = stickerObject.optString(StringDecoder.decode("", ""));
                stickerItem.cover = stickerObject.optString(StringDecoder.decode("", ""));
                stickerItem.url = stickerObject.optString(StringDecoder.decode("", ""));
                stickerItem.label = stickerObject.optString(StringDecoder.decode("", ""));
                stickerItem.summary = stickerObject.optString(StringDecoder.decode("", ""));
                stickerItem.ratio = (float) stickerObject.optDouble(StringDecoder.decode("", ""));
                stickerItem.scale = (float) stickerObject.optDouble(StringDecoder.decode("", ""));
                stickerItem.duration = stickerObject.optInt(StringDecoder.decode("", ""));
                stickerItem.count = stickerObject.optInt(StringDecoder.decode("", ""));
                stickerDataList.add(stickerItem);
            }
        }

    }

    /**
     * Joins each item's toString with a decoded separator between neighbours and none after the
     * last, so three items give a, sep, b, sep, c; a null or empty list gives an empty string.
     */
    private String getChildString() {
        if (stickerDataList == null || stickerDataList.size() == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        int numItems = stickerDataList.size();
        for (int i = 0; i < numItems; i++) {
            PayloadModel item = stickerDataList.get(i);
            String val = item.toString();
            buffer.append(val);
            if (i < numItems - 1) {
                buffer.append(StringDecoder.decode("", ""));
            }
        }
        return buffer.toString();
    }

    public List<PayloadModel> getStickerDataList() {
        return stickerDataList;
    }

    @Override
    public String toString() {
        // A null list prints a fixed decoded text instead of the joined items.
        if (stickerDataList == null) {
            return StringDecoder.decode("", "");
        }
        return ChatHelper.appendStringsAndSuffix(new StringBuilder()
                        .append(StringDecoder.decode("", "")),
                getChildString(), "", "");
    }
}
