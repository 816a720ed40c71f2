/*
 * Carries one message from Unity to native code: raw JSON, an optional key, the callback name in
 * path and the callback object. toString starts with a combined prefix, passes each string field
 * with a single-quote character to c_2.t, then appends the callback and a closing brace.
 */
package unity.bridge;

import app.lang.KeyCombiner;

import twitter4j.c_2;

public class BridgeMessage {
    public BridgeMessage(String j, String k, String p, Object c) {
        this.json = j;
        this.key = k;
        this.path = p;
        this.callback = c;
    }

    public String json;
    public String key;
    public String path;
    /**
     * Holds either a message or a request callback depending on which entry point built it.
     */
    public Object callback;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(KeyCombiner.combine("",""));
        c_2.t(builder, json,'\'',"","");
        c_2.t(builder, key,'\'',"","");
        c_2.t(builder, path,'\'',"","");
        builder.append(callback).append('}');
        return builder.toString();
    }
}
