/*
 * Counts retries, successes, failures and skips, records byte totals and elapsed time, and lists
 * all of them in toString.
 */
package app.chat.model;

import app.dispatch.ChatHelper;
import app.text.TextCodec;

public class StatsInfo {

    public int retryCount;
    public int successCount;
    public int failCount;
    public int skipCount;

    public long totalBytes;
    public long usedBytes;
    public long elapsedMs;

    @Override
    public String toString() {
        // Each field is appended through a ChatHelper helper in declaration order. elapsedMs goes
        // to the last helper along with the closing '}'.
        StringBuilder sb = new StringBuilder();
        sb.append(TextCodec.decode("", ""));
        ChatHelper.appendIntAndKey(sb, retryCount, "", "");
        ChatHelper.appendIntAndKey(sb, successCount, "", "");
        ChatHelper.appendIntAndKey(sb, failCount, "", "");
        ChatHelper.appendIntAndKey(sb, skipCount, "", "");
        ChatHelper.appendLongAndKey(sb, totalBytes, "", "");
        ChatHelper.appendLongAndKey(sb, usedBytes, "", "");
        return ChatHelper.appendLongAndSuffix(sb, elapsedMs, '}');
    }
}
