/*
 * Static URL and text helpers, plus thin request senders. resolveUrl joins a relative path onto a
 * base URL, and schemeOf classifies a URL by its leading letters into the scheme values that
 * resolveUrl accepts. isArabicText judges text direction from the first non-digit character.
 * logError writes to both AppRuntime and a file log, and sendPost and sendGet build request
 * objects and hand them to HttpManager. Two instances coexist: the eager sharedInstance and the
 * lazy instance from getInstance.
 */
package app.chat6;

import app.AppRuntime;
import app.codec.TextHelper;
import app.component.Component;
import util.strings.StringDecoder;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.request2.BindRequest;
import app.request2.GroupJoinRequest2;
import app.text.StringCipher;
import app.util2.RtlUtils;

import com.hl.common.http.HttpManager;

import org.json.JSONObject;

public class UrlHelper implements Callback, Component {

    public static UrlHelper instance;

    public static int requestMode = 1;
    public static final UrlHelper sharedInstance = new UrlHelper();

    /**
     * 将相对地址按 baseUrl 解析为完整地址
     */
    public static String resolveUrl(String url, short scheme, String baseUrl) {
        // absolute is 0 for scheme 0 and 1 for schemes 1 and 5; every other scheme returns url
        // untouched. With absolute 1, the trimmed path is returned without looking at the base.
        int absolute;
        if (scheme != 0) {
            if (scheme != 1 && scheme != 5) {
                return url;
            }
            absolute = 1;
        } else {
            absolute = 0;
        }
        try {
            // An empty url returns null and an all-whitespace url returns it as given. Any
            // exception returns an empty string. For example, a relative path with an empty or
            // shorter-than-four-character base fails at substring(0, 4) and yields an empty
            // string.
            if (url.length() > 0) {
                String path = url.trim();
                if (path != null && path.length() > 0) {
                    String base;
                    if (baseUrl != null && baseUrl.length() > 0) {
                        base = baseUrl.trim();
                        if (base == null || base.length() <= 0) {
                            return url;
                        }
                        // 去掉查询参数
                        int queryIndex = base.indexOf(63);
                        if (queryIndex > 0) {
                            base = base.substring(0, queryIndex);
                        }
                    } else {
                        base = "";
                    }
                    if (absolute == 0) {
                        int prefixLength;
                        // When the first four characters match the decoded prefix, prefixLength 8
                        // makes the slash searches start past it; otherwise they start at 0.
                        if (base.substring(0, 4).toLowerCase().compareTo(StringCipher.decode("", "")) == 0) {
                            prefixLength = 8;
                        } else {
                            prefixLength = 0;
                        }
                        int rootEnd;
                        if (prefixLength > 0) {
                            // 47 is '/'. rootEnd is the first slash from prefixLength on, or the
                            // whole base when no slash lies past index 0, and it marks the end of
                            // the root part.
                            rootEnd = base.indexOf(47, prefixLength);
                        } else {
                            rootEnd = base.indexOf(47, 0);
                        }
                        if (rootEnd <= 0) {
                            rootEnd = base.length();
                        }
                        // dirEnd is the last slash, but when it falls before prefixLength the
                        // whole base counts as the directory part.
                        int dirEnd = base.lastIndexOf(47);
                        if (dirEnd < prefixLength) {
                            dirEnd = base.length();
                        }
                        String resolvedBase;
                        resolve:
                        {
                            // A path starting with '/' is joined to the root part, base up to
                            // rootEnd.
                            if (path.length() > 0 && path.charAt(0) == '/') {
                                resolvedBase = base.substring(0, rootEnd);
                            } else {
                                if (path.length() <= 0 || path.charAt(0) == '.') {
                                    // 统计并去掉开头的上级目录前缀
                                    int compare = 0;
                                    // parentCount starts at -1 and rises on every pass, including
                                    // the last pass that fails, so it ends equal to the number of
                                    // three-character prefixes stripped. A prefix is only tested
                                    // while more than three characters remain.
                                    int parentCount = -1;
                                    while (compare == 0) {
                                        parentCount++;
                                        if (path.length() > 3) {
                                            compare = path.substring(0, 3).compareTo(StringCipher.decode("", ""));
                                            if (compare == 0) {
                                                path = path.substring(3, path.length());
                                            }
                                            continue;
                                        }
                                        compare = -1;
                                    }
                                    // Each counted prefix cuts the directory part back to its last
                                    // slash. With directory part x/a/b and two prefixes, the base
                                    // becomes x. A slash at index 0, or no slash, leaves the base
                                    // as it is while the count still runs down.
                                    resolvedBase = base.substring(0, dirEnd);
                                    while (true) {
                                        int remaining = parentCount - 1;
                                        if (parentCount <= 0) {
                                            // break resolve skips the plain directory assignment
                                            // below and keeps the trimmed base.
                                            break resolve;
                                        }
                                        int slashIndex = resolvedBase.lastIndexOf(47);
                                        if (slashIndex > 0) {
                                            resolvedBase = resolvedBase.substring(0, slashIndex);
                                        }
                                        parentCount = remaining;
                                    }
                                }
                                // Any other relative path, such as one starting with a letter, is
                                // joined to the directory part of the base.
                                resolvedBase = base.substring(0, dirEnd);
                            }
                        }
                        // Exactly one slash ends up at the joint: a slash on neither side adds
                        // one, slashes on both sides drop the path's slash, and a slash on one
                        // side joins the two as they are.
                        if (path.charAt(0) != '/' && resolvedBase.charAt(resolvedBase.length() - 1) != '/') {
                            return resolvedBase + "/" + path;
                        }
                        if (path.charAt(0) == '/' && resolvedBase.charAt(resolvedBase.length() - 1) == '/') {
                            return resolvedBase + path.substring(1, path.length());
                        }
                        return resolvedBase + path;
                    }
                    return path;
                }
                return url;
            }
            return null;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取单例
     */
    public static UrlHelper getInstance() {
        // Creates the instance on the first call under the class lock; the outer check lets later
        // calls skip the lock. This object is separate from sharedInstance.
        if (instance == null) {
            synchronized (UrlHelper.class) {
                if (instance == null) {
                    instance = new UrlHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 识别URL Scheme类型
     * @return 0:未知, 1:http, 2:wtai, 3:mailto, 4:javascript, 5:https
     */
    public static short schemeOf(String url) {
        // Fixed indices are read without a length check, so a trimmed url shorter than the letters
        // being tested throws, and so does an empty one at chars[0]. Letters are compared
        // case-insensitively one at a time.
        char[] chars = url.trim().toCharArray();
        if ((chars[0] == 'h' || chars[0] == 'H')
                && (chars[1] == 't' || chars[1] == 'T')
                && (chars[2] == 't' || chars[2] == 'T')
                && (chars[3] == 'p' || chars[3] == 'P')) {
            // Any url whose first five letters are h, t, t, p, s in any case gets 5; any other url
            // starting with those four letters gets 1, so http: gives 1.
            return (short) ((chars[4] == 's' || chars[4] == 'S') ? 5 : 1);
        }

        short type;
        if ((chars[0] == 'w' || chars[0] == 'W')
                && (chars[1] == 't' || chars[1] == 'T')
                && (chars[2] == 'a' || chars[2] == 'A')
                && (chars[3] == 'i' || chars[3] == 'I')) {
            type = 2;
        } else if ((chars[0] == 'm' || chars[0] == 'M')
                && (chars[1] == 'a' || chars[1] == 'A')
                && (chars[2] == 'i' || chars[2] == 'I')
                && (chars[3] == 'l' || chars[3] == 'L')
                && (chars[4] == 't' || chars[4] == 'T')
                && (chars[5] == 'o' || chars[5] == 'O')) {
            type = 3;
        } else if ((chars[0] == 'j' || chars[0] == 'J')
                && (chars[1] == 'a' || chars[1] == 'A')
                && (chars[2] == 'v' || chars[2] == 'V')
                && (chars[3] == 'a' || chars[3] == 'A')
                && (chars[4] == 's' || chars[4] == 'S')
                && (chars[5] == 'c' || chars[5] == 'C')
                && (chars[6] == 'r' || chars[6] == 'R')
                && (chars[7] == 'i' || chars[7] == 'I')
                && (chars[8] == 'p' || chars[8] == 'P')
                && (chars[9] == 't' || chars[9] == 'T')) {
            type = 4;
        } else {
            type = 0;
        }

        return type;
    }

    /**
     * 判断文本是否为阿拉伯语（或阿拉伯风格）
     * @param text 文本内容
     * @return true:是阿拉伯语, false:不是
     */
    public static boolean isArabicText(String text) {
        if (text != null && text.length() != 0) {
            Character target = null;

            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                // 保存第一个非数字字符，用于判断语言
                if ((c < '0' || c > '9')) {
                    target = c;
                    break;
                }
            }

            if (target == null) {
                // 若全为数字，则按当前是否为 RTL（右到左）判断
                return RtlUtils.isRtlLayout();
            } else {
                // 若字符在阿拉伯语范围内，则判定为阿拉伯语
                return target >= '\u0600' && target <= '\u06E0';
            }
        } else {
            return false;
        }
    }

    /**
     * 输出日志
     */
    public static void logError(int code, int lineNo, String msg) {
        // The same code, line number and message go to AppRuntime's formatted log and to
        // FileLogger, joined there with TextHelper.combine fragments.
        AppRuntime.logFormatted(code, lineNo, msg);
        FileLogger.logRecord(
                TextHelper.combine("", ""),
                TextHelper.combine("", "") + code
                        + TextHelper.combine("", "") + lineNo
                        + TextHelper.combine("", "") + msg
        );
    }

    // 异步请求
    public void sendPost(String urlName, String key, String value, Callback listener) {
        // The listener is handed to the BindRequest along with the name, key and value; this
        // object's own onResult is not involved.
        BindRequest bindRequest = new BindRequest(urlName, key, value, listener);
        HttpManager.getInstance().execute(bindRequest);
    }

    @Override
    public void onResult(int code, Object result) {

        // Code 1 with a JSONObject result is the success branch; every other combination takes the
        // else branch.
        if (code == 1 && result != null && result instanceof JSONObject) {
            JSONObject json = (JSONObject) result;

            StringDecoder.decode("", "");
            json.toString();

        } else {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        }

    }

    // 异步请求
    public void sendGet(String urlName, String value, Callback listener) {
        // Same shape as sendPost, with no key, using a GroupJoinRequest2.
        GroupJoinRequest2 groupJoinRequest = new GroupJoinRequest2(urlName, value, listener);
        HttpManager.getInstance().execute(groupJoinRequest);
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * UrlHelper has no instance fields, so there is nothing to free.
     */
    @Override
    public void release() {

    }
}
