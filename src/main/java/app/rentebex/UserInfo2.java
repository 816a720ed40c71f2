/*
 * Parses a JSON object into ten string fields. It returns null for a null object or if any read
 * throws. Getters expose the fields under dialog and page names, and fieldC is shared by two
 * getters.
 */
package app.rentebex;

import util.strings.StringDecoder;

import org.json.JSONObject;

public final class UserInfo2 {

    public String fieldA;
    public String fieldB;
    public String fieldC;
    public String fieldD;
    public String fieldE;
    public String fieldF;
    public String fieldG;
    public String fieldH;
    public String fieldI;
    public String fieldJ;

    public static final UserInfo2 parse(JSONObject s) {
        if (s == null) {
            return null;
        }

        try {
            UserInfo2 info = new UserInfo2();
            // optString returns a default instead of throwing when a key is absent, so missing
            // keys do not abort the parse.
            info.fieldA = s.optString(StringDecoder.decode("", ""));
            info.fieldB = s.optString(StringDecoder.decode("", ""));
            info.fieldC = s.optString(StringDecoder.decode("", ""));
            info.fieldD = s.optString(StringDecoder.decode("", ""));
            info.fieldE = s.optString(StringDecoder.decode("", ""));
            info.fieldF = s.optString(StringDecoder.decode("", ""));
            info.fieldG = s.optString(StringDecoder.decode("", ""));
            info.fieldH = s.optString(StringDecoder.decode("", ""));
            info.fieldI = s.optString(StringDecoder.decode("", ""));
            info.fieldJ = s.optString(StringDecoder.decode("", ""));
            return info;
        } catch (Exception e) {}
        return null;
    }

    // The texts the reward and detail dialogs show, in field order.
    public String getTitle() { return fieldA; }
    public String getSubtitle() { return fieldB; }
    public String getDescription() { return fieldC; }
    public String getActionText() { return fieldD; }
    public String getDetailTitle() { return fieldE; }
    public String getDetailContent() { return fieldF; }
    // The monster-fight page's names: its two side titles and the same description.
    public String getFirstTitle() { return fieldG; }
    public String getSecondTitle() { return fieldH; }
    /**
     * Returns the same fieldC value as getDescription.
     */
    public String getDescriptionText() { return fieldC; }
}
