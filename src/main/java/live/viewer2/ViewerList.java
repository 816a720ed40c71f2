/*
 * Turns a JSON object holding an array of viewer objects into a ViewerList of ViewerInfo entries.
 * Each element's fields are read with org.json's opt methods, so missing keys give defaults
 * instead of exceptions. Nested objects are handed to BadgeStyle.parse, VipLevelInfo and
 * NameTailLightBean.fromJson.
 */
package live.viewer2;

import app.net3.BadgeStyle;
import util.strings.StringDecoder;

import com.tallavik.immsgmodel.BaseContent;
import com.tallavik.immsgmodel.NameTailLightBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;


public class ViewerList {
    /**
     * parse overwrites this initial list.
     */
    public List<ViewerInfo> items = new ArrayList<ViewerInfo>();

    public static ViewerList parse(JSONObject obj) {
        ViewerList viewerList = new ViewerList();
        List<ViewerInfo> list = new ArrayList<ViewerInfo>();
        // A missing or empty array yields an empty items list, never null.
        JSONArray array = obj.optJSONArray(StringDecoder.decode("", ""));
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                ViewerInfo vi = new ViewerInfo();
                JSONObject subObj = array.optJSONObject(i);
                // A non-object element still adds a ViewerInfo with default fields, so items keeps
                // one entry per array element.
                if (subObj != null) {
                    // optString returns "" and optInt 0 for absent keys, so these fields are never
                    // null.
                    vi.roomId = subObj.optString(StringDecoder.decode("", ""));
                    vi.uid = subObj.optString(StringDecoder.decode("", ""));
                    vi.tailText = subObj.optString(StringDecoder.decode("", ""));
                    vi.level = subObj.optInt(StringDecoder.decode("", ""));
                    vi.score = subObj.optInt(StringDecoder.decode("", ""));
                    vi.state = subObj.optInt(StringDecoder.decode("", ""));
                    vi.cover = subObj.optString(StringDecoder.decode("", ""));
                    vi.name = subObj.optString(StringDecoder.decode("", ""));
                    // Any value but 1, including a missing one, gives false.
                    vi.vip = subObj.optInt(StringDecoder.decode("", "")) == 1;
                    vi.avatar = subObj.optString(StringDecoder.decode("", ""));
                    // BadgeStyle.parse is called even when the object is absent, and then receives
                    // null.
                    vi.badge = BadgeStyle.parse(subObj.optJSONObject(StringDecoder.decode("", "")));
                    JSONObject vipObj = subObj.optJSONObject(StringDecoder.decode("", ""));
                    // vipLevelInfo stays null when the nested object is missing.
                    if (vipObj != null) {
                        vi.vipLevelInfo = new BaseContent.VipLevelInfo(vipObj);
                    }
                    vi.extra = subObj.optString(StringDecoder.decode("", ""));
                    JSONObject nameTailLightObject = subObj.optJSONObject(StringDecoder.decode("", ""));
                    // fromJson receives null when the key is absent.
                    vi.nameTailLight = NameTailLightBean.fromJson(nameTailLightObject);
                }
                list.add(vi);
            }
        }
        viewerList.items = list;
        return viewerList;
    }
}
