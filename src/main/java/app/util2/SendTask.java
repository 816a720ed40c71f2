/*
 * Posts an analytics report naming a user. It is skipped when uid, name or content is empty, or
 * when the same channel, content and type were already marked in Analytics' shared pending set.
 * The name goes under a ChatHelper key built from type, and the map is encoded and posted at once
 * rather than queued.
 */
package app.util2;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import app.dispatch.ChatHelper;

public class SendTask implements Runnable {
    public final String uid;
    public final String name;
    public final String channel;
    public final int type;
    public final String source;
    public final String content;

    public SendTask(String source, String uid, String name, String content, String channel,
            int type) {
        this.source = source;
        this.uid = uid;
        this.name = name;
        this.content = content;
        this.channel = channel;
        this.type = type;
    }

    @Override
    public void run() {
        String logTag = Analytics.tag;
        util.strings.StringDecoder.decode("", "");
        if (source != null) {
            source.toString();
        }
        if (TextUtils.isEmpty(uid)
                || TextUtils.isEmpty(name)
                || TextUtils.isEmpty(content)) {
            util.strings.StringDecoder.decode("", "");
            util.strings.StringDecoder.decode("", "");
            return;
        }
        // String concatenation turns a null channel into "null". So channel "c", content "x" and
        // type 2 give "cx2", and a null channel gives "nullx2".
        String cacheKey = channel + content + type;

        if (Analytics.pending == null) {
            Analytics.pending = Collections.synchronizedSet(new HashSet<String>());
        } else if (Analytics.pending.contains(cacheKey)) {
            util.strings.StringDecoder.decode("", "");
            return;
        }
        // Added only after the duplicate check passes and not removed here, so a repeat with the
        // same key returns early.
        Analytics.pending.add(cacheKey);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(util.strings.StringDecoder.decode("", ""), uid);
        params.put(util.strings.StringDecoder.decode("", ""),
                Analytics.getSessionId());
        String key = ChatHelper.putStringAndIntAndBuild(1, params, util.strings.StringDecoder.decode("", ""), "", "");
        params.put(ChatHelper.putStringAndIntAndBuild(type, params, key, "", ""), name);

        Analytics.post(Analytics.encode(params, 1), 1);
    }
}
