/*
 * Turns a JSON array into label groups. Each group has a title, a caption and its own list of
 * labels taken from a nested array.
 */
package app.data2;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LabelGroup {

    public String title;
    public String caption;
    public List<Label> labels;

    /**
     * Entries that are not objects are skipped. Groups and labels keep their array order, and an
     * empty array gives an empty list.
     */
    public static List<LabelGroup> parseList(JSONArray data) {
        int size = data.length();
        List<LabelGroup> lst = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            JSONObject item = data.optJSONObject(i);
            if (item != null) {
                LabelGroup model = new LabelGroup();
                model.title = item.optString(StringDecoder.decode("", ""));
                model.caption = item.optString(StringDecoder.decode("", ""));
                JSONArray labels = item.optJSONArray(StringDecoder.decode("", ""));
                // The list stays null, not empty, when the group has no nested array, so readers
                // of labels must handle null.
                List<Label> labelLst = null;
                if (labels != null) {
                    int the = labels.length();
                    labelLst = new ArrayList<>();
                    for (int j = 0; j < the; j++) {
                        Label label = new Label();
                        JSONObject labelObj = labels.optJSONObject(j);
                        // Label entries that are not objects are dropped. For example, a
                        // three-entry array with one plain string yields two labels.
                        if (labelObj != null) {
                            label.key = labelObj.optString(StringDecoder.decode("", ""));
                            label.value = labelObj.optString(StringDecoder.decode("", ""));
                            label.hint = labelObj.optString(StringDecoder.decode("", ""));
                            labelLst.add(label);
                        }
                    }
                }
                model.labels = labelLst;
                lst.add(model);
            }
        }
        return lst;
    }

}
