/*
 * Sends one signed POST parameter and turns the JSON reply into a typed result for the listener.
 * parseResponse checks an outer status code of 200, then reads an inner object whose integer type
 * picks a parser in parseByType. It wraps that parser's output in a Result2 together with an id
 * list, optional resource info and play arguments, and stores it in body. parseByType is static
 * and can be called on any JSONObject. The width and height given to the constructor reach it and
 * replace the device screen size when the nine-beam layout types are scaled.
 */
package app.request;

import app.AppRuntime;
import app.homepage.card.EmojiPreviewController;
import util.strings.StringDecoder;
import logging.LogUtil;
import app.dispatch3.CommonUtils;
import app.layout.DynamicLayoutData;
import app.layout.LayoutSpec;
import app.listener2.Callback;
import app.live.ui.PkPlayerInfo;
import app.logging.LogHolder;
import app.net.request4.NineBeamLayout;
import app.text.TextDecoder;
import app.util2.ChatUtils;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallUtils;

import android.app.Application;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.hl.game.pk.rendabex.data.RendaBexPositionData;
import com.hl.game.pk.rendabex_team.TeamPkInfo;
import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.valnelor.video.chat.vcall.host.VCallUser;
import com.valnelor.video.chat.youtube.data.PlayArgs;

import model2.ResourceInfo;

import app.net3.ApiManager;

