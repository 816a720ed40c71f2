/*
 * Builds a MessageModel from a JSON object using lenient opt reads, so absent keys give defaults
 * instead of exceptions: type falls back to -100, count to 0 and strings to empty. The tag and
 * option arrays are copied only when present and non-empty, otherwise those fields stay null, and
 * getTagAt reads the tag list with bounds checks.
 */
package chat2;

import com.tallavik.immsgmodel.MessageFlowHideBean;

import app.codec.TextHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageModel {
    public int type;
    public int count;
    public int baseCount = 0;
    public ArrayList<String> tags;
    public String subject;
    public String[] options;
    public String hint;
    public String note;
    public String footer;
    public MessageFlowHideBean flowBean;
    // the nobility resource's name and url (app.liveroom.NobilityManager copies them into the user's NobilityResourceInfo)
    public String resourceName;
    public String resourceUrl;

    public static MessageModel parse(JSONObject json) {
        // A null object yields null rather than an empty model, so callers must check the result.
        if (json == null) return null;
        MessageModel data = new MessageModel();
        json.optString(TextHelper.combine("", ""));
        data.type = json.optInt(TextHelper.combine("", ""), -100);
        data.count = json.optInt(TextHelper.combine("", ""), 0);
        // For types 15 and 3 the first count is kept in baseCount and count is read again from
        // another key, defaulting to the first value: if only the first key holds 7, both fields
        // end up 7.
        if(data.type==15||data.type==3){
            data.baseCount = data.count;
            data.count = json.optInt(TextHelper.combine("", ""), data.count);
        }
        JSONArray tagArray = json.optJSONArray(TextHelper.combine("", ""));
        if (tagArray != null && tagArray.length() > 0) {
            int len = tagArray.length();
            data.tags = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                data.tags.add(tagArray.optString(i));
            }
        }
        data.subject = json.optString(TextHelper.combine("", ""));
        JSONArray options = json.optJSONArray(TextHelper.combine("", ""));
        if (options != null && options.length() > 0) {
            int len = options.length();
            data.options = new String[len];
            for (int i = 0; i < len; i++) {
                data.options[i] = options.optString(i);
            }
        }
        data.hint = json.optString(TextHelper.combine("", ""));
        data.note = json.optString(TextHelper.combine("", ""));
        data.footer = json.optString(TextHelper.combine("", ""));

        // A flow bean is attached to every parsed model, even when all three of its strings are
        // empty.
        MessageFlowHideBean mFlowBean = new MessageFlowHideBean();
        mFlowBean.subtitle = json.optString(TextHelper.combine("", ""));
        mFlowBean.content = json.optString(TextHelper.combine("", ""));
        mFlowBean.title = json.optString(TextHelper.combine("", ""));
        data.flowBean=mFlowBean;
        return data;
    }

    /**
     * Returns "" instead of throwing for a negative index, a null or empty list, or an index past
     * the end: with two tags, index 2 gives "".
     */
    public String getTagAt(int index) {
       if(index >= 0 && tags != null && !tags.isEmpty() && tags.size() > index){
           return tags.get(index);
       }else{
           return "";
       }
    }
}
