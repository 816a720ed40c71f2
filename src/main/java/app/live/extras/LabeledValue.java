/*
 * Maps a JSON object to a label string and a double value and returns null for a null object;
 * missing keys give the optString and optDouble defaults.
 */
package app.live.extras;

import org.json.JSONObject;

import util.strings.StringDecoder;

public class LabeledValue {
    public static LabeledValue parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        LabeledValue labeledValue = new LabeledValue();
        labeledValue.label = jsonObject.optString(StringDecoder.decode("", ""));
        labeledValue.value = jsonObject.optDouble(StringDecoder.decode("", ""));
        return labeledValue;
    }

    public String label;
    public double value;
}
