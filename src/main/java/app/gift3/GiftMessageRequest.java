/*
 * Builds a gift request from its public fields and turns the JSON reply into a ParsedInfo. A
 * constructor fills the fields. getUrl picks the endpoint by isAnonymous, and getExtraParams
 * returns the query string that getParamString builds from those fields, adding optional entries
 * only when their guards pass. When a reply arrives, parseResponse hands it to parseInfo, stores
 * the result in body with sourceTag copied in, and returns 1 on success or 2 on empty or
 * unparsable input.
 */
package app.gift3;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;

import app.listener2.Callback;
import app.net6.AppConfig;
import app.dispatch.ChatHelper;
import text.TextJoiner;
import app.chat.model.ContactInfo;
import app.strings.StringLookup;
import app.util2.ChatUtils;

import com.tallavik.immsgmodel.GiftMsgContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftMessageRequest extends BaseRequest {
    /**
     * TRUE_VALUE and FALSE_VALUE are the two values getParamString can write for the quantity
     * flag.
     */
    public static final String TRUE_VALUE = StringLookup.lookup("", "");
    /**
     * Final with no initializer, so the static block below must assign it exactly once during
     * class initialization.
     */
    public static final String FALSE_VALUE;
    public String fromUid, toUid, roomId, giftId, nickname, senderName, sourceTag;

    public String avatar;
    public String extra;
    public boolean isAnonymous;
    public int type;
    /**
     * -1 marks an unset extraId, and getParamString writes it only when it differs from -1.
     */
    public int extraId = -1;
    public String note;
    public String token;
    public boolean hasLevel;
    // set by both constructors; the base (ApiManager.BaseRequest) reads no flag of this meaning
    public boolean needResponse;
    /**
     * No constructor changes it, so it stays 1 unless a caller sets it, and it is sent only when
     * hasLevel is true.
     */
    public int level = 1;
    public ContactInfo extraInfo;

    /**
     * Defaults to -1, so the quantity flag goes out as FALSE_VALUE unless a positive quantity is
     * given.
     */
    public int quantity = -1;

    static {
        StringLookup.lookup("", "");
        StringLookup.lookup("", "");
        StringLookup.lookup("", "");
        StringLookup.lookup("", "");
        StringLookup.lookup("", "");
        StringLookup.lookup("", "");
        StringLookup.lookup("", "");
        StringLookup.lookup("", "");
        FALSE_VALUE = StringLookup.lookup("", "");
        StringLookup.lookup("", "");
        StringLookup.lookup("", "");
    }

    /**
     * Delegates to the full constructor with extraId and quantity at -1, no note, no extraInfo and
     * a looked-up token.
     */
    public GiftMessageRequest(int type, String fromUid, String toUid, String roomId, String giftId, String nickname, String senderName, String sourceTag, Callback listener, String avatar, String extra, boolean isAnonymous) {
        this(type, fromUid, toUid, roomId, giftId, nickname, senderName, null, listener, avatar, extra, isAnonymous, -1, null, StringLookup.lookup("", ""), null, -1);
    }

    /**
     * Sets hasLevel and leaves isAnonymous false, so getUrl and getParamString take the
     * non-anonymous path and token is sent. The listener is stored exactly as given, with no
     * NoopListener in place of null.
     */
    public GiftMessageRequest(int type, String fromUid, String toUid, String roomId, String giftId, String nickname, String senderName, Callback listener, String avatar, String extra, boolean hasLevel) {
        super(true);
        this.type = type;
        this.fromUid = fromUid;
        this.toUid = toUid;
        this.roomId = roomId;
        this.giftId = giftId;
        this.nickname = nickname;
        this.senderName = senderName;
        this.avatar = avatar;
        this.hasLevel = hasLevel;
        // A null avatar or extra becomes "", so these two keys never carry null into
        // getParamString. The full constructor does the same.
        if (avatar == null) {
            this.avatar = "";
        }
        this.extra = extra;
        if (extra == null) {
            this.extra = "";
        }
        this.note = null;
        this.token = StringLookup.lookup("", "");
        this.extraInfo = null;
        needSign = true;
        needExtraParams = true;
        this.listener = listener;
        needResponse = true;
    }

    public GiftMessageRequest(int type, String fromUid, String toUid, String roomId, String giftId, String nickname, String senderName, String sourceTag, Callback listener, String avatar, String extra,
                              boolean isAnonymous, int extraId, String note, String token, ContactInfo extraInfo, int quantity) {
        super(true);
        this.type = type;
        this.fromUid = fromUid;
        this.toUid = toUid;
        this.roomId = roomId;
        this.giftId = giftId;
        this.nickname = nickname;
        this.senderName = senderName;
        this.sourceTag = sourceTag;
        this.avatar = avatar;
        this.isAnonymous = isAnonymous;
        if (avatar == null) {
            this.avatar = "";
        }
        this.extra = extra;
        if (extra == null) {
            this.extra = "";
        }
        this.extraId = extraId;
        this.note = note;
        this.token = token;
        this.extraInfo = extraInfo;
        this.quantity = quantity;
        needSign = true;
        needExtraParams = true;
        // A null listener is replaced by a NoopListener bound to this request, so this constructor
        // always leaves listener non-null.
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
        needResponse = true;
    }

    @Override
    public String getUrl() {
        // The endpoint is the configured root URL plus a path whose lookup argument depends on
        // isAnonymous.
        String r = AppConfig.getRootUrl();
        r += StringLookup.lookup(!isAnonymous ? "" : "", "");
        return r;
    }

    @Override
    public String getExtraParams() {
        return getParamString();
    }

    /**
     * Parameters reach the base request only as the string from getExtraParams; this map stays
     * null.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public String getParamString() {
        // In a HashMap a repeated key keeps only the last value put, and iteration order is not
        // the insertion order.
        Map<String, String> params = new HashMap<>();
        params.put(StringLookup.lookup("", ""), fromUid);
        params.put(StringLookup.lookup("", ""), toUid);
        params.put(StringLookup.lookup("", ""), roomId);
        params.put(StringLookup.lookup("", ""), giftId);
        params.put(StringLookup.lookup("", ""), nickname);
        params.put(StringLookup.lookup("", ""), senderName);
        params.put(StringLookup.lookup("", ""), sourceTag);
        params.put(StringLookup.lookup("", ""), avatar);
        params.put(StringLookup.lookup("", ""), extra);
        String typeKey = StringLookup.lookup("", "");
        // The int type goes through TextJoiner.putJoined with the map and its key, not through a
        // direct put.
        TextJoiner.putJoined(new StringBuilder(), type, "", params, typeKey);
        // Worked example: quantity 3 sends TRUE_VALUE, while the default -1 or a quantity of 0
        // sends FALSE_VALUE.
        params.put(StringLookup.lookup("", ""), quantity > 0 ? TRUE_VALUE : FALSE_VALUE);

        // The token is sent only for non-anonymous requests, the same case in which getUrl takes
        // its non-anonymous path.
        if (!isAnonymous) {
            params.put(StringLookup.lookup("", ""), token);
        }
        if (extraId != -1) {
            String extraIdKey = StringLookup.lookup("", "");
            TextJoiner.putJoined(new StringBuilder(), extraId, "", params, extraIdKey);
        }
        // TextUtils.isEmpty treats both null and "" as empty, so an unset note adds no key.
        if (!TextUtils.isEmpty(note)) {
            params.put(StringLookup.lookup("", ""), note);
        }
        if (hasLevel) {
            String levelKey = StringLookup.lookup("", "");
            TextJoiner.putJoined(new StringBuilder(), level, "", params, levelKey);
        }
        // extraInfo adds entries only when its name is non-empty. A non-empty nickname then adds
        // the nickname plus any non-empty avatar, gender and region; otherwise only a non-empty
        // remark is added. Example: name "a", nickname "" and remark "r" produce only the name and
        // remark keys.
        if (extraInfo != null && !TextUtils.isEmpty(extraInfo.name)) {
            params.put(StringLookup.lookup("", ""), extraInfo.name);
            if (!TextUtils.isEmpty(extraInfo.nickname)) {
                params.put(StringLookup.lookup("", ""), extraInfo.nickname);
                if (!TextUtils.isEmpty(extraInfo.avatar)) {
                    params.put(StringLookup.lookup("", ""), extraInfo.avatar);
                }
                if (!TextUtils.isEmpty(extraInfo.gender)) {
                    params.put(StringLookup.lookup("", ""), extraInfo.gender);
                }
                if (!TextUtils.isEmpty(extraInfo.region)) {
                    params.put(StringLookup.lookup("", ""), extraInfo.region);
                }
            } else if (!TextUtils.isEmpty(extraInfo.remark)) {
                params.put(StringLookup.lookup("", ""), extraInfo.remark);
            }
        }

        return ChatUtils.buildQueryString(params);
    }

    /**
     * Returns 2 for null or empty text, or for a reply that parseInfo rejects. Returns 1 after
     * storing the parsed result in body. isAnonymous decides which flags key parseInfo reads.
     */
    @Override
    public int parseResponse(String result) {
        if (TextUtils.isEmpty(result)) {
            return 2;
        }
        ParsedInfo parsedInfo = parseInfo(isAnonymous, result);
        if (null != parsedInfo) {
            // source is not read from the JSON; it is copied from this request's sourceTag.
            parsedInfo.source = sourceTag;
            this.body = parsedInfo;
            return 1;
        }
        return 2;
    }

    /**
     * Holder for the parsed reply. status starts at 2, and the link and text fields start as "",
     * so a directly built instance has non-null strings there.
     */
    public static class ParsedInfo {
        public int status = 2;
        public int code;
        public int count;
        public long timestamp;
        public int flags;
        public String title;
        public int width;
        public int height;
        public int duration;
        public String url;

        public String linkA = "";
        public String linkB = "";
        public boolean enabled;
        public String textA = "";
        public String textB = "";
        public String textC = "";
        public String source;
        public int weight;
        public String detail;
        public String cover;
        public String label;
        public java.util.List<GiftMsgContent> gifts;
        public String summary;
        public int total;
        public int priority;
        public String footer;
        public int rank;
        public String desc;
        public String memo;
        public int ttl;
        public JSONArray items;
        public String payload;
        public String icon;
        public int kind;
        public String extraText;

        @Override
        @NonNull
        public String toString() {
            // Only status through duration, then priority and footer, are printed. footer is
            // appended raw, so a null footer prints as "null".
            StringBuilder sb = new StringBuilder();
            sb.append(StringLookup.lookup("", ""));
            ChatHelper.appendIntAndKey(sb, status, "", "");
            ChatHelper.appendIntAndKey(sb, code, "", "");
            ChatHelper.appendIntAndKey(sb, count, "", "");
            ChatHelper.appendLongAndKey(sb, timestamp, "", "");
            ChatHelper.appendIntAndKey(sb, flags, "", "");
            ChatHelper.appendKeyAndSeed(sb, title, "", "");
            ChatHelper.appendIntAndKey(sb, width, "", "");
            ChatHelper.appendIntAndKey(sb, height, "", "");
            ChatHelper.appendIntAndKey(sb, duration, "", "");
            ChatHelper.appendIntAndKey(sb, priority, "", "");
            sb.append(footer);
            return sb.toString();
        }
    }

    /**
     * Returns null when result is not JSON, when the nested object is missing, or when any gift
     * entry fails to parse, because the exception is caught and only printed. Missing keys fall
     * back to the opt defaults: 0 for numbers, "" for strings and null for items.
     */
    public static ParsedInfo parseInfo(boolean isNewB, String result) {
        try {
            JSONObject root = new JSONObject(result);
            JSONObject object = root.optJSONObject(StringLookup.lookup("", ""));
            if (object != null) {
                ParsedInfo info = new ParsedInfo();
                info.status = object.optInt(StringLookup.lookup("", ""));
                info.code = object.optInt(StringLookup.lookup("", ""));
                info.count = object.optInt(StringLookup.lookup("", ""));
                info.timestamp = object.optLong(StringLookup.lookup("", ""));
                info.flags = object.optInt(StringLookup.lookup("", ""));
                // When isNewB is true, flags is read a second time and that value replaces the
                // first.
                if (isNewB) {
                    info.flags = object.optInt(StringLookup.lookup("", ""));
                }
                info.title = object.optString(StringLookup.lookup("", ""));
                info.width = object.optInt(StringLookup.lookup("", ""));
                info.height = object.optInt(StringLookup.lookup("", ""));
                info.duration = object.optInt(StringLookup.lookup("", ""));
                info.total = object.optInt(StringLookup.lookup("", ""));
                info.priority = object.optInt(StringLookup.lookup("", ""));
                info.rank = object.optInt(StringLookup.lookup("", ""), 0);
                info.kind = object.optInt(StringLookup.lookup("", ""));
                info.url = object.optString(StringLookup.lookup("", ""));
                info.cover = object.optString(StringLookup.lookup("", ""));
                info.desc = object.optString(StringLookup.lookup("", ""));
                info.icon = object.optString(StringLookup.lookup("", ""));
                info.label = object.optString(StringLookup.lookup("", ""));
                info.memo = object.optString(StringLookup.lookup("", ""));
                info.extraText = object.optString(StringLookup.lookup("", ""));
                info.weight = object.optInt(StringLookup.lookup("", ""));
                info.payload = object.optString(StringLookup.lookup("", ""));
                info.items = object.optJSONArray(StringLookup.lookup("", ""));
                info.detail = object.optString(StringLookup.lookup("", ""));
                info.ttl = object.optInt(StringLookup.lookup("", ""));
                info.footer = object.optString(StringLookup.lookup("", ""));
                info.linkA = object.optString(StringLookup.lookup("", ""));
                info.linkB = object.optString(StringLookup.lookup("", ""));
                // Only an exact 1 sets enabled; 0, 2 or a missing key leave it false.
                info.enabled = object.optInt(StringLookup.lookup("", "")) == 1;

                // Without this nested object, textA, textB and textC keep their "" defaults.
                JSONObject urlObj = object.optJSONObject(StringLookup.lookup("", ""));
                if (urlObj != null) {
                    info.textB = urlObj.optString(StringLookup.lookup("", ""));
                    info.textA = urlObj.optString(StringLookup.lookup("", ""));
                    info.textC = urlObj.optString(StringLookup.lookup("", ""));
                }
                info.summary = object.optString(StringLookup.lookup("", ""));
                JSONArray gu = object.optJSONArray(StringLookup.lookup("", ""));
                // gifts stays null, not an empty list, when the array is missing or empty.
                if (gu != null && gu.length() > 0) {
                    List<GiftMsgContent> gifts = new ArrayList<>(gu.length());
                    int size = gu.length();
                    for (int i = 0; i < size; i++) {
                        // getJSONObject throws on a non-object element, which sends the whole
                        // parse into the catch so it returns null.
                        GiftMsgContent gfc = GiftMsgContent.parseGiftMsgContent(gu.getJSONObject(i));
                        gifts.add(gfc);
                    }
                    info.gifts = gifts;
                }
                return info;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Map<String, String> getParamMap() {
        return null;
    }
}
