/*
 * Builds, from one JSON answer, the ordered list of ranked entries and the viewer's own entry,
 * each parsed by AlveRelInfoData.
 */
package com.valnelor.video.chat.presenter.alverel.bean;

import util.strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The scene rank answer: the ranked users and the viewer's own rank. */
public class AlveRelInfoBean {

    /**
     * Final and never null; it stays empty when the answer has no list.
     */
    public final List<AlveRelInfoData> rankList = new ArrayList<>();
    /**
     * Null whenever the answer has no own-rank object.
     */
    public AlveRelInfoData myRank;

    public AlveRelInfoBean(JSONObject obj) {
        // A null answer gives an empty list and a null own rank.
        if (obj == null) {
            return;
        }
        JSONArray list = obj.optJSONArray(StringDecoder.decode("", ""));
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so the list can be shorter than
                // the array while keeping its order.
                if (item != null) {
                    rankList.add(new AlveRelInfoData(item));
                }
            }
        }
        JSONObject mine = obj.optJSONObject(StringDecoder.decode("", ""));
        if (mine != null) {
            myRank = new AlveRelInfoData(mine);
        }
    }
}
