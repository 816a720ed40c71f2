/*
 * Fetches the playground list as a signed request whose query carries the SDK's common parameters.
 * A JSON response is turned into a PlaygroundListResult and stored in the inherited body field.
 * parseResponse does this through parseItems, which reads each entry's fields, avatars, colors and
 * extras. It then keeps only the entry types the list supports. An empty body yields 2 and every
 * other body yields 1, including one that fails to parse.
 */
package com.hl.game.playground;

import android.graphics.Color;
import android.text.TextUtils;

import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import gameplay.PlaygroundEntry;
import app.net3.ApiManager;

import com.hl.live.utils.CommonsSDK;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaygroundListRequest extends ApiManager.BaseRequest {
    public PlaygroundListRequest(Callback listener) {
        super(true);
        // Keeps the callback that the base request reports the outcome to.
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        StringBuilder url = new StringBuilder();
        return VcallUtils.appendPath(url, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // No form parameters are sent; the request data travels through getExtraParams instead.
        return new HashMap<>();
    }

    @Override
    public String getExtraParams() {
        // A fresh map is filled on each call, so building the query never writes into the
        // common-parameter map itself.
        HashMap<String, String> params = new HashMap<>();
        params.putAll(CommonsSDK.getCommonParams());
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String body) {
        // 空响应返回 2，否则返回 1
        if (TextUtils.isEmpty(body)) {
            return 2;
        } else {
            // A malformed body is only logged; the method still returns 1 and leaves body
            // unchanged.
            try {
                JSONObject json = new JSONObject(body);
                // If the root key is missing or holds no object, this is null and parseItems then
                // yields a result whose items are null.
                JSONObject rootObj = json.optJSONObject(StringDecoder.decode("", ""));
                PlaygroundListResult result = new PlaygroundListResult();
                result.items = parseItems(rootObj);
                this.body = result;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return 1;
    }

    public static class PlaygroundListResult {
        public ArrayList<PlaygroundItem> items;

    }

    /**
     * Returns null for a null object and for a missing or empty array. Otherwise it returns a list
     * that may still be empty once unsupported types are filtered out.
     */
    public final ArrayList<PlaygroundItem> parseItems(JSONObject json) {
        if (null == json) {
            return null;
        }
        JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
        if (array != null) {
            int length = array.length();
            if (length > 0) {
                // Sized for every entry, though non-object and filtered entries never reach it.
                ArrayList<PlaygroundItem> list = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    JSONObject obj = array.optJSONObject(i);
                    // Array slots that are not JSON objects produce no item and are skipped.
                    PlaygroundItem item = null == obj ? null : new PlaygroundItem();
                    if (item != null) {
                        // Missing numeric keys read as 0 and missing text keys as an empty string,
                        // so absent fields never throw here.
                        item.rank = obj.optInt(StringDecoder.decode("", ""));
                        item.type = obj.optInt(StringDecoder.decode("", ""));
                        item.title = obj.optString(StringDecoder.decode("", ""));
                        item.count = obj.optInt(StringDecoder.decode("", ""));
                        item.description = obj.optString(StringDecoder.decode("", ""));
                        item.subtitle = obj.optString(StringDecoder.decode("", ""));
                        item.gameCode = obj.optInt(StringDecoder.decode("", ""));
                        item.appUrl = obj.optString(StringDecoder.decode("", ""));
                        JSONArray players = obj.optJSONArray(StringDecoder.decode("", ""));
                        // avatars stays null unless the array has at least one element;
                        // PlaygroundPlayerView.setData checks for both null and empty.
                        if (players != null && players.length() > 0) {
                            ArrayList<PlaygroundItem.PlaygroundAvatar> avatars = new ArrayList<>();
                            for (int j = 0; j < players.length(); j++) {
                                JSONObject avatarObj = players.optJSONObject(j);
                                String avatar = avatarObj.optString(StringDecoder.decode("", ""));
                                String name = avatarObj.optString(StringDecoder.decode("", ""));
                                // The name is read and passed along, but PlaygroundAvatar keeps
                                // only the url.
                                avatars.add(new PlaygroundItem.PlaygroundAvatar(avatar, name));
                            }
                            item.avatars = avatars;
                        }

                        // Color.parseColor throws on an unrecognised string. Because the whole
                        // loop sits inside this try, one bad entry drops the entire colors list,
                        // while the item itself is still kept.
                        try {
                            JSONArray colorArray = obj.optJSONArray(StringDecoder.decode("", ""));
                            if (colorArray != null && colorArray.length() > 0) {
                                ArrayList<Integer> colors = new ArrayList<>();
                                for (int c = 0; c < colorArray.length(); c++) {
                                    colors.add(Color.parseColor(colorArray.optString(c)));
                                }
                                item.colors = colors;
                            }
                        } catch (Exception e) {
                            //ignore
                        }
                        //解析玩法数据
                        try {
                            // As with colors, a failure in any one entry leaves extras null for
                            // this item without dropping the item.
                            JSONArray extrasArray = obj.optJSONArray(StringDecoder.decode("", ""));
                            if (extrasArray != null && extrasArray.length() > 0) {
                                ArrayList<PlaygroundEntry> extras = new ArrayList<>();
                                for (int c = 0; c < extrasArray.length(); c++) {
                                    JSONObject o = extrasArray.optJSONObject(c);
                                    String desc = o.optString(StringDecoder.decode("", ""));
                                    String icon = o.optString(StringDecoder.decode("", ""));
                                    String name = o.optString(StringDecoder.decode("", ""));
                                    String rule = o.optString(StringDecoder.decode("", ""));
                                    String tag = o.optString(StringDecoder.decode("", ""));
                                    extras.add(new PlaygroundEntry(desc, icon, name, rule, tag));
                                }
                                item.extras = extras;
                            }
                        } catch (Exception e) {
                        }

                    }

                    if (item != null) {
                        // Only types 2, 1001, 6 and 9 are listed. For example, entries of types 2,
                        // 5 and 1001 give a two-item list. An entry with no type key reads as 0
                        // and is dropped.
                        boolean accept = item.type == 2 || item.type == 1001
                                || item.type == 6 || item.type == 9;
                        if (accept) {
                            list.add(item);
                        }
                    }
                }
                // May be empty when every entry was filtered out.
                return list;
            }
        }
        return null;
    }

}
