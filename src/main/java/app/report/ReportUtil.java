/*
 * Builds statistics events. withPrefix and join format values for reporting. The two report
 * methods fill a named StatsReporter with upload outcome fields, the current user id and a device
 * string, then call prepare. Null string arguments are sent as empty strings, so every event
 * carries the same keys.
 */
package app.report;

import android.text.TextUtils;

import analytics.StatsReporter;

import topicmodel.Item;
import app.net3.UserManager;
import util.strings.StringDecoder;

import java.util.List;

/**
 * 事件上报封装
 */
public class ReportUtil {

    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * 缺少前缀时补上前缀
     */
    public static String withPrefix(String s) {
        // Null and empty input both give an empty string, never a bare prefix.
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        // Input that already has the prefix comes back unchanged, so applying this twice does not
        // double it.
        if (s.startsWith(StringDecoder.decode("", ""))) {
            return s;
        }
        return StringDecoder.decode("", "").concat(s);
    }

    /**
     * Puts the separator only between item ids: ids a, b, c give a, separator, b, separator, c,
     * which is two separators for three items. A null or empty list gives an empty string.
     */
    public static String join(List<Item> list) {
        if (list == null) {
            return "";
        }
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            Item item = list.get(i);
            ret.append(item.id);
            if (i != list.size() - 1) {
                ret.append(StringDecoder.decode("", ""));
            }
        }
        return ret.toString();
    }

    public static void reportUpload(int code, int mode, String upload,
                                    String prompt, int resultCode, int retCode, String device) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        // Integer fields go straight into params, while string fields go through add.
        reporter.params.put(StringDecoder.decode("", ""), code);
        reporter.params.put(StringDecoder.decode("", ""), mode);
        reporter.add(StringDecoder.decode("", ""), upload == null ? "" : upload);
        reporter.add(StringDecoder.decode("", ""), prompt == null ? "" : prompt);
        reporter.params.put(StringDecoder.decode("", ""), resultCode);
        reporter.params.put(StringDecoder.decode("", ""), retCode);
        String userIdKey = StringDecoder.decode("", "");
        // Read at call time, and sent as empty when null.
        String userId = UserManager.instance.getUserId();
        reporter.add(userIdKey, userId == null ? "" : userId);
        reporter.add(StringDecoder.decode("", ""), device == null ? "" : device);
        // Called last, after every field has been set.
        reporter.prepare();
    }

    /**
     * Sends the same fields as reportUpload except mode, plus a byte flag stored in params;
     * FLAG_NONE is 0.
     */
    public static void reportUploadDetail(int code, String upload,
                                          String prompt, int resultCode, int retCode, String device, byte flag) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        reporter.params.put(StringDecoder.decode("", ""), code);
        reporter.add(StringDecoder.decode("", ""), upload == null ? "" : upload);
        reporter.add(StringDecoder.decode("", ""), prompt == null ? "" : prompt);
        reporter.params.put(StringDecoder.decode("", ""), resultCode);
        reporter.params.put(StringDecoder.decode("", ""), retCode);
        String userIdKey = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        reporter.add(userIdKey, userId == null ? "" : userId);
        reporter.add(StringDecoder.decode("", ""), device == null ? "" : device);
        reporter.params.put(StringDecoder.decode("", ""), flag);
        reporter.prepare();
    }
}
