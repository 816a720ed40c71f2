/*
 * Builds an account from a JSON object and compares accounts by id alone. Each field is read with
 * a key from StringDecoder, and missing keys give optString's empty string or optInt's zero
 * instead of failing.
 */
package app.userlist2;

import org.json.JSONObject;

import util.strings.StringDecoder;

public class Account2 {

    public String id;
    public String name;
    public String avatar;
    public String note;
    public String email;
    public String phone;
    public int level;
    public boolean flagged = false;
    public boolean enabled;

    /**
     * Returns null when data is null or when any read throws. Otherwise it returns an account with
     * every field set.
     */
    public static Account2 parse(JSONObject data) {

        Account2 out = null;

        if(data == null)
            return out;

        try {
            out = new Account2();
            out.id = data.optString(StringDecoder.decode("", ""));
            out.name = data.optString(StringDecoder.decode("", ""));
            out.avatar = data.optString(StringDecoder.decode("", ""));
            data.optString(StringDecoder.decode("", ""));
            out.note = data.optString(StringDecoder.decode("", ""));
            out.email = data.optString(StringDecoder.decode("", ""));
            out.phone = data.optString(StringDecoder.decode("", ""));
            // flagged and enabled are true only when the stored number is exactly 1, so any other
            // value, including a missing key, gives false.
            out.flagged = data.optInt(StringDecoder.decode("", "")) == 1;
            out.level = data.optInt(StringDecoder.decode("", ""));
            out.enabled = data.optInt(StringDecoder.decode("", ""), 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
            out = null;
        }

        return out;
    }

    @Override
    public boolean equals(Object obj) {

        if(!(obj instanceof Account2))
            return false;

        Account2 account = (Account2) obj;

        // Equality rests only on id, so two accounts with the same id but different names are
        // equal. The other account's id must be non-null, or equals throws NullPointerException.
        return account.id.equals(this.id);
    }
}
