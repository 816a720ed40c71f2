/*
 * Runnable that sends one analytics event carrying an id, data and a priority. It does nothing
 * when the id is null or empty.
 */
package app.util2;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.dispatch.ChatHelper;

import java.util.HashMap;

public class PostEventTask implements Runnable {
    public final String eventId;
    public final String eventData;
    public final int priority;

    public PostEventTask(Analytics dispatcher, String eventId2, String eventData2, int priority2) {
        this.eventId = eventId2;
        this.eventData = eventData2;
        this.priority = priority2;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.eventId)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode("", ""), this.eventId);
            params.put(StringDecoder.decode("", ""), this.eventData);
            // The key for the priority entry is the value returned by nested
            // ChatHelper.putStringAndIntAndBuild calls, which also receive the map.
            params.put(ChatHelper.putStringAndIntAndBuild(30, params, ChatHelper.putStringAndIntAndBuild(1, params, StringDecoder.decode("", ""), "", ""), "", ""), Integer.valueOf(this.priority));
            Analytics.send(Analytics.encodeParams(params, 1), 1);
        }
    }
}
