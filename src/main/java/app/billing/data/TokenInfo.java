/*
 * Plain data holder for a token's id, name and value, whose string form is assembled from all
 * three fields through helper calls.
 */
package app.billing.data;

import app.dispatch.ChatHelper;
import app.lang.KeyCombiner;

public class TokenInfo {
    public String id;
    public String name;
    public String value;

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append(KeyCombiner.combine("", ""));
        twitter4j.c_2.t(s, id, '\'', "", "");
        twitter4j.c_2.t(s, name, '\'', "", "");
        return ChatHelper.appendStringAndChars(s, value, '\'', '}');
    }
}
