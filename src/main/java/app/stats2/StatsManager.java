/*
 * Gathers helpers for event reporting and getters for playback settings. buildItemInfo maps a
 * numeric type to an ItemData of label text and drawable resources. sendReport and sendLog fill a
 * StatsReporter's params with the current user id, the given values and decoded keys, then call
 * prepare(). The instance methods answer StatsSource and PlaybackCallback queries from
 * RemoteConfig values with fixed fallbacks, and getTrackIndex derives its fallback from
 * getVolumePercent. getInstance lazily creates a shared instance, and requestData hands a paging
 * request to HttpManager.
 */
package app.stats2;

import android.text.TextUtils;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.hl.network.NetworkLiveData;

import ui.room.VideoCardView;

import app.config10.RemoteConfig;
import app.format.TextHelper;
import app.label.LabelDecoder;
import app.listener2.Callback;
import app.manager.ItemData;
import app.player.cache.PlaybackCallback;
import app.player.cache.StatsSource;
import util.strings.StringDecoder;
import analytics.StatsReporter;
import com.android.billingclient.api.c_2;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 埋点上传
 */
public class StatsManager implements StatsSource, Callback, PlaybackCallback {

    public static NetworkLiveData networkData;
    public static StatsManager instance;

    public StatsManager() {
    }

    /**
     * Returns null for any type other than 101–105, 108, 110, 112 and 301, so callers must handle
     * a missing item. Type 301 carries no text and zero for all three resource ids. Types 104 and
     * 108 get a description only when CommonsSDK.p() is true; otherwise desc1 stays null. The text
     * colour slot is filled from drawable resources.
     */
    public static ItemData buildItemInfo(int type) {
        String text1 = null;
        String desc1 = null;

        int type1;
        int iconRes;
        int textColorRes;
        int bgRes;
        switch (type) {
            case 101:
                text1 = LabelDecoder.decode("", "");
                type1 = 101;
                iconRes = R.drawable.ddooff;
                bgRes = R.drawable.ddnnxx;
                textColorRes = R.drawable.xxvv;
                break;
            case 102:
                text1 = LabelDecoder.decode("", "");
                desc1 = LabelDecoder.decode("", "");
                type1 = 102;
                iconRes = R.drawable.bbwwpp;
                bgRes = R.drawable.ddnnyy;
                textColorRes = R.drawable.xxww;
                break;
            case 103:
                text1 = LabelDecoder.decode("", "");
                type1 = 103;
                iconRes = R.drawable.ddoojj;
                bgRes = R.drawable.ddoodd;
                textColorRes = R.drawable.yydd;
                break;
            case 104:
                text1 = LabelDecoder.decode("", "");
                if (CommonsSDK.p()) {
                    desc1 = LabelDecoder.decode("", "");
                }
                type1 = 104;
                iconRes = R.drawable.ddooii;
                bgRes = R.drawable.ddoocc;
                textColorRes = R.drawable.yybb;
                break;
            case 105:
                text1 = LabelDecoder.decode("", "");
                type1 = 105;
                iconRes = R.drawable.ddoogg;
                bgRes = R.drawable.ddnnzz;
                textColorRes = R.drawable.xxyy;
                break;
            case 108:
                text1 = LabelDecoder.decode("", "");
                if (CommonsSDK.p()) {
                    desc1 = LabelDecoder.decode("", "");
                }
                type1 = 108;
                iconRes = R.drawable.ddooee;
                bgRes = R.drawable.ddnnww;
                textColorRes = R.drawable.xxuu;
                break;
            case 110:
                text1 = LabelDecoder.decode("", "");
                type1 = 110;
                iconRes = R.drawable.ddoohh;
                bgRes = R.drawable.ddooaa;
                textColorRes = R.drawable.yyaa;
                break;
            case 112:
                text1 = LabelDecoder.decode("", "");
                type1 = 112;
                // Type 112 uses one drawable for both icon and background.
                iconRes = R.drawable.bbwwzz;
                bgRes = R.drawable.bbwwzz;
                textColorRes = R.drawable.xxxx;
                break;
            case 301:
                type1 = 301;
                iconRes = 0;
                bgRes = 0;
                textColorRes = 0;
                break;
            default:
                return null;
        }
        return new ItemData(type1, iconRes, bgRes, text1, desc1, textColorRes);
    }

    /**
     * Lazily creates the shared instance. The second null check inside the class lock keeps two
     * racing threads from each building one.
     */
    public static StatsManager getInstance() {
        if (instance == null) {
            synchronized (StatsManager.class) {
                if (instance == null) {
                    instance = new StatsManager();
                }
            }
        }
        return instance;
    }


