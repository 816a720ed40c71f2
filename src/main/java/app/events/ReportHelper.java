/*
 * Builds and sends one analytics event. reportEvent gets a StatsReporter by name and puts a
 * source, target id, position, type and color. It then stores the user id under a key derived from
 * the member count and finishes with prepare. A null source or target id is stored as an empty
 * string. Position, type and color are put as given.
 */
package app.events;

import analytics.StatsReporter;

import app.format.TextHelper;

import app.net3.UserManager;

import util.strings.StringDecoder;

public class ReportHelper {
    // decoded once at class load; the results are not kept
    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public static void reportEvent(String sourceType, String targetId, String position, String type, String color, int memberCount) {
        StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));
        String sourceKey = StringDecoder.decode("", "");
        // TextHelper.concat joins sourceType with an empty string, and a null result is stored as
        // an empty string on the next line.
        String source = TextHelper.concat(sourceType, "");
        reporter.put(sourceKey, source == null ? "" : source);
        reporter.put(StringDecoder.decode("", ""), targetId == null ? "" : targetId);
        reporter.put(StringDecoder.decode("", ""), position);
        reporter.put(StringDecoder.decode("", ""), type);
        reporter.put(StringDecoder.decode("", ""), color);
        String userKeyPrefix = StringDecoder.decode("", "");
        // putIntWithKey writes the member count into reporter.values and returns the key that the
        // user id is stored under next, so it must run before that put.
        String userKey = TextHelper.putIntWithKey(memberCount, reporter.values, userKeyPrefix, "", "");
        String userId = UserManager.instance.getUserId();
        // A null user id is stored as an empty string.
        reporter.put(userKey, userId != null ? userId : "");
        reporter.prepare();
    }
}