import request3.OrderRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataRequest extends ApiManager.BaseRequest {
    /**
     * Key of the payload object, read both by parseResponse and by every case of parseByType, so
     * one constant controls where all payloads are found.
     */
    public static final String KEY_DATA = StringDecoder.decode("", "");
    public static final String KEY_LIST = StringDecoder.decode("", "");
    /**
     * Optional keys checked with has() in parseResponse; a reply without them leaves Result.extra
     * and Result.playArgs null.
     */
    public static final String KEY_EXTRA = StringDecoder.decode("", "");
    public static final String KEY_PLAY_ARGS = StringDecoder.decode("", "");
    /**
     * Screen size used to scale nine-beam regions; only when both are nonzero do they replace the
     * display metrics, so passing 0 for either falls back to the real screen.
     */
    public int targetHeight;
    public int targetWidth;
    /**
     * Sent as the request's single extra parameter and copied into Result.sourceKey, so a listener
     * handling several requests can tell which one a result answers.
     */
    public String requestParam;

    /**
     * Parameters arrive as width then height but are stored into targetWidth and targetHeight by
     * name, so callers must keep that order; signing, POST and the timeout value are set as
     * base-class fields before any send.
     */
    public DataRequest(String str, int w, int h, Callback listener) {
        super(true);
        String message = StringDecoder.decode("", "");
        LogUtil.debug(LogHolder.TAG, message);
        this.requestParam = str;
        this.needSign = true;
        this.listener = listener;
        this.timeout = 10;
        this.targetHeight = h;
        this.targetWidth = w;
        this.usePost = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        // Builds a one-entry map holding requestParam under a fixed key and turns it into a query
        // string; an empty or null requestParam is passed through unchanged.
        Map<String, String> extraParams = new HashMap<String, String>();
        extraParams.put(StringDecoder.decode("", ""), this.requestParam);
        return ChatUtils.buildQueryString(extraParams);
    }

    @Override
    public Map<String, String> getParams() {
        // Returns no map; the request's only parameter is carried by getExtraParams.
        return null;
    }

    @Override
    public int parseResponse(String jsonStr) {
        String message = CommonUtils.appendKeyedString("", "", new StringBuilder(), jsonStr);
        LogUtil.debug(LogHolder.TAG, message);
        if (TextUtils.isEmpty(jsonStr)) {
            return 2;
        } else {
            try {
                JSONObject object = new JSONObject(jsonStr);
                // getInt throws when the code key is missing or not numeric, which ends in the
                // catch below and returns 2.
                int intCode = object.getInt(StringDecoder.decode("", ""));
                if (intCode == 200) {
                    // From here object is the inner object, so the type, KEY_DATA, KEY_EXTRA and
                    // KEY_PLAY_ARGS are all read from it, not from the outer reply.
                    object = object.getJSONObject(StringDecoder.decode("", ""));
                    intCode = object.getInt(StringDecoder.decode("", ""));
                    // A type with no case in parseByType still succeeds with null data; a
                    // JSONException thrown by a parser makes the whole response fail with 2.
                    Object data = parseByType(intCode, this.targetWidth, this.targetHeight, object);
                    // Callers receive the Result2 subtype, so anything that casts body to Result2
                    // depends on this line.
                    Result result = new Result2();
                    result.type = intCode;
                    result.data = data;
                    result.sourceKey = this.requestParam;
                    // Every successful reply must carry the KEY_DATA object here, because
                    // getJSONObject throws when it is absent and the method then returns 2.
                    JSONObject dObj = object.getJSONObject(KEY_DATA);
                    if (dObj.has(StringDecoder.decode("", ""))) {
                        JSONArray jsonArray = dObj.optJSONArray(StringDecoder.decode("", ""));
                        int i = 0;
                        // optInt turns entries that are not numbers into 0, so [3, "x", 5] becomes
                        // ids [3, 0, 5] and the list keeps the array's length.
                        for (int len = jsonArray.length(); i < len; i += 1) {
                            int id = jsonArray.optInt(i);
                            result.ids.add(id);
                        }
                    }
                    if (object.has(KEY_EXTRA)) {
                        JSONObject extraJson = object.optJSONObject(KEY_EXTRA);
                        result.extra = new ResourceInfo(extraJson);
                    }
                    if (object.has(KEY_PLAY_ARGS)) {
                        String argJson = object.optString(KEY_PLAY_ARGS);
                        // Play arguments are read as a string and handed to fromLegacyJson, so
                        // they are taken in string form rather than as a nested object.
                        PlayArgs playArgs = PlayArgs.fromLegacyJson(argJson);
                        result.playArgs = playArgs;
                    }
                    // body is assigned only after every optional part has been read, so a failure
                    // in any of them leaves no partial result behind.
                    body = result;
                    return 1;
                } else {
                    return 2;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return 2;
            }
        }
    }

    /**
     * Chooses a parser by type; width and height matter only for types 8 and 9, and any type
     * without a case returns null.
     */
    public static Object parseByType(int type, int width, int height, JSONObject json) throws JSONException {
        JSONObject dataJsonObj = null;
        JSONArray jsonArray = null;
        PkPlayerInfo result = null;
        Object resultObj = null;
        switch (type) {
            case 1:
            case 11:
                // Types 1 and 11 need both the payload and its list; getJSONObject and
                // getJSONArray throw when either is missing, and the caller then reports failure.
                dataJsonObj = json.getJSONObject(KEY_DATA);
                jsonArray = dataJsonObj.getJSONArray(KEY_LIST);
                PkPlayerInfo playerInfo;
                if (jsonArray != null) {
                    playerInfo = new PkPlayerInfo();
                    // The first entry describes the host, the second the opponent
                    for (int i = 0; i < jsonArray.length(); i += 1) {
                        JSONObject playerJsonObj = (JSONObject) jsonArray.opt(i);
                        // Entries beyond the second are ignored; missing scores default to 1 and
                        // missing counts to 0.
                        if (i == 0) {
                            playerInfo.hostId = playerJsonObj.optString(StringDecoder.decode("", ""), "");
                            playerInfo.hostScore = playerJsonObj.optLong(StringDecoder.decode("", ""), 1L);
                            playerInfo.hostNickname = playerJsonObj.optString(StringDecoder.decode("", ""), "");
                            playerInfo.hostAvatar = playerJsonObj.optString(StringDecoder.decode("", ""), "");
                            playerJsonObj.optLong(StringDecoder.decode("", ""), 0L);
                            playerJsonObj.optInt(StringDecoder.decode("", ""), 0);
                            playerJsonObj.optLong(StringDecoder.decode("", ""), 0L);
                            playerInfo.hostPeaceScore = playerJsonObj.optInt(StringDecoder.decode("", ""), 0);
                            playerInfo.hostWinCount = playerJsonObj.optInt(StringDecoder.decode("", ""), 0);
                            playerInfo.hostLoseCount = playerJsonObj.optInt(StringDecoder.decode("", ""), 0);
                            playerInfo.hostDrawCount = playerJsonObj.optInt(StringDecoder.decode("", ""), 0);
                            playerInfo.opponentPeaceScore = playerJsonObj.optInt(StringDecoder.decode("", ""), 0);
                            playerInfo.opponentWinCount = playerJsonObj.optInt(StringDecoder.decode("", ""), 0);
                            playerInfo.hostMvpInfo = playerJsonObj.optString(StringDecoder.decode("", ""));
                            if (playerJsonObj.has(StringDecoder.decode("", ""))) {
                                playerJsonObj.optInt(StringDecoder.decode("", ""));
                            }
                        } else if (i == 1) {
                            playerInfo.opponentId = playerJsonObj.optString(StringDecoder.decode("", ""), "");
                            playerInfo.personalMvpStreak = playerJsonObj.optInt(StringDecoder.decode("", ""), 0);
                            playerInfo.totalMvpStreak = playerJsonObj.optInt(StringDecoder.decode("", ""), 0);
                            playerInfo.phoenixMvpStreak = playerJsonObj.optInt(StringDecoder.decode("", ""), 0);
                            playerInfo.totalPersonalMvpStreak = playerJsonObj.optInt(StringDecoder.decode("", ""), 0);
                            playerInfo.opponentScore = playerJsonObj.optLong(StringDecoder.decode("", ""), 1L);
                            playerInfo.opponentNickname = playerJsonObj.optString(StringDecoder.decode("", ""), "");
                            playerInfo.opponentAvatar = playerJsonObj.optString(StringDecoder.decode("", ""), "");
                            playerJsonObj.optLong(StringDecoder.decode("", ""), 0L);
                            playerJsonObj.optInt(StringDecoder.decode("", ""), 0);
                            playerJsonObj.optLong(StringDecoder.decode("", ""), 0L);
                            playerInfo.opponentMvpInfo = playerJsonObj.optString(StringDecoder.decode("", ""));
                        }
                    }
                    // A PkPlayerInfo is returned only when the first entry gave a non-empty host
                    // id; an empty list or a missing id yields null and skips the streak step
                    // below.
                    if (TextUtils.isEmpty(playerInfo.hostId)) {
                        result = null;
                    } else {
                        result = playerInfo;
                    }
                }
                // Each streak entry is matched case-insensitively against the host id, then
                // against the opponent id, and the flag is true only for the value 1. For example,
                // an entry with id "AB12" sets hostOnStreak when hostId is "ab12"; if two entries
                // match the same player, the later one wins.
                if (dataJsonObj.has(StringDecoder.decode("", "")) && result != null) {
                    jsonArray = dataJsonObj.getJSONArray(StringDecoder.decode("", ""));
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i += 1) {
                        JSONObject itemObj = jsonArray.getJSONObject(i);
                        if (itemObj.optString(StringDecoder.decode("", "")).equalsIgnoreCase(result.hostId)) {
                            result.hostOnStreak = itemObj.optInt(StringDecoder.decode("", "")) == 1;
                        } else if (itemObj.optString(StringDecoder.decode("", "")).equalsIgnoreCase(result.opponentId)) {
                            result.opponentOnStreak = itemObj.optInt(StringDecoder.decode("", "")) == 1;
                        }
                    }
                }
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                dataJsonObj.toString();
                // May be null when no host id was found, and callers receive it as the result's
                // data.
                resultObj = result;
                break;
            case 8:
            case 9:
                // Types 8 and 9 build a nine-beam layout; every element of the items array becomes
                // one EmojiPreviewController, whether or not a user sits in it.
                JSONObject data = json.getJSONObject(KEY_DATA);
                NineBeamLayout nineLayout = new NineBeamLayout();
                String modeStr = data.optString(StringDecoder.decode("", ""));
                data.optInt(StringDecoder.decode("", ""), -1);
                nineLayout.mode = Beam9DimensUtils.parseNineBeamMode(modeStr);
                JSONArray items = data.optJSONArray(StringDecoder.decode("", ""));
                for (int i = 0; i < items.length(); i += 1) {
                    EmojiPreviewController popView = new EmojiPreviewController();
                    JSONObject item = items.optJSONObject(i);
                    int id = item.optInt(StringDecoder.decode("", ""));
                    // The item id sets activeIndex first; an occupied item overwrites it further
                    // down.
                    popView.activeIndex = id;
                    boolean popup = item.optInt(StringDecoder.decode("", "")) == 1;
                    popView.popup = popup;
                    String itemStr = item.toString();
                    Application application = AppRuntime.application;
                    TextDecoder.decode("", "");
                    TextDecoder.decode("", "");
                    double regionWidth = 0.0;
                    double regionHeight = 0.0;
                    double regionLeft = 0.0;
                    double regionTop = 0.0;
                    double baseWidth = 1.0;
                    double baseHeight = 1.0;
                    try {
                        // optDouble yields NaN for a missing key and the int casts below turn NaN
                        // into 0, so a missing region value becomes 0.
                        JSONObject itemObj = new JSONObject(itemStr);
                        regionWidth = itemObj.optDouble(TextDecoder.decode("", ""));
                        regionHeight = itemObj.optDouble(TextDecoder.decode("", ""));
                        regionLeft = itemObj.optDouble(TextDecoder.decode("", ""));
                        regionTop = itemObj.optDouble(TextDecoder.decode("", ""));
                        baseWidth = itemObj.optDouble(TextDecoder.decode("", ""));
                        baseHeight = itemObj.optDouble(TextDecoder.decode("", ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    int screenWidth;
                    int screenHeight;
                    // When the caller gave no size, the display metrics are used, and for a device
                    // whose Build.MODEL equals one fixed name the raw metrics height replaces
                    // getScreenHeight.
                    if (height != 0 && width != 0) {
                        screenWidth = width;
                        screenHeight = height;
                    } else {
                        screenHeight = DisplayUtils.getScreenHeight();
                        screenWidth = DisplayUtils.metrics.widthPixels;
                        String model = Build.MODEL;
                        if (TextDecoder.decode("", "").equalsIgnoreCase(model)) {
                            DisplayMetrics metrics = DisplayUtils.metrics;
                            screenHeight = metrics.heightPixels;
                            screenWidth = metrics.widthPixels;
                        }
                    }
                    // The casts drop fractions, so a region edge of 100.9 base units is treated as
                    // 100 before scaling.
                    int top = (int) regionTop;
                    int left = (int) regionLeft;
                    int itemWidth = (int) regionWidth;
                    int itemHeight = (int) regionHeight;
                    int baseW = (int) baseWidth;
                    int baseH = (int) baseHeight;
                    Rect rect = new Rect();
                    // Scale the region from the layout's base size to the screen, fitting either width or height
                    float ratio = (float) baseH / (float) baseW;
                    int scaledHeight = Math.round(screenWidth * ratio);
                    int scaledWidth = Math.round(screenHeight / ratio);
                    float scale;
                    boolean fitWidth;
                    // Fills the screen and crops the overflowing side, with 1% tolerance. For a
                    // 720x1280 base on a 1080x2400 screen: ratio 1.7778, scaledHeight 1920 is not
                    // above 2424, and scaledWidth 1350 is above 1090, so the height is fitted with
                    // scale 2400/1280 = 1.875.
                    if (scaledHeight > (int) (screenHeight * 1.01) || scaledWidth <= (int) (screenWidth * 1.01)) {
                        scale = (float) screenWidth / (float) baseW;
                        fitWidth = true;
                    } else {
                        scale = (float) screenHeight / (float) baseH;
                        fitWidth = false;
                    }
                    // Both edges are scaled from the base coordinates separately and then rounded,
                    // so adjacent regions that share an edge in the base still share it after
                    // scaling.
                    rect.top = Math.round(top * scale);
                    rect.left = Math.round(left * scale);
                    rect.bottom = Math.round((top + itemHeight) * scale);
                    rect.right = Math.round((left + itemWidth) * scale);
                    // The shift is applied only when the scale exceeds 1.01. Continuing the
                    // example: offset (1350 - 1080) / 2 = 135, so a base left edge of 360 maps to
                    // 675 - 135 = 540, the middle of the screen.
                    if (scale > 1.01) {
                        // Center the overflowing dimension
                        if (fitWidth) {
                            int offset = (scaledHeight - screenHeight) / 2;
                            rect.top -= offset;
                            rect.bottom -= offset;
                        } else {
                            int offset = (scaledWidth - screenWidth) / 2;
                            rect.left -= offset;
                            rect.right -= offset;
                        }
                    }
                    popView.bounds = rect;
                    // Only an item with a non-empty tag value is treated as occupied and given a
                    // user; other items keep just their bounds and the index from their id.
                    if (item.has(StringDecoder.decode("", ""))) {
                        String pTag = item.optString(StringDecoder.decode("", ""));
                        if (!ChatUtils.isEmpty(pTag)) {
                            popView.activeIndex = item.optInt(StringDecoder.decode("", ""));
                            VCallUser vcallUser = new VCallUser();
                            vcallUser.uid = vcallUser.userId = item.optString(StringDecoder.decode("", ""));
                            vcallUser.userName = vcallUser.nickname = item.optString(StringDecoder.decode("", ""));
                            // Several alias fields of VCallUser receive the same value, so code
                            // reading any of them sees the same id, name or picture.
                            vcallUser.avatarUrl = vcallUser.faceUrl = vcallUser.face = item.optString(StringDecoder.decode("", ""));
                            vcallUser.bigFaceUrl = item.optString(StringDecoder.decode("", ""));
                            vcallUser.level = item.optString(StringDecoder.decode("", ""));
                            vcallUser.countryCode = item.optString(StringDecoder.decode("", ""));
                            vcallUser.gender = item.optInt(StringDecoder.decode("", ""));
                            vcallUser.sign = item.optString(StringDecoder.decode("", ""));
                            // verified is true for any nonzero value, while muted is true only for
                            // exactly 1.
                            vcallUser.verified = item.optInt(StringDecoder.decode("", "")) != 0;
                            vcallUser.muted = item.optInt(StringDecoder.decode("", ""), 0) == 1;
                            vcallUser.badgeUrl = item.optString(StringDecoder.decode("", ""));
                            JSONArray tags = item.optJSONArray(StringDecoder.decode("", ""));
                            if (tags != null) {
                                int t = 0;
                                // Each tag string is appended in array order; a missing tags array
                                // leaves the user's tag list as it was created.
                                while (t < tags.length()) {
                                    String pTagItem = tags.optString(t);
                                    vcallUser.tags.add(pTagItem);
                                    t += 1;
                                }
                            }
                            popView.user = vcallUser;
                            popView.running = true;
                            int audioEnable = item.optInt(StringDecoder.decode("", ""));
                            popView.setAudioShow(audioEnable != 0);
                            // A missing key reads as 0, so an occupied item without these fields
                            // gets audio off, autoPlay on (only 2 disables it) and hidden on.
                            popView.autoPlay = item.optInt(StringDecoder.decode("", "")) != 2;
                            popView.hidden = item.optInt(StringDecoder.decode("", "")) == 0;
                            // Without that key, the timestamp falls back to the item id read at
                            // the top of the loop.
                            if (item.has(StringDecoder.decode("", ""))) {
                                long foreverDeadline = item.optLong(StringDecoder.decode("", ""));
                                popView.timestamp = foreverDeadline;
                            } else {
                                popView.timestamp = id;
                            }
                            if (item.has(StringDecoder.decode("", ""))) {
                                // paused is set only when the key exists, and is true only when
                                // its string equals one fixed value.
                                boolean pause = TextUtils.equals(item.optString(StringDecoder.decode("", "")), StringDecoder.decode("", ""));
                                popView.paused = pause;
                            }
                            item.optString(StringDecoder.decode("", ""));
                        }
                    }
                    // Items are added in the order of the items array, so index i in
                    // nineLayout.items matches element i of the reply.
                    nineLayout.items.add(popView);
                }
                // A missing rows or cols key reads as 0.
                nineLayout.rows = data.optInt(StringDecoder.decode("", ""));
                nineLayout.cols = data.optInt(StringDecoder.decode("", ""));
                JSONArray layoutArray = data.optJSONArray(StringDecoder.decode("", ""));
                JSONArray specArray = data.optJSONArray(StringDecoder.decode("", ""));
                // Only the first object of each array is used, and the spec is attached to the
                // layout data before both go into the layout config.
                DynamicLayoutData layoutData = new DynamicLayoutData(layoutArray.optJSONObject(0));
                LayoutSpec spec = new LayoutSpec(specArray.optJSONObject(0));
                layoutData.spec = spec;
                nineLayout.config = layoutData;
                resultObj = nineLayout;
                break;
            case 6:
                // Type 6 passes the whole payload object to RendaBexPositionData.fromJson.
                dataJsonObj = json.getJSONObject(KEY_DATA);
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                dataJsonObj.toString();
                resultObj = RendaBexPositionData.fromJson(dataJsonObj);
                break;
            case 10:
                // Type 10 passes the payload to OrderRequest.parseOrder, which shares the order
                // parsing used elsewhere.
                dataJsonObj = json.getJSONObject(KEY_DATA);
                resultObj = OrderRequest.parseOrder(dataJsonObj);
                break;
            case 13:
                // Type 13 reads the payload with optJSONObject and passes one nested object under
                // a fixed key to TeamPkInfo.fromJson.
                dataJsonObj = json.optJSONObject(KEY_DATA);
                JSONObject listJson = dataJsonObj.optJSONObject(StringDecoder.decode("", ""));
                resultObj = TeamPkInfo.fromJson(listJson);
                break;
        }
        return resultObj;
    }

    /**
     * Holds the parsed reply: type repeats the inner type code, data is what parseByType returned,
     * and ids starts empty and is filled from the payload array when present.
     */
    public static class Result {
        public ArrayList<Integer> ids = new ArrayList<Integer>();
        public int type;
        public Object data;
        public String sourceKey;
        public ResourceInfo extra;
        public PlayArgs playArgs;
    }

    // the callers' other name for the result (what parseResponse hands on)
    public static class Result2 extends Result {
    }
}
