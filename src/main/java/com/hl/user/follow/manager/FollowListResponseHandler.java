/*
 * Parses a JSON reply into a ContactListItem and hands it to a FollowDataManager. onResult reads a
 * status code, a switch value, a tag and an array of entries. The array is deduplicated with
 * HomePageApi.dedupeByKey, turned into GameItems, and each item is wrapped in its own FeedSection.
 * An enabled item is posted to the manager's handler as a SwitchTask; a disabled item, or the null
 * left by a failed parse, goes straight to deliverResult.
 */
package com.hl.user.follow.manager;

import android.text.TextUtils;

import app.adapter.SwitchTask;

import app.listener2.JsonCallback;

import app.model14.ContactListItem;

import feed.FeedSection;

import org.json.JSONArray;
import org.json.JSONObject;

import live.room.GameItem;

import app.ui7.HomePageApi;

public class FollowListResponseHandler implements JsonCallback {
    public final FollowDataManager dataManager; // 解析结果交给该管理器

    public FollowListResponseHandler(FollowDataManager manager) {
        this.dataManager = manager;
    }

    @Override
    public void onJsonResult(JSONObject json) {
        // Ignores the given JSON and calls onResult with code 5, which leaves ret null. Parsing
        // then fails inside the try, and deliverResult receives null.
        onResult(5, null);
    }

    @Override
    public void onResult(int result, Object data) {
        ContactListItem item = null;
        String ret = null;
        // Only result 1 with a JSONObject payload yields text. Every other case leaves ret null,
        // so the JSONObject constructor throws, the catch swallows it, and item stays null.
        if (result == 1) {
            if (data instanceof JSONObject) {
                ret = ((JSONObject) data).toString();
            }
        }

        try {
            JSONObject object = new JSONObject(ret);
            // Only status 200 builds an item; any other code leaves item null and goes to
            // deliverResult.
            if (object.optInt(util.strings.StringDecoder.a("", "")) == 200) {
                JSONObject dataJson = object.getJSONObject(util.strings.StringDecoder.a("", ""));
                ContactListItem parsed = new ContactListItem();
                parsed.key = util.strings.StringDecoder.a("", "");
                String listTag = dataJson.optString(util.strings.StringDecoder.a("", ""));
                String switchValue = dataJson.optString(util.strings.StringDecoder.a("", ""));
                // optString never returns null, so enabled is false only when the value equals the
                // StringDecoder.a string; a missing key gives an empty string.
                if (switchValue != null) {
                    parsed.enabled = !TextUtils.equals(util.strings.StringDecoder.a("", ""), switchValue);
                } else {
                    parsed.enabled = false;
                }
                JSONArray array = dataJson.optJSONArray(util.strings.StringDecoder.a("", ""));
                if (array != null && array.length() > 0) {
                    JSONArray list = HomePageApi.dedupeByKey(array);
                    for (int i = 0; i < list.length(); i++) {
                        // Entries for which GameItem.fromJson returns null are skipped. Each kept
                        // entry becomes a one-item section of view type 1, in list order.
                        GameItem gameItem = GameItem.fromJson(list.getJSONObject(i));
                        if (gameItem != null) {
                            gameItem.sourceTag = listTag;
                            FeedSection section = new FeedSection();
                            section.viewType = 1;
                            section.items.add(gameItem);
                            parsed.sections.add(section);
                        }
                    }
                }
                item = parsed;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 可切换时交给 SwitchTask 处理，否则直接回调结果
        if (item != null && item.enabled) {
            dataManager.handler.post(new SwitchTask(this, item, 14));
        } else {
            dataManager.deliverResult(true, item);
        }
    }

}
