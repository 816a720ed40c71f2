/*
 * Sends one analytics report for a user and name. It is skipped when a field is empty or when the
 * same content and index were already marked. The content+index key goes into Analytics' shared
 * pending set, which is created on first use. The parameters are then wrapped in a one-item queue,
 * encoded and posted.
 */
package app.util2;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import app.dispatch.ChatHelper;

public class QueuedSendTask implements Runnable {
    public final String uid;
    public final String name;
    public final String content;
    public final int index;
    public final String source;

    public QueuedSendTask(Analytics outer, String source, String uid, String name,
                   String content, int index) {
        this.source = source;
        this.uid = uid;
        this.name = name;
        this.content = content;
        this.index = index;
    }

    @Override
    public void run() {
        String logTag = Analytics.tag;
        util.strings.StringDecoder.decode("", "");
        if (source != null) {
            source.toString();
        }
        // Any empty uid, name or content ends the task before the key is marked, so the same pair
        // is not blocked later.
        if (TextUtils.isEmpty(uid)
                || TextUtils.isEmpty(name)
                || TextUtils.isEmpty(content)) {
            util.strings.StringDecoder.decode("", "");
            util.strings.StringDecoder.decode("", "");
            return;
        }
        // For example, content "abc" with index 3 gives the key "abc3".
        String cacheKey = new StringBuilder(content).append(index).toString();

        // The first run creates the shared synchronized set. The key is added only after the
        // duplicate check and is not removed here, so a later task with the same content and index
        // returns early.
        if (Analytics.pending == null) {
            Analytics.pending = Collections.synchronizedSet(new HashSet<String>());
        } else if (Analytics.pending.contains(cacheKey)) {
            util.strings.StringDecoder.decode("", "");
            return;
        }
        Analytics.pending.add(cacheKey);
        HashMap<Object, Object> params = new HashMap<Object, Object>();
        params.put(util.strings.StringDecoder.decode("", ""), uid);
        params.put(util.strings.StringDecoder.decode("", ""), Analytics.getSessionId());
        // The key for the name is built in two steps through ChatHelper, first with 1 and then
        // with index.
        String key = ChatHelper.putStringAndIntAndBuild(1, params, util.strings.StringDecoder.decode("", ""), "", "");
        params.put(ChatHelper.putStringAndIntAndBuild(index, params, key, "", ""), name);

        Queue<Map<Object, Object>> queue = new LinkedBlockingQueue<Map<Object, Object>>();
        queue.add (params);
        if (source != null) {
            source.toString();
        }
        util.strings.StringDecoder.decode("", "");
        queue.size();
        // An empty string is passed when source is null.
        Analytics.post(Analytics.encodeQueue(queue, 1, source != null ? source : ""), 1);
    }
}
