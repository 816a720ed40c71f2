/*
 * Plain mutable data holder for a media payload whose setters only assign fields. It can be
 * serialized to a JSONObject with one key per field, or rendered as a quoted text form that ends
 * with a brace.
 */
package app.json.model;

import util.strings.StringDecoder;
import twitter4j.AppendUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayloadModel {
    public String title;
    public int duration;
    public String url;
    public String cover;
    public String summary;
    public int count;
    public String label;
    public float ratio;
    public float scale;

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Keys come from decoded strings. A JSONException from any put aborts the whole object and
     * returns null, so callers must handle null.
     */
    public JSONObject toJson() {
        try {
            JSONObject j = new JSONObject();
            j.put(StringDecoder.decode("", ""), this.title);
            j.put(StringDecoder.decode("", ""), this.duration);
            j.put(StringDecoder.decode("", ""), this.url);
            j.put(StringDecoder.decode("", ""), this.cover);
            j.put(StringDecoder.decode("", ""), this.summary);
            j.put(StringDecoder.decode("", ""), this.count);
            j.put(StringDecoder.decode("", ""), this.label);
            // JSONObject.put widens a float to double; a NaN or infinite ratio or scale throws
            // JSONException and leads to the null return.
            j.put(StringDecoder.decode("", ""), this.ratio);
            j.put(StringDecoder.decode("", ""), this.scale);
            return j;
        } catch (JSONException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * appendQuoted wraps strings in single quotes and duration goes through appendIntPair, while
     * count, ratio and scale are appended directly.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        AppendUtils.appendQuoted(sb, this.title, '\'', "", "");
        AppendUtils.appendIntPair(sb, this.duration, "", "");
        AppendUtils.appendQuoted(sb, this.url, '\'', "", "");
        AppendUtils.appendQuoted(sb, this.cover, '\'', "", "");
        AppendUtils.appendQuoted(sb, this.summary, '\'', "", "");
        sb.append(this.count).append('\'');
        sb.append(StringDecoder.decode("", ""));
        AppendUtils.appendQuoted(sb, this.label, '\'', "", "");
        // The text ends with a closing brace after scale.
        sb.append(this.ratio).append(StringDecoder.decode("", "")).append(this.scale).append('}');
        return sb.toString();
    }
}
