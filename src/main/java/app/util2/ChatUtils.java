/*
 * Static helpers for the chat screens: remote-config limits with fallback defaults, a shared
 * lazily created MediaPlayer, sizes derived from the screen width, and a hand-written JSON
 * serializer that recurses through maps, collections, arrays and bean getters. It also covers
 * content-URI size lookup, query-string and SQL fragment builders, and AES decryption. A family of
 * statistics recorders each fill a StatsReporter field by field and finish by calling prepare().
 * The class implements three callback interfaces and writes room details to the file log when
 * onResult receives type 1. The trailing methods adapt kotlinx.coroutines plumbing: routing
 * exceptions to a context's handler, converting between Result and internal completion states, and
 * resuming a DispatchedTask's delegate inside its thread context. The static fields are
 * process-wide state with no synchronization.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.browser.trusted.p_2;
import androidx.core.app.NotificationManagerCompat;

import app.AppRuntime;
import util.strings.StringDecoder;
import app.settings3.PrefsStore;
import app.config10.RemoteConfig;
import kotlinx.coroutines.Job;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.format2.UiHelper;
import app.gift.anim.LookupUtil;
import keys.KeyJoiner;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.live.callback.FinishCallback;
import app.logging.FileLogger;
import app.strings.StringLookup;
import app.model9.SettingsInfo;
import app.net3.RoomInfo;
import app.net3.UserManager;
import chatutil.DialogUtils;
import app.util6.StringCodec;
import app.util8.DisplayUtils;
import app.util8.LogChannel;
import app.assets.AssetFiles;
import app.assets.ResourceHelper;

import analytics.StatsReporter;

import de.greenrobot.dao.DaoException;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CancellationException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.ExceptionsKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CompletedWithCancellation;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.internal.UndeliveredElementException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatUtils implements LogChannel, Callback, FinishCallback {
    public static ChatUtils instance;

    /**
     * Created on first use by getMediaPlayer and reused by every later caller. stopMediaPlayer
     * reads this field directly so that stopping never creates a player.
     */
    public static MediaPlayer mediaPlayer;
    public static boolean initialized = false;

    public static boolean paused = false;
    public static boolean isOfficialSDK;
    public static boolean isDebug;
    public static boolean isTest;
    public static boolean liteMode;
    public static boolean showErrorToast;
    public static boolean skipOrderRestore;
    public static boolean slowDevice;

    public ChatUtils(Object o) {
    }

    public ChatUtils() {
    }

    public static int getPoolSize() {
        // Reads the pool size from remote config, using 32 when nothing is configured. Any value
        // outside 16..128 is replaced by 32: a configured 200 yields 32, while 64 passes through
        // unchanged.
        int poolSize = RemoteConfig.getInt(LookupUtil.lookup("", ""), LookupUtil.lookup("", ""), 32);
        return (poolSize < 16 || poolSize > 128) ? 32 : poolSize;
    }

    public static int getMaxImageSize() {
        // Same pattern with the range 50..1000 and a default of 150: a configured 40 or 2000
        // yields 150, while 300 is returned as is.
        int maxImageSize = RemoteConfig.getInt(LookupUtil.lookup("", ""), LookupUtil.lookup("", ""), 150);
        return (maxImageSize < 50 || maxImageSize > 1000) ? 150 : maxImageSize;
    }

    public static MediaPlayer getMediaPlayer() {
        // The player is created only while the field is null; every call after that returns the
        // same instance.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    public static void stopMediaPlayer() {
        // The null check comes first so that a call with no player does not create one through
        // getMediaPlayer. stop() is issued only while the player is playing.
        if (mediaPlayer != null && getMediaPlayer().isPlaying()) {
            getMediaPlayer().stop();
        }
    }

    public static String getApiHost() {
        String url = null;
        if (!TextUtils.isEmpty(url)) {
            return null;
        }
        // Base address shared by getUserApiUrl and getUserApiUrlV2, which append their path
        // segments to it. It ends with a slash, so the appended paths start without one.
        return "https://api.sobot.com/";
    }

    public static String getUserApiUrl() {
        // The result ends with a slash, so callers can append an endpoint name directly.
        String sb = ChatUtils.getApiHost() + "chat-sdk/sdk/user/v1/";
        return sb;
    }

    public static String getUserApiUrlV2() {
        String sb = ChatUtils.getApiHost() + "chat-sdk/sdk/user/v2/";
        return sb;
    }

    public static String getCurrentTimestamp() {
        // A new SimpleDateFormat is built on every call, in the device's default locale and time
        // zone, so the text follows the user's current settings. The pattern comes from
        // StringDecoder.
        return new SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault()).format(System.currentTimeMillis());
    }

    public static int getIconSize() {
        // AppRuntime is initialized before DisplayUtils.metrics is read, because the screen width
        // below comes from those metrics.
        AppRuntime.ensureInitialized();
        // Adding 0.5f before the int cast rounds non-negative sizes to the nearest pixel: 47.6
        // becomes 48 rather than 47.
        return (int) (TextHelper.computeIndex(36.0f, DisplayUtils.metrics.widthPixels, 3) + 0.5f);
    }

    public static int getSmallIconSize() {
        // Takes the same inputs as getIconSize, so the two return equal values.
        AppRuntime.ensureInitialized();
        return (int) (TextHelper.computeIndex(36.0f, DisplayUtils.metrics.widthPixels, 3) + 0.5f);
    }

    public static int getBubbleMaxWidth() {
        AppRuntime.ensureInitialized();
        // Same rounding as getIconSize, with 27.0f and 2 passed to computeIndex.
        return (int) (TextHelper.computeIndex(27.0f, DisplayUtils.metrics.widthPixels, 2) + 0.5f);
    }

    public static int getVideoHeight() {
        AppRuntime.ensureInitialized();
        // The 0.5f is added before dividing by 1.78 (about 16:9), and the cast truncates
        // afterwards. If computeIndex gives 639.5, then (639.5 + 0.5) / 1.78 ≈ 359.55, which
        // becomes 359.
        return (int) ((TextHelper.computeIndex(27.0f, DisplayUtils.metrics.widthPixels, 2) + 0.5f) / 1.78f);
    }

    /**
     * Maps a file extension to a type code. Matching is case-sensitive, so "PDF" falls through to
     * the default 10. Null, empty and unknown extensions also give 10.
     */
    public static int getFileTypeCode(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return 10;
        }
        switch (extension) {
            case "doc":
            case "docx":
                return 13;
            case "gif":
            case "jpg":
            case "png":
                return 1;
            case "mp3":
                return 17;
            case "mp4":
                return 18;
            case "pdf":
                return 16;
            case "ppt":
            case "pptx":
                return 14;
            case "rar":
            case "zip":
                return 19;
            case "txt":
                return 20;
            case "xls":
            case "xlsx":
                return 15;
            default:
                return 10;
        }
    }

    /**
     * Euclidean distance between two points: (0,0) to (3,4) gives sqrt(16 + 9) = 5.0.
     */
    public static float distance(int x1, int y1, int x2, int y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    public static int getScreenWidth() {
        // Unlike the size getters above, this method does not call AppRuntime.ensureInitialized
        // before reading the metrics; it takes them from ResourceHelper.
        DisplayMetrics dm = ResourceHelper.getInstance().getDisplayMetrics2();
        return dm.widthPixels;
    }

    /**
     * Serializes by type. Null, strings, booleans and numbers are written directly. Maps,
     * collections and object arrays are handled recursively, and each primitive array type has its
     * own branch. Anything else goes to beanToJson, which reads the value's getters.
     */
    public static String toJson(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            String str = (String) value;
            // Quote, slash and backslash are each written with a leading backslash. The 20 extra
            // characters of capacity leave room for such escapes and for the surrounding quotes.
            StringBuilder sb = new StringBuilder(str.length() + 20);
            sb.append('\"');
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                switch (c) {
                    case '\b':
                        sb.append("");
                        break;
                    case '\t':
                        sb.append("");
                        break;
                    case '\n':
                        sb.append("");
                        break;
                    case '\f':
                        sb.append("");
                        break;
                    case '\r':
                        sb.append("");
                        break;
                    case '"':
                        sb.append("\\\"");
                        break;
                    case '/':
                        sb.append("\\/");
                        break;
                    case '\\':
                        sb.append("\\\\");
                        break;
                    default:
                        sb.append(c);
                        break;
                }
            }
            sb.append('\"');
            return sb.toString();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).toString();
        }
        if (value instanceof Number) {
            return ((Number) value).toString();
        }
        // Map keys are placed between quotes without escaping. Each value is serialized
        // recursively.
        if (value instanceof Map) {
            Map map = (Map) value;
            if (map.isEmpty()) {
                return "{}";
            }
            StringBuilder sb2 = new StringBuilder(map.size() << 4);
            sb2.append('{');
            // The key set is cast to String, so a map with keys of another type throws
            // ClassCastException when the loop reads a key.
            for (String key : (Set<String>) map.keySet()) {
                Object value2 = map.get(key);
                sb2.append('\"');
                sb2.append(key);
                sb2.append('\"');
                sb2.append(':');
                sb2.append(toJson(value2));
                sb2.append(',');
            }
            // Each entry is followed by a comma, so the last comma is overwritten with the closing
            // brace: {a=1} builds {"a":1, and then becomes {"a":1}. The empty case returns earlier
            // because otherwise the opening brace itself would be replaced.
            sb2.setCharAt(sb2.length() - 1, '}');
            return sb2.toString();
        }
        if (value instanceof Collection) {
            // A collection is turned into an Object array and sent through the array branch, so
            // lists and sets come out as JSON arrays in iteration order.
            return toJson(((Collection) value).toArray());
        }
        // Only reference arrays match here. A primitive array is not an Object[], so it falls to
        // the typed branches below.
        if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            if (array.length == 0) {
                return "[]";
            }
            StringBuilder sb3 = new StringBuilder(array.length << 4);
            sb3.append('[');
            for (Object obj : array) {
                sb3.append(toJson(obj));
                sb3.append(',');
            }
            int len = sb3.length();
            // Same trailing-comma replacement as for maps: elements 1 and 2 build "[1,2," and the
            // last comma becomes ']'.
            sb3.setCharAt(len - 1, ']');
            return sb3.toString();
        }
        // Every primitive array type needs its own branch because int[], long[] and the others
        // share no array supertype other than Object.
        if (value instanceof int[]) {
            int[] array2 = (int[]) value;
            if (array2.length == 0) {
                return "[]";
            }
            StringBuilder sb4 = new StringBuilder(array2.length << 4);
            sb4.append('[');
            for (int i2 : array2) {
                sb4.append(Integer.toString(i2));
                sb4.append(',');
            }
            int len2 = sb4.length();
            sb4.setCharAt(len2 - 1, ']');
            return sb4.toString();
        }
        if (value instanceof boolean[]) {
            boolean[] array3 = (boolean[]) value;
            if (array3.length == 0) {
                return "[]";
            }
            StringBuilder sb5 = new StringBuilder(array3.length << 4);
            sb5.append('[');
            for (boolean val : array3) {
                sb5.append(Boolean.toString(val));
                sb5.append(',');
            }
            int len3 = sb5.length();
            sb5.setCharAt(len3 - 1, ']');
            return sb5.toString();
        }
        if (value instanceof long[]) {
            long[] array4 = (long[]) value;
            if (array4.length == 0) {
                return "[]";
            }
            StringBuilder sb6 = new StringBuilder(array4.length << 4);
            sb6.append('[');
            for (long val2 : array4) {
                sb6.append(Long.toString(val2));
                sb6.append(',');
            }
            int len4 = sb6.length();
            sb6.setCharAt(len4 - 1, ']');
            return sb6.toString();
        }
        // Float.toString can produce NaN or Infinity, and these are written as they are.
        if (value instanceof float[]) {
            float[] array5 = (float[]) value;
            if (array5.length == 0) {
                return "[]";
            }
            StringBuilder sb7 = new StringBuilder(array5.length << 4);
            sb7.append('[');
            for (float val3 : array5) {
                sb7.append(Float.toString(val3));
                sb7.append(',');
            }
            int len5 = sb7.length();
            sb7.setCharAt(len5 - 1, ']');
            return sb7.toString();
        }
        if (value instanceof double[]) {
            double[] array6 = (double[]) value;
            if (array6.length == 0) {
                return "[]";
            }
            StringBuilder sb8 = new StringBuilder(array6.length << 4);
            sb8.append('[');
            for (double val4 : array6) {
                sb8.append(Double.toString(val4));
                sb8.append(',');
            }
            int len6 = sb8.length();
            sb8.setCharAt(len6 - 1, ']');
            return sb8.toString();
        }
        if (value instanceof short[]) {
            short[] array7 = (short[]) value;
            if (array7.length == 0) {
                return "[]";
            }
            StringBuilder sb9 = new StringBuilder(array7.length << 4);
            sb9.append('[');
            for (short val5 : array7) {
                sb9.append(Short.toString(val5));
                sb9.append(',');
            }
            int len7 = sb9.length();
            sb9.setCharAt(len7 - 1, ']');
            return sb9.toString();
        }
        if (value instanceof byte[]) {
            byte[] array8 = (byte[]) value;
            if (array8.length == 0) {
                return "[]";
            }
            StringBuilder sb10 = new StringBuilder(array8.length << 4);
            sb10.append('[');
            for (byte val6 : array8) {
                sb10.append(Byte.toString(val6));
                sb10.append(',');
            }
            int len8 = sb10.length();
            sb10.setCharAt(len8 - 1, ']');
            return sb10.toString();
        }
        // Values matched by none of the branches above, such as Character or any other object, are
        // serialized from their getters.
        return beanToJson(value);
    }

    // Serializes the values of the bean's public no-argument getters
    public static String beanToJson(Object bean) {
        // getMethods returns public methods including inherited ones, so Object's getClass is
        // among them. That is why "Class" is on the ignore list below.
        Class c = bean.getClass();
        Method[] methods = c.getMethods();
        StringBuilder sb = new StringBuilder(methods.length << 4);
        sb.append('{');
        for (Method method : methods) {
            try {
                String methodName = method.getName();
                String fieldName = "";
                // For a getX method the property name is whatever follows "get". getClass is
                // skipped so that the runtime class is not written as a property.
                if (methodName.startsWith("get")) {
                    fieldName = methodName.substring(3);
                    String[] ignoreProperty = new String[1];
                    ignoreProperty[0] = "Class";
                    boolean find = false;
                    int i2 = 0;
                    while (true) {
                        if (i2 >= ignoreProperty.length) {
                            break;
                        }
                        if (ignoreProperty[i2].equals(fieldName)) {
                            find = true;
                            break;
                        }
                        i2++;
                    }
                    if (find) {
                        continue;
                    }
                } else if (methodName.startsWith("")) {
                    fieldName = methodName.substring(2);
                }
                // Only methods with no parameters whose name after the prefix begins with an
                // uppercase letter are invoked. A bare get() and getters that take arguments are
                // skipped.
                if (fieldName.length() > 0 && Character.isUpperCase(fieldName.charAt(0)) && method.getParameterTypes().length == 0) {
                    // Decapitalizes in the JavaBeans manner. A single letter is lowercased. If the
                    // second letter is lowercase, the first is lowercased, so getName gives name.
                    // Two leading capitals keep the name, so getURL gives URL.
                    if (fieldName.length() == 1) {
                        fieldName = fieldName.toLowerCase();
                    } else if (!Character.isUpperCase(fieldName.charAt(1))) {
                        fieldName = fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1);
                    }
                    // The getter's result is serialized recursively, so a nested bean becomes a
                    // nested JSON object.
                    Object value = method.invoke(bean, new Object[0]);
                    sb.append('\"');
                    sb.append(fieldName);
                    sb.append('\"');
                    sb.append(':');
                    sb.append(toJson(value));
                    sb.append(',');
                }
            } catch (Exception e) {
                // Any reflection or serialization failure aborts the whole conversion. It is
                // wrapped in a RuntimeException whose message starts with a fixed prefix and keeps
                // the original exception as its cause.
                throw new RuntimeException(ChatHelper.appendErrorAndBuild(e, TextHelper.newBuilder("\u5728\u5c06bean\u5c01\u88c5\u6210JSON\u683c\u5f0f\u65f6\u5f02\u5e38\uff1a")), e);
            }
        }
        // A length of 1 means only the opening brace was written, i.e. no getter qualified. In
        // that case the bean's own toString is returned instead of "{}".
        if (sb.length() == 1) {
            return bean.toString();
        }
        // The trailing comma after the last property is overwritten with the closing brace.
        sb.setCharAt(sb.length() - 1, '}');
        return sb.toString();
    }

    /**
     * Hex-encodes a MessageDigest of the string's bytes, which are taken in the platform default
     * charset. On a failure the exception is printed and whatever was appended so far is returned.
     */
    public static String digestHex(String str) {
        StringBuilder result = new StringBuilder();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] digest = messageDigest.digest(str.getBytes());
            for (byte b : digest) {
                // Masking with 255 turns the signed byte into the range 0..255. For example, -1
                // becomes 255 (ff) rather than a negative hex string.
                int number = b & 255;
                String str2 = Integer.toHexString(number);
                // Values below 16 get a leading zero so that each byte is exactly two hex
                // characters: 10 becomes 0a.
                if (str2.length() < 2) {
                    result.append("0");
                }
                result.append(str2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Returns the size in bytes for content and file URIs. Other schemes, and a content query that
     * yields no cursor, give -1.
     */
    public static long getFileSize(Uri uri, ContentResolver cr) {
        String scheme = uri.getScheme();
        if ("content".equals(scheme)) {
            Cursor cursor = cr.query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    // Reads the _size column of the first row. The cursor is closed in the finally
                    // block even when reading the row throws.
                    int sizeIndex = cursor.getColumnIndex("_size");
                    cursor.moveToFirst();
                    return cursor.getLong(sizeIndex);
                } finally {
                    cursor.close();
                }
            }
        } else if ("file".equals(scheme)) {
            // File.length returns 0 for a missing file, so that case looks the same as an empty
            // file.
            return new File(uri.getPath()).length();
        }
        return -1L;
    }

    /**
     * Looks up the ids of two panel buttons by resource name and returns the name of the matching
     * panel class. An id of 0, or any id that matches neither button, gives null.
     */
    public static String getChattingPanelName(Context context, int id) {
        if (id != 0) {
            if (id == DialogUtils.getResourceId(context, "", "sobot_btn_upload_view")) {
                return "ChattingPanelUploadView";
            }
            if (id == DialogUtils.getResourceId(context, "", "sobot_btn_emoticon_view")) {
                return "ChattingPanelEmoticonView";
            }
            return null;
        }
        return null;
    }

    public static float dpToPx(Context context, float dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so dp is multiplied by the display density: 10 dp
        // at density 2.0 gives 20 px.
        return TypedValue.applyDimension(1, dp, ResourceHelper.getInstance().getDisplayMetrics2());
    }

    /**
     * Takes a count of seconds and keeps the minutes within the current hour plus the leftover
     * seconds; whole hours are dropped. For 3725 s, 3725 - 3600 = 125, 125 / 60 = 2 minutes, and
     * 3725 % 60 = 5 seconds.
     */
    public static String formatTime(long time) {
        long fen = (time - ((time / 3600) * 3600)) / 60;
        long miao = time % 60;
        return String.format(Locale.US, KeyJoiner.join("", ""), Long.valueOf(fen), Long.valueOf(miao));
    }

    /**
     * Splits milliseconds into minutes and seconds, and switches to hours, minutes and seconds
     * once the minutes reach 60. For 3725000 ms: 3725 s, which is 62 minutes, so 1 hour, 2 minutes
     * and 5 seconds.
     */
    public static String formatDuration(long milliseconds) {
        long seconds = milliseconds / 1000;
        long minutes = seconds / 60;
        long remainingSeconds = seconds % 60;
        if (minutes < 60) {
            return String.format(Locale.getDefault(), "", Long.valueOf(minutes), Long.valueOf(remainingSeconds));
        }
        long hours = minutes / 60;
        long remainingMinutes = minutes % 60;
        return String.format(Locale.getDefault(), "", Long.valueOf(hours), Long.valueOf(remainingMinutes), Long.valueOf(remainingSeconds));
    }

    /**
     * Joins the map's entries into key/value pairs using separators from KeyCombiner. Non-empty
     * values are URL-encoded with the platform default encoding; empty or null values are appended
     * as they are. Values are cast to String, so a non-String value throws ClassCastException.
     */
    public static String buildQueryString(Map args) {
        String reqString = "";
        if (args != null && args.size() > 0) {
            for (String key : (Set<String>) args.keySet()) {
                String value = (String) args.get(key);
                if (TextUtils.isEmpty(value)) {
                    reqString = TextHelper.newBuilderPair(reqString, key).append(KeyCombiner.combine("", "")).append(value).append(KeyCombiner.combine("", "")).toString();
                } else {
                    reqString = TextHelper.newBuilderPair(reqString, key).append(KeyCombiner.combine("", "")).append(URLEncoder.encode(value)).append(KeyCombiner.combine("", "")).toString();
                }
            }
            // Each pair ends with a separator, so the final character (the separator after the
            // last pair) is cut off.
            return reqString.substring(0, reqString.length() - 1);
        }
        return "";
    }

    public static int getPreferenceInt() {
        String user_id = UserManager.instance.getUserId();
        PrefsStore preferenceUtils = UiHelper.getClient();
        // The key is the user id followed by two encoded suffixes, so each user keeps a separate
        // stored number. 0 is returned when nothing is stored.
        int numString = preferenceUtils.getInt(TextHelper.newBuilder(user_id).append(StringCodec.encode("", "")).append(StringCodec.encode("", "")).toString(), 0);
        return numString;
    }

    // True when the stored time is within a day of now and on the same local calendar day
    public static boolean isSameDay() {
        String user_id = UserManager.instance.getUserId();
        PrefsStore preferenceUtils = UiHelper.getClient();
        // Reads this user's stored timestamp in milliseconds, or 0 when none is stored.
        long times = p_2.a("", "", TextHelper.newBuilder(user_id), "", "", preferenceUtils, 0L);
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - times;
        // Both instants are shifted by the local zone offset in effect at that instant before
        // dividing by a day's milliseconds, so day boundaries fall at local midnight even across
        // daylight-saving changes. The 24-hour window must also hold: 23:00 and 01:00 the next
        // morning are two hours apart but fall on different local days, so the result is false.
        return diffTime < 86400000 && diffTime > -86400000 && ((currentTime + ((long) TimeZone.getDefault().getOffset(currentTime))) / 86400000) == ((times + ((long) TimeZone.getDefault().getOffset(times))) / 86400000);
    }

    /**
     * Decodes the Base64 input and decrypts it with the given key, IV and cipher transformation.
     * Any failure is printed and null is returned.
     */
    public static byte[] decryptAes(String dataBase64, String algorithm, String transformation, String decryptKey, String sIv) {
        byte[] decryptResult = null;
        try {
            byte[] data = Base64.decode(dataBase64, 0);
            SecretKeySpec secretKey = null;
            try {
                // If the charset is unsupported, the key stays null. cipher.init then fails, and
                // the outer catch turns that into a null result.
                secretKey = new SecretKeySpec(decryptKey.getBytes(StringDecoder.decode("", "")), algorithm);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Cipher cipher = Cipher.getInstance(transformation);
            IvParameterSpec iv = new IvParameterSpec(sIv.getBytes(StringDecoder.decode("", "")));
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKey, iv);
            decryptResult = cipher.doFinal(data);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return decryptResult;
    }

    /**
     * Reports the network as available when there is no application context or no
     * ConnectivityManager, so callers go ahead in those cases. Otherwise an active network must
     * exist and be connected.
     */
    public static boolean isNetworkAvailable() {
        Context appContext = AppRuntime.appContext;
        if (appContext == null) {
            return true;
        }
        // The literal is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService("connectivity");
        if (cm == null) {
            return true;
        }
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Any exception thrown while querying is printed, and notifications are then reported as
     * disabled.
     */
    public static boolean areNotificationsEnabled2() {
        try {
            return NotificationManagerCompat.from(AppRuntime.application).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads a JSON object from an asset file and builds one SettingsInfo per top-level key,
     * keeping only enabled entries. Returns null when the file is missing or empty. If JSON
     * parsing throws, returns the empty or partial list built so far.
     */
    public static List parseCategories(Context context) {
        List<SettingsInfo> list = null;
        byte[] categoriesByte = AssetFiles.readBytes(StringDecoder.decode("", ""));
        String jsonString = categoriesByte == null ? null : new String(categoriesByte, StandardCharsets.UTF_8);
        if (!TextUtils.isEmpty(jsonString)) {
            list = new ArrayList<>();
            try {
                JSONObject categoriesObject = new JSONObject(jsonString);
                Iterator<String> iterator = categoriesObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String key2 = String.valueOf(key);
                    SettingsInfo menuInfo = new SettingsInfo();
                    JSONObject menuObject = categoriesObject.optJSONObject(key2);
                    // When a key's value is not an object, the SettingsInfo keeps its defaults and
                    // is added only if its enabled field is true by default.
                    if (menuObject != null) {
                        menuObject.optString(StringDecoder.decode("", ""));
                        menuInfo.title = menuObject.optString(StringDecoder.decode("", ""));
                        menuInfo.subtitle = menuObject.optString(StringDecoder.decode("", ""));
                        JSONObject newObject = menuObject.optJSONObject(StringDecoder.decode("", ""));
                        if (newObject != null) {
                            newObject.optString(StringDecoder.decode("", ""));
                            newObject.optString(StringDecoder.decode("", ""));
                        }
                        menuInfo.content = menuObject.optString(StringDecoder.decode("", ""));
                        menuInfo.buttonText = menuObject.optString(StringDecoder.decode("", ""));
                        // A missing version reads as 0.
                        int version = menuObject.optInt(StringDecoder.decode("", ""), 0);
                        boolean isActive = true;
                        menuObject.optInt(StringDecoder.decode("", ""), 1);
                        // This flag reads as 1 when absent; any other value, e.g. 0, marks the
                        // entry disabled, and the check below then leaves it out of the list.
                        int activt = menuObject.optInt(StringDecoder.decode("", ""), 1);
                        if (activt != 1) {
                            isActive = false;
                        }
                        menuInfo.enabled = isActive;
                        menuInfo.version = version;
                        menuObject.optString(StringDecoder.decode("", ""));
                        JSONObject jumpObject = menuObject.optJSONObject(StringDecoder.decode("", ""));
                        if (jumpObject != null) {
                            // The url is set only when the nested object is present; otherwise it
                            // keeps the SettingsInfo default.
                            menuInfo.url = jumpObject.optString(StringDecoder.decode("", ""));
                        }
                    }
                    if (menuInfo.enabled) {
                        list.add(menuInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Never returns null. A null list becomes the immutable empty list; otherwise the result is a
     * read-only view that still reflects later changes to the backing list.
     */
    public static List toUnmodifiableList(List list) {
        if (list == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(list);
    }

    /**
     * Each save method builds one statistics event the same way: string fields go through put,
     * integer fields go straight into values, and prepare() is called last, after every field is
     * set. Here null user and message ids are recorded as empty strings.
     */
    public static void saveMessageRecord(String messageId, int chatType, int directionType, int typeType, int msgType) {
        StatsReporter datdID = StatsReporter.fromName(StringDecoder.decode("", ""));
        String userKey = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        datdID.put(userKey, userId == null ? "" : userId);
        datdID.put(StringDecoder.decode("", ""), messageId == null ? "" : messageId);
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(msgType));
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(chatType));
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(directionType));
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(typeType));
        datdID.prepare();
    }

    /**
     * Null templateId, senderId and nickname are replaced by empty strings, while channelId and
     * receiverId are passed to put as given. Two of the fields are fixed at 0.
     */
    public static void saveChatRecord(int typeId, String templateId, String channelId, int sourceId, String senderId, String receiverId, int msgType) {
        StatsReporter datdID = StatsReporter.fromName(StringLookup.lookup("", ""));
        datdID.values.put(StringLookup.lookup("", ""), Integer.valueOf(typeId));
        String str = StringLookup.lookup("", "");
        if (templateId == null) {
            templateId = "";
        }
        datdID.put(str, templateId);
        String str2 = StringLookup.lookup("", "");
        // getUser() must return a user object here; only its nickname may be null, and that case
        // is defaulted below.
        String str3 = UserManager.instance.getUser().nickname;
        if (str3 == null) {
            str3 = "";
        }
        datdID.put(str2, str3);
        datdID.put(StringLookup.lookup("", ""), channelId);
        datdID.values.put(StringLookup.lookup("", ""), Integer.valueOf(sourceId));
        String str4 = StringLookup.lookup("", "");
        if (senderId == null) {
            senderId = "";
        }
        datdID.put(str4, senderId);
        datdID.put(StringLookup.lookup("", ""), receiverId);
        datdID.values.put(StringLookup.lookup("", ""), 0);
        datdID.values.put(StringLookup.lookup("", ""), 0);
        datdID.values.put(StringLookup.lookup("", ""), Integer.valueOf(msgType));
        datdID.prepare();
    }

    /**
     * Records the order code and nickname (both defaulted to empty strings when null), four type
     * codes, and a fixed value of 3 in the last field.
     */
    public static void saveMessageStatus(String orderCode, int chatType, int typeType, int sourceType, int msgType) {
        StatsReporter datdID = StatsReporter.fromName(StringLookup.lookup("", ""));
        datdID.put(StringLookup.lookup("", ""), orderCode == null ? "" : orderCode);
        String str = StringLookup.lookup("", "");
        String str2 = UserManager.instance.getUser().nickname;
        if (str2 == null) {
            str2 = "";
        }
        datdID.put(str, str2);
        datdID.values.put(StringLookup.lookup("", ""), Integer.valueOf(chatType));
        datdID.values.put(StringLookup.lookup("", ""), Integer.valueOf(typeType));
        datdID.values.put(StringLookup.lookup("", ""), Integer.valueOf(sourceType));
        datdID.values.put(StringLookup.lookup("", ""), Integer.valueOf(msgType));
        datdID.values.put(StringLookup.lookup("", ""), 3);
        datdID.prepare();
    }

    /**
     * Records the key, user id and title, each replaced by an empty string when null, followed by
     * five integer codes.
     */
    public static void saveMessage(String key, String title, int typeType, int subTypeType, int threeStageId, int menuId, int consultStatus) {
        StatsReporter datdID = StatsReporter.fromName(StringLookup.lookup("", ""));
        datdID.put(StringLookup.lookup("", ""), key == null ? "" : key);
        String str = StringLookup.lookup("", "");
        String userId = UserManager.instance.getUserId();
        if (userId == null) {
            userId = "";
        }
        datdID.put(str, userId);
        datdID.put(StringLookup.lookup("", ""), title == null ? "" : title);
        datdID.values.put(StringLookup.lookup("", ""), Integer.valueOf(typeType));
        datdID.values.put(StringLookup.lookup("", ""), Integer.valueOf(subTypeType));
        datdID.values.put(StringLookup.lookup("", ""), Integer.valueOf(threeStageId));
        datdID.values.put(StringLookup.lookup("", ""), Integer.valueOf(menuId));
        datdID.values.put(StringLookup.lookup("", ""), Integer.valueOf(consultStatus));
        datdID.prepare();
    }

    /**
     * Records the action id, nickname and key, each defaulted to an empty string, then the value
     * and two type codes as integers.
     */
    public static void saveAction(String actionId, String key, int value, int typeType, int subTypeId) {
        StatsReporter datdID = StatsReporter.fromName(StringLookup.lookup("", ""));
        datdID.put(StringLookup.lookup("", ""), actionId == null ? "" : actionId);
        String str = StringLookup.lookup("", "");
        String str2 = UserManager.instance.getUser().nickname;
        if (str2 == null) {
            str2 = "";
        }
        datdID.put(str, str2);
        datdID.put(StringLookup.lookup("", ""), key == null ? "" : key);
        datdID.values.put(StringLookup.lookup("", ""), Integer.valueOf(value));
        datdID.values.put(StringLookup.lookup("", ""), Integer.valueOf(typeType));
        datdID.values.put(StringLookup.lookup("", ""), Integer.valueOf(subTypeId));
        datdID.prepare();
    }

    /**
     * Records the scene and user id, both defaulted to empty strings when null, followed by three
     * integer fields.
     */
    public static void saveRating(String scene, int typeType, int value, int score) {
        StatsReporter datdID = StatsReporter.fromName(StringLookup.lookup("", ""));
        datdID.put(StringLookup.lookup("", ""), scene == null ? "" : scene);
        String str = StringLookup.lookup("", "");
        String userId = UserManager.instance.getUserId();
        if (userId == null) {
            userId = "";
        }
        datdID.put(str, userId);
        datdID.values.put(StringLookup.lookup("", ""), Integer.valueOf(typeType));
        datdID.values.put(StringLookup.lookup("", ""), Integer.valueOf(value));
        datdID.values.put(StringLookup.lookup("", ""), Integer.valueOf(score));
        datdID.prepare();
    }

    /**
     * Unlike the events above, this one calls setSummaryEnabled(true) before any field is set.
     * saveFormRecord and saveTicketDraft below do the same.
     */
    public static void saveFormData(String key, int typeType, String subValue, int chatType, int statusType, int timeType, int orderCount) {
        StatsReporter datdID = StatsReporter.fromName(StringDecoder.decode("", ""));
        datdID.setSummaryEnabled(true);
        String userKey = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        datdID.put(userKey, userId == null ? "" : userId);
        datdID.put(StringDecoder.decode("", ""), key == null ? "" : key);
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(typeType));
        datdID.put(StringDecoder.decode("", ""), subValue == null ? "" : subValue);
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(chatType));
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(statusType));
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(timeType));
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(orderCount));
        datdID.prepare();
    }

    /**
     * Every string argument is replaced by an empty string when null; the integer codes are stored
     * in values in the order they are given.
     */
    public static void saveFormRecord(String uuid, int formId, String phone, int nameId, int orderNumberId, int statusId, String msgTxt, int isLink, int statusTypeId, int itemTypeId, int msgStatusTypeId, int formValue) {
        StatsReporter datdID = StatsReporter.fromName(StringDecoder.decode("", ""));
        datdID.setSummaryEnabled(true);
        String userKey = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        datdID.put(userKey, userId == null ? "" : userId);
        datdID.put(StringDecoder.decode("", ""), uuid == null ? "" : uuid);
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(formId));
        datdID.put(StringDecoder.decode("", ""), phone == null ? "" : phone);
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(nameId));
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(orderNumberId));
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(statusId));
        datdID.put(StringDecoder.decode("", ""), msgTxt == null ? "" : msgTxt);
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(isLink));
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(statusTypeId));
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(itemTypeId));
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(msgStatusTypeId));
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(formValue));
        datdID.prepare();
    }

    /**
     * Same setup as saveFormData, recording a conversation id, a form id, a phone value and one
     * type code.
     */
    public static void saveTicketDraft(String conversationId, int formId, String phone, int formValueTypeId) {
        StatsReporter datdID = StatsReporter.fromName(StringDecoder.decode("", ""));
        datdID.setSummaryEnabled(true);
        String userKey = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        datdID.put(userKey, userId == null ? "" : userId);
        datdID.put(StringDecoder.decode("", ""), conversationId == null ? "" : conversationId);
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(formId));
        datdID.put(StringDecoder.decode("", ""), phone == null ? "" : phone);
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(formValueTypeId));
        datdID.prepare();
    }

    /**
     * Built with forEvent rather than fromName. The boolean is stored as an integer: 2 for true
     * and 1 for false.
     */
    public static void saveFlag(int num, boolean flag) {
        StatsReporter datdID = StatsReporter.forEvent(StringDecoder.decode("", ""));
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(num));
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(flag ? 2 : 1));
        datdID.prepare();
    }

    public static void saveUserInfo(int userId, int vip, String memberLevel, String memberNo, String phone) {
        // A vip above 18 maps to 2; every other value, including negatives, maps to 1. The raw vip
        // is recorded alongside it.
        int vipInt = 1;
        if (vip > 18) {
            vipInt = 2;
        }
        StatsReporter datdID = StatsReporter.forEvent(StringDecoder.decode("", ""));
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(vipInt));
        datdID.values.put(StringDecoder.decode("", ""), Integer.valueOf(vip));
        datdID.put(StringDecoder.decode("", ""), memberLevel == null ? "" : memberLevel);
        datdID.put(StringDecoder.decode("", ""), memberNo == null ? "" : memberNo);
        // Unlike memberLevel and memberNo, phone is passed to put as given, even when null.
        datdID.put(StringDecoder.decode("", ""), phone);
        datdID.prepare();
    }

    /**
     * Handles only type 1. In that case obj must be a RoomInfo, and the cast throws otherwise; its
     * nickname, sign and server code are formatted and written to the file log. Other types are
     * ignored.
     */
    @Override
    public void onResult(int type, Object obj) {
        if (type == 1) {
            RoomInfo room = (RoomInfo) obj;
            String message = String.format(StringDecoder.decode("", ""), room.nickname, room.sign, Integer.valueOf(room.serverCode));
            FileLogger.logMessage(StringDecoder.decode("", ""), message);
        }
    }

    @Override
    public void onFinish() {
    }

    /**
     * Accepts exactly 1 and 2. isWithinRange below gives the same answer for every int.
     */
    public static final boolean isValidType(int type) {
        return type == 1 || type == 2;
    }

    public static boolean isWithinRange(int type) {
        return type >= 1 && type <= 2;
    }

    /**
     * Whitespace-only strings count as non-empty; only null and zero length return true.
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** The query string of the given parameters (as {@link #buildQueryString}). */
    public static String getParams(Map args) {
        return buildQueryString(args);
    }

    /**
     * Uses string concatenation, so a null argument becomes the text "null": concat(null, "x")
     * gives "nullx".
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * The whole text must match Android's WEB_URL pattern, so a URL embedded in a sentence returns
     * false. Null and empty text return false without running the matcher.
     */
    public static boolean isUrl(String text) {
        return !isEmpty(text) && android.util.Patterns.WEB_URL.matcher(text).matches();
    }

    /** A hidden string: handed back as it is given. */
    public static String decode(String text, String key) {
        return text;
    }

    /**
     * Converts value to the boxed type chosen by type: 1 Integer, 2 Long, 3 the string itself, 4
     * Boolean, 5 Float, 6 Double. Unknown types and parse failures give null. For example, (1,
     * "12x") gives null, and (4, "yes") gives false because Boolean.valueOf accepts only "true" in
     * any case.
     */
    public static Object parseValue(int type, String value) {
        Exception error;
        switch (type) {
            case 1:
                try {
                    return Integer.valueOf(value);
                } catch (Exception e) {
                    error = e;
                    break;
                }
            case 2:
                try {
                    return Long.valueOf(value);
                } catch (Exception e) {
                    error = e;
                    break;
                }
            case 3:
                try {
                    return value;
                } catch (Exception e) {
                    error = e;
                    break;
                }
            case 4:
                try {
                    return Boolean.valueOf(value);
                } catch (Exception e) {
                    error = e;
                    break;
                }
            case 5:
                try {
                    return Float.valueOf(value);
                } catch (Exception e) {
                    error = e;
                    break;
                }
            case 6:
                try {
                    return Double.valueOf(value);
                } catch (Exception e) {
                    error = e;
                    break;
                }
            default:
                return null;
        }
        error.getMessage();
        return null;
    }

    public static String buildKey(String key1, String key2) {
        return TextHelper.concat(key1, key2);
    }

    /**
     * Appends table.'column'=? for each column, separated by commas. Table T with columns a and b
     * gives T.'a'=?,T.'b'=?. Names are inserted without escaping, and values are left as ?
     * placeholders for bound arguments.
     */
    public static StringBuilder appendWhereArgs(StringBuilder builder, String tablename, String[] columns) {
        for (int i = 0; i < columns.length; i++) {
            String column = columns[i];
            builder.append(tablename);
            builder.append(".'");
            builder.append(column);
            builder.append('\'');
            builder.append("=?");
            // The separator goes only between entries, never after the last.
            if (i < columns.length - 1) {
                builder.append(',');
            }
        }
        return builder;
    }

    /**
     * With null or empty id columns there is no WHERE clause, so the statement applies to every
     * row of the table.
     */
    public static String buildDeleteSql(String table, String[] idColumns) {
        StringBuilder builder = new StringBuilder("DELETE FROM ");
        builder.append(table);
        if (idColumns != null && idColumns.length > 0) {
            builder.append(" WHERE ");
            appendWhereArgs(builder, table, idColumns);
        }
        return builder.toString();
    }

    /**
     * Uses valuesString as the table alias. Table T, alias X and columns a and b give "SELECT
     * X.'a',X.'b' FROM T X ". The trailing space lets callers append a WHERE clause directly.
     */
    public static String buildSelectSql(String tablename, String valuesString, String[] arrString) {
        StringBuilder builder = new StringBuilder("SELECT ");
        if (valuesString.length() < 0) {
            throw new DaoException("Table alias required");
        }
        int length = arrString.length;
        int i = 0;
        while (i < length) {
            String cName = arrString[i];
            builder.append(valuesString);
            builder.append(".'");
            builder.append(cName);
            builder.append('\'');
            if (i < length - 1) {
                builder.append(',');
            }
            i++;
        }
        builder.append(" FROM ");
        builder.append(tablename);
        builder.append(' ');
        builder.append(valuesString);
        builder.append(' ');
        return builder.toString();
    }

    /**
     * Passes the exception to the CoroutineExceptionHandler in the context when there is one. With
     * no handler, or when the handler itself throws, the exception goes to the global
     * uncaught-exception path.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        try {
            CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable th) {
            // An exception from the handler that differs from the original is wrapped, with the
            // original attached as suppressed, so neither is lost. If the handler rethrew the same
            // object, it is passed on unchanged.
            if (exception != th) {
                RuntimeException runtimeException = new RuntimeException(StringDecoder.decode("", ""), th);
                ExceptionsKt.addSuppressed(runtimeException, exception);
                exception = runtimeException;
            }
            CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
            return;
        }
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
    }

    /**
     * Runs the undelivered-element callback. With no prior cause, or when the thrown value is
     * already that cause's cause, a new UndeliveredElementException naming the element is
     * returned. Otherwise the failure is added to the existing cause as suppressed. The returned
     * value lets callers accumulate failures across elements.
     */
    public static final UndeliveredElementException safeInvokeOnUndelivered(Function1 function1, Object element, UndeliveredElementException cause) {
        try {
            function1.invoke(element);
            return cause;
        } catch (Throwable th) {
            if (cause == null || cause.getCause() == th) {
                return new UndeliveredElementException(StringDecoder.decode("", "") + element, th);
            }
            ExceptionsKt.addSuppressed(cause, th);
            return cause;
        }
    }

    /**
     * Cancels the Job held in the context, if any, without a cause. A context without a Job is
     * left as it is.
     */
    public static void cancelJob(CoroutineContext context, CancellationException cause, int mask, Object marker) {
        Job job = (Job) context.get(Job.Key);
        if (job != null) {
            job.cancel(null);
        }
    }

    /**
     * Throws the job's CancellationException once the job is no longer active, i.e. cancelled or
     * completed. A context without a Job never throws.
     */
    public static final void ensureActive(CoroutineContext context) {
        Job job = (Job) context.get(Job.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and a null first argument equals only null.
     */
    public static boolean isEqual(Object obj, Object other) {
        return obj == other || (obj != null && obj.equals(other));
    }

    /**
     * Converts an internal completion state into a Result value. CompletedExceptionally becomes a
     * failure carrying its cause; any other state is returned as the success value itself.
     */
    public static final Object wrapResult(Object obj, Continuation continuation) {
        Object result;
        if (obj instanceof CompletedExceptionally) {
            Result.Companion companion = Result.Companion;
            result = ResultKt.createFailure(((CompletedExceptionally) obj).cause);
        } else {
            Result.Companion companion2 = Result.Companion;
            result = obj;
        }
        return result;
    }

    /**
     * The reverse of wrapResult. A Result failure becomes a CompletedExceptionally not yet marked
     * handled. A success is kept as is, or, when a transform is given, paired with it in a
     * CompletedWithCancellation.
     */
    public static final Object mapResult(Object obj, Function1 transform) {
        Throwable exception = obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null;
        if (exception == null) {
            obj = transform != null ? new CompletedWithCancellation(obj, transform) : obj;
        } else {
            obj = new CompletedExceptionally(exception, false);
        }
        return obj;
    }

    public static Object mapResult$default(Object obj, Function1 transform, int i) {
        return mapResult(obj, null);
    }

    /**
     * Takes the task's state once, turns it into a failure or success Result, and resumes the
     * delegate with it. Without dispatch the delegate is resumed directly; otherwise the
     * DispatchedContinuation's inner continuation is resumed with its thread context installed.
     */
    public static final void resumeWithResult(DispatchedTask takenState, Continuation delegate, boolean isResumeDispatched) {
        // The state is taken once here, and the same object serves both the exception check and
        // the success value.
        Object state = takenState.takeState$kotlinx_coroutines_core();
        Throwable exception = takenState.getExceptionalResult$kotlinx_coroutines_core(state);
        Object value;
        if (exception != null) {
            Result.Companion companion = Result.Companion;
            value = ResultKt.createFailure(exception);
        } else {
            Result.Companion companion2 = Result.Companion;
            value = takenState.getSuccessfulResult$kotlinx_coroutines_core(state);
        }
        Object obj = value;
        if (!isResumeDispatched) {
            delegate.resumeWith(obj);
            return;
        }
        // On the dispatched path the delegate must be a non-null DispatchedContinuation; any other
        // type makes the cast below throw ClassCastException.
        if (delegate == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
        DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) delegate;
        CoroutineContext context = dispatchedContinuation.getContext();
        // The thread context is installed before resuming and restored in the finally block, so
        // thread-local context elements are put back even if resumeWith throws.
        Object updateThreadContext = ThreadContextKt.updateThreadContext(context, dispatchedContinuation.countOrElement);
        try {
            dispatchedContinuation.continuation.resumeWith(obj);
            Unit unit = Unit.INSTANCE;
        } finally {
            ThreadContextKt.restoreThreadContext(context, updateThreadContext);
        }
    }
}
