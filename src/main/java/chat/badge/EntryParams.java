/*
 * Request object whose query string comes from a list of name/number pairs, with a fixed path.
 * getExtraParams turns the list into a map of strings and passes it to ChatUtils.buildQueryString.
 * The body params are null, and parseResponse reads nothing from the response.
 */
package chat.badge;

import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntryParams extends ApiManager.BaseRequest {
    public List<Map.Entry<String,Integer>> items;

    public EntryParams(List<Map.Entry<String, Integer>> items) {
        super(false);
        this.items = items;
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> map = new HashMap<>();
        // Each Integer is turned into text by string concatenation. If a key repeats, the later
        // entry overwrites the earlier one, and HashMap keeps no order, so the order of the pairs
        // in the query string is not tied to the list order.
        for(Map.Entry<String, Integer> entry : this.items){
            map.put(entry.getKey(), entry.getValue()+"");
        }
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        return 0;
    }
}