    /**
     * A null user id is sent as an empty string rather than left out, and the source field is
     * always 2. prepare() runs last so that every parameter put before it is included.
     */
    public static void sendReport(String userId, int type, int status) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        String uidKey = StringDecoder.decode("", "");
        String currentId = UserManager.instance.getUserId();
        reporter.putString(uidKey, currentId == null ? "" : currentId);
        reporter.putString(StringDecoder.decode("", ""), userId == null ? "" : userId);
        String typeKey = StringDecoder.decode("", "");
        reporter.params.put(typeKey, Integer.valueOf(type));
        String statusKey = StringDecoder.decode("", "");
        reporter.params.put(statusKey, Integer.valueOf(status));
        String sourceKey = StringDecoder.decode("", "");
        reporter.params.put(sourceKey, Integer.valueOf(2));
        reporter.prepare();
    }

    /**
     * Each key returned by a put call is the key the next line writes under, so the calls form a
     * chain. Reordering them would file values under the wrong keys. The account id falls back to
     * an empty string when the profile's value is null or empty.
     */
    public static void sendLog(int type, int type1, long messageId, String obj, int type2, int status) {
        String accountId = "";
        if (!TextUtils.isEmpty(UserManager.instance.getProfile().accountId)) {
            accountId = UserManager.instance.getProfile().accountId;
        }
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        String typeKey = StringDecoder.decode("", "");
        // 写入数值后返回下一个键
        String type1Key = TextHelper.putIntWithKey(type, reporter.params, typeKey, "", "");
        String messageIdKey = TextHelper.putIntWithKey(type1, reporter.params, type1Key, "", "");
        String uidKey = c_2.k(messageId, reporter.params, messageIdKey, "", "");
        String currentId = UserManager.instance.getUserId();
        reporter.putString(uidKey, currentId == null ? "" : currentId);
        reporter.putString(StringDecoder.decode("", ""), obj == null ? "" : obj);
        String type2Key = StringDecoder.decode("", "");
        String statusKey = TextHelper.putIntWithKey(type2, reporter.params, type2Key, "", "");
        String typeTextKey = TextHelper.putIntWithKey(status, reporter.params, statusKey, "", "");
        // The first type is also sent as text built by concatIntString, with null turned into an
        // empty string.
        String typeText = TextHelper.concatIntString(type, "");
        reporter.putString(typeTextKey, typeText == null ? "" : typeText);
        reporter.putString(StringDecoder.decode("", ""), accountId);
        reporter.prepare();
    }

    @Override
    public void onResult(int code, Object obj) {
        // Only code 1 with a JSONObject payload takes the first branch. Any other code, a null
        // payload or another object type falls to the second.
        if (code == 1 && obj != null && obj instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) obj;
            StringDecoder.decode("", "");
            jsonObject.toString();
        } else {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        }
    }

    /**
     * A null or empty id is replaced by the current user's id before the request is queued. The
     * callback, page and count travel inside the ChargeLauncherListener.
     */
    public void requestData(Callback callback, int page, int num, String id) {
        if (TextUtils.isEmpty(id)) {
            id = UserManager.instance.getUserId();
        }
        HttpManager.b().c(new ChargeLauncherListener(id, callback, page, num));
    }

    /**
     * The view argument is not kept, so this builds the same empty object as the no-argument
     * constructor.
     */
    public StatsManager(VideoCardView view) {
    }

    @Override
    public void onStateToggled(boolean selected) {

    }


    /**
     * XORs src with key, repeating the key as needed, and reads the result as UTF-8. For example,
     * a 5-byte src with a 2-byte key uses key indexes 0,1,0,1,0. The bytes of src are overwritten
     * in place. An empty key with a non-empty src throws ArrayIndexOutOfBoundsException.
     */
    public String xorDecode(byte[] src, byte[] key) {
        int inLen = src.length;
        int kLen = key.length;
        int i2 = 0;
        for (int i = 0; i < inLen; i++) {
            if (i2 >= kLen) {
                i2 = 0;
            }
            src[i] = (byte) (src[i] ^ key[i2]);
            i2++;
        }
        return new String(src, StandardCharsets.UTF_8);
    }

    /**
     * Each RemoteConfig getter here reads one setting and passes a literal fallback, 3000 in this
     * case.
     */
    @Override
    public int getBufferPercent() {
        int result = RemoteConfig.getInt(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                3000
        );
        return result;
    }

    @Override
    public int getVideoWidth() {
        int result = RemoteConfig.getInt(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                3000
        );
        return result;
    }



    @Override
    public float getPlaybackSpeed() {
        double raw = RemoteConfig.getDouble(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                4.0
        );
        return (float) raw;
    }

    @Override
    public int getVolumePercent() {
        int result = RemoteConfig.getInt(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                6000
        );
        return result;
    }

    @Override
    public int getVideoHeight() {
        int result = RemoteConfig.getInt(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                1000
        );
        return result;
    }


    @Override
    public int getTrackIndex(String requestKey) {
        // The fallback is the volume setting divided by 1000 and rounded up for positive values.
        // For example, 6000 gives 6, 6500 gives 6+1=7 and 999 gives 1.
        int volumePercent = getVolumePercent();
        int rounded = volumePercent / 1000 + (volumePercent % 1000 > 0 ? 1 : 0);
        // The lookup key is built from requestKey with two decoded parts appended, so each request
        // key has its own setting.
        String keyWithPrefix = TextHelper
                .newBuilderPair("", requestKey)
                .append(StringDecoder.decode("", ""))
                .append(StringDecoder.decode("", ""))
                .toString();
        int result = RemoteConfig.getInt(
                StringDecoder.decode("", ""),
                keyWithPrefix,
                rounded
        );
        return result;
    }

    @Override
    public boolean isLooping() {
        // Any non-zero stored value means looping; the fallback 0 leaves it off.
        int result = RemoteConfig.getInt(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                0
        );
        return result != 0;
    }

    @Override
    public boolean isMuted() {
        // Uses the same non-zero rule as isLooping, but the fallback 1 makes muting the default.
        int result = RemoteConfig.getInt(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                1
        );
        return result != 0;
    }

}
