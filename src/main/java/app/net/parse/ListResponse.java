/*
 * Turns a JSON reply into a total plus a list of named, ranked items. The reply's result field
 * holds a second JSON document as a string. parse never throws on bad JSON: it returns whatever it
 * managed to fill. ListItem.getText picks which name to show from two remote config flags.
 */
package app.net.parse;

import util.strings.StringDecoder;
import app.config10.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListResponse {

    public int total;
    public List<ListItem> items;

    public static class ListItem {
        public String id;
        public String name;
        public String nameAlt;
        public String nameEn;
        public String nameOther;
        public int rank;

        /**
         * Picks a name from two flags. Mic on and notice off gives nameEn. Mic off and notice on
         * gives nameAlt. Both on or both off falls through to name.
         */
        public String getText() {
            boolean bMic = RemoteConfig.isMicEnabled();
            boolean bNotice = RemoteConfig.isNoticeEnabled();
            if (bMic) {
                if (!bNotice) {
                    return nameEn;
                }
            } else if (bNotice) {
                return nameAlt;
            }
            return name;
        }
    }


    public static ListResponse parse(String json) {
        ListResponse listResponse = new ListResponse();
        // An empty string skips all parsing, so the result has total 0 and items null.
        if (!json.isEmpty()) {
            try {
                JSONObject data = new JSONObject(json);
                // getString throws if the key is missing. The catch below then leaves total 0 and
                // items null.
                String strResult = data.getString(StringDecoder.decode("", ""));
                if (strResult != null) {
                    // The result field is itself JSON text, so it is parsed again to reach the
                    // total and the list.
                    JSONObject obj = new JSONObject(strResult);
                    listResponse.total = obj.optInt(StringDecoder.decode("", ""), 0);
                    obj.optString(StringDecoder.decode("", ""), "");
                    JSONArray list = obj.optJSONArray(StringDecoder.decode("", ""));
                    // items is created only after the inner object parses, so callers see null
                    // rather than an empty list on the early failures above.
                    listResponse.items = new ArrayList();
                    if (list != null) {
                        int i = 0;
                        while (true) {
                            if (i >= list.length()) {
                                break;
                            }
                            // Entries that are not JSON objects give null here and are skipped
                            // without stopping the loop. Example: an array of [obj, 5, obj] yields
                            // two items.
                            JSONObject item = list.optJSONObject(i);
                            if (item != null) {
                                ListItem ListItem = new ListItem();
                                item.optInt(StringDecoder.decode("", ""), 0);
                                item.optInt(StringDecoder.decode("", ""), 0);
                                ListItem.id = item.optString(StringDecoder.decode("", ""), "");
                                item.optString(StringDecoder.decode("", ""), "");
                                ListItem.name = item.optString(StringDecoder.decode("", ""), "");
                                ListItem.nameAlt = item.optString(StringDecoder.decode("", ""), "");
                                ListItem.nameEn = item.optString(StringDecoder.decode("", ""), "");
                                ListItem.nameOther = item.optString(StringDecoder.decode("", ""), "");
                                ListItem.rank = item.optInt(StringDecoder.decode("", ""), 0);
                                item.optInt(StringDecoder.decode("", ""), 0);
                                listResponse.items.add(ListItem);
                            }
                            ++i;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return listResponse;
    }
}
