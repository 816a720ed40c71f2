/*
 * Queues one analytics report of a code for a channel, deduplicated by prefix, suffix and keyIndex
 * in Analytics' shared pending set. It then flushes the Analytics queue when that queue holds two
 * or more items or flush is true. A run with an empty channel, code or prefix returns before
 * anything is marked or queued.
 */
package app.util2;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import app.dispatch.ChatHelper;

public class ReportSender implements Runnable {
    public final int keyIndex;
    public final String tag;
    public final String channel;
    public final String code;
    public final String prefix;
    public final String suffix;
    public final boolean flush;
    
    public ReportSender(Analytics outer, int keyIndex, String tag, String channel, String code,
            String prefix, String suffix, boolean flush) {
        this.keyIndex = keyIndex;
        this.tag = tag;
        this.channel = channel;
        this.code = code;
        this.prefix = prefix;
        this.suffix = suffix;
        this.flush = flush;
    }

    @Override
    public void run() {
        String logTag = Analytics.tag;
        util.strings.StringDecoder.decode("", "");
        util.strings.StringDecoder.decode("", "");
        if (tag != null) {
            tag.toString();
        }
        if (TextUtils.isEmpty(channel)
                || TextUtils.isEmpty(code)
                || TextUtils.isEmpty(prefix)) {
            util.strings.StringDecoder.decode("", "");
            util.strings.StringDecoder.decode("", "");
            return;
        }
        // Suffix is not checked, and StringBuilder.append(null) adds "null". So prefix "p" with a
        // null suffix and keyIndex 4 gives "pnull4".
        String cacheKey = new StringBuilder(prefix).append(suffix)
                .append(keyIndex).toString();
        util.strings.StringDecoder.decode("", "");
        util.strings.StringDecoder.decode("", "");
        if (Analytics.pending == null) {
            Analytics.pending = Collections.synchronizedSet(new HashSet<String>());
        } else if (Analytics.pending.contains(cacheKey)) {
            util.strings.StringDecoder.decode("", "");
            util.strings.StringDecoder.decode("", "");
            util.strings.StringDecoder.decode("", "");
            return;
        }
        // Marked before queueing and not cleared here, so a later task with the same key returns
        // early.
        Analytics.pending.add(cacheKey);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(util.strings.StringDecoder.decode("", ""), channel);
        params.put(util.strings.StringDecoder.decode("", ""),
                Analytics.getSessionId());
        String key = ChatHelper.putStringAndIntAndBuild(1, params, util.strings.StringDecoder.decode("", ""), "", "");
        // The code goes under a key built through ChatHelper from keyIndex, the same way SendTask
        // uses its type.
        params.put(ChatHelper.putStringAndIntAndBuild(keyIndex, params, key, "", ""), code);
        Analytics.enqueue(Analytics.endpoints.defaultUrl, params);
        if (tag != null) {
            tag.toString();
        }
        util.strings.StringDecoder.decode("", "");
        Analytics.queuedItems.size();
        
        // A single queued item waits unless flush is set. With flush false, the second queued item
        // triggers Analytics.flush, which receives tag.
        if (Analytics.queuedItems.size() >= 2
                || flush) {
            util.strings.StringDecoder.decode("", "");
            Analytics.flush(tag);
        }
    }
}
