/*
 * Converts chat message payloads between JSON text and small holder objects, in both directions.
 * Parsers build an org.json object and read each field with an opt getter, so a missing key yields
 * 0, an empty string, NaN or a given default. On empty or malformed input they return null, an
 * empty string, 0 or -1, depending on the method. Serializers mirror many parsers key for key, and
 * the image, voice and feed builders merge their fields onto JSON already stored on a BaseMsg.
 * Field names come from StringLookup; the shared ones are resolved once in the static block before
 * any method runs.
 */
package com.hl.letter.message.rong;

import android.app.Application;
import android.text.TextUtils;

import app.net3.UserManager;
import app.codec.TextHelper;
import app.net8.EntryRequest;
import app.liveroom.NobilityManager;
import app.assets.ResourceHelper;
import app.AppRuntime;
import app.strings.StringLookup;
import app.home.adapter.TagItem;

import com.highlive.live.R;
import com.hl.legionmodel.LegionShareModel;
import com.hl.letter.data.LegionRewardBoxGiftInfo;
import com.hl.shortvideo.presenter.NormalVidInfo;

import io.rong.message.ImageMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers and plain holder classes, so nothing here needs an instance and no
 * state is kept between calls except the key constants and whatever NobilityManager holds.
 */
public class MessageJsonUtil {
    /**
     * Key names shared by parsers and serializers. A value written under one of these keys by a
     * serializer is read back under the same key by its matching parser, as with serializeVidInfo
     * and parseVidInfo.
     */
    public static final String KEY_TYPE;
    public static final String KEY_TITLE;
    public static final String KEY_COUNT;
    public static final String KEY_URL;
    public static final String KEY_EXTRA;
    public static final String KEY_TIME;
    public static final String KEY_CONTENT;
    public static final String KEY_NAME;
    public static final String KEY_ID;
    public static final String KEY_TOTAL;
    public static final String KEY_CODE;

    static {
        StringLookup.decode("", "");
        // Each shared key is assigned exactly once here at class load, before any static method of
        // the class can run, so every method sees the final values.
        KEY_TYPE = StringLookup.decode("", "");
        KEY_TITLE = StringLookup.decode("", "");
        KEY_COUNT = StringLookup.decode("", "");
        KEY_URL = StringLookup.decode("", "");
        KEY_EXTRA = StringLookup.decode("", "");
        KEY_TIME = StringLookup.decode("", "");
        KEY_CONTENT = StringLookup.decode("", "");
        KEY_NAME = StringLookup.decode("", "");
        KEY_ID = StringLookup.decode("", "");
        StringLookup.decode("", "");
        KEY_TOTAL = StringLookup.decode("", "");
        StringLookup.decode("", "");
        KEY_CODE = StringLookup.decode("", "");
        StringLookup.decode("", "");
        StringLookup.decode("", "");
    }

    /**
     * Returns -1 only when the input is empty or not a JSON object. A well-formed object without
     * the type key gives 0 from optInt. For example, "{}" yields 0 while "abc" yields -1, so
     * callers can tell unreadable input from a missing type.
     */
    public static int parseIntOrMinusOne(String json) {
        if (TextUtils.isEmpty(json)) return -1;
        try {
            return new JSONObject(json).optInt(KEY_TYPE);
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Fills only type and content. A missing content stays "" because optString defaults to empty,
     * a missing type becomes 0, and null comes back only for empty or malformed input.
     */
    public static CountInfo parseSimpleInfo(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject obj = new JSONObject(json);
            CountInfo info = new CountInfo();
            info.type = obj.optInt(KEY_TYPE);
            obj.optString(KEY_TITLE);
            info.content = obj.optString(KEY_CONTENT);
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the same seven keys that serializeVidInfo writes, so serializing a NormalVidInfo and
     * parsing the result gives back equal fields. time is kept as text and count as an int; a
     * missing count becomes 0.
     */
    public static NormalVidInfo parseVidInfo(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject obj = new JSONObject(json);
            NormalVidInfo info = new NormalVidInfo();
            info.type = obj.optInt(KEY_TYPE);
            info.title = obj.optString(KEY_TITLE);
            info.count = obj.optInt(KEY_COUNT);
            info.url = obj.optString(KEY_URL);
            info.extra = obj.optString(KEY_EXTRA);
            info.time = obj.optString(KEY_TIME);
            info.content = obj.optString(KEY_CONTENT);
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** One clickable entry of a collected message's item list (its type, its text, and the link and extra app.net6.DeepLinkRouter opens). */
    public static class MessageItemHolder {
        public int type;
        public String text;
        public String url;
        public String extra;
        /** The record list's tab the entry opens (DeepLinkRouter, page 158). */
        public int tabIndex;
    }

    /** Reads the entries of a message's item list, a JSON array of {type, content, url, extra}; null when there is none. */
    public static List<MessageItemHolder> parseItems(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONArray array = new JSONArray(json);
            List<MessageItemHolder> items = new ArrayList<>();
            // Elements that are not JSON objects make optJSONObject return null and are skipped,
            // so the list can be shorter than the array. For example, [{...}, 5, {...}] yields two
            // items.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj == null) continue;
                // tabIndex is not read from the JSON here, so every parsed item starts with tab 0.
                MessageItemHolder item = new MessageItemHolder();
                item.type = obj.optInt(KEY_TYPE);
                item.text = obj.optString(KEY_CONTENT);
                item.url = obj.optString(KEY_URL);
                item.extra = obj.optString(KEY_EXTRA);
                items.add(item);
            }
            // An empty array gives an empty list, not null; null is returned only for empty or
            // malformed input.
            return items;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * count and total come from the two separate keys KEY_COUNT and KEY_TOTAL; either one defaults
     * to 0 when absent, and name defaults to "".
     */
    public static LetterInfo parseLetterInfo(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject obj = new JSONObject(json);
            LetterInfo info = new LetterInfo();
            info.name = obj.optString(KEY_NAME);
            info.count = obj.optInt(KEY_COUNT);
            info.total = obj.optInt(KEY_TOTAL);
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Overwrites displayText for five groups of message codes and leaves it untouched for any
     * other code. Each group pairs a code with that code plus 1048576: 5 and 1048581, 14 and
     * 1048590, 20 and 1048596, 61 and 1048637. Code 24 has no partner. The text is a localized
     * resource string placed between two looked-up pieces.
     */
    public static void appendTipText(BaseMsg msg) {
        Application application = AppRuntime.application;
        switch (msg.messageCode) {
            case 5:
            case 1048581:
                msg.displayText = StringLookup.decode("", "") + ResourceHelper.getInstance().getString(R.string.ccxxmm) + StringLookup.decode("", "");
                break;
            case 14:
            case 1048590:
                msg.displayText = StringLookup.decode("", "") + ResourceHelper.getInstance().getString(R.string.iittyy) + StringLookup.decode("", "");
                break;
            case 20:
            case 1048596:
                msg.displayText = StringLookup.decode("", "") + ResourceHelper.getInstance().getString(R.string.ppii) + StringLookup.decode("", "");
                break;
            case 24:
                msg.displayText = StringLookup.decode("", "") + ResourceHelper.getInstance().getString(R.string.ccggss) + StringLookup.decode("", "");
                break;
            case 61:
            case 1048637:
                msg.displayText = StringLookup.decode("", "") + ResourceHelper.getInstance().getString(R.string.ccffll) + StringLookup.decode("", "");
                break;
            default:
                break;
        }
    }

    /**
     * text starts as "" so a reader sees an empty string, not null, before it is set.
     */
    public static class DefaultTextInfo {
        public String text = "";
    }

    /**
     * True only when the object holds 7 under one integer field and 1 under another. Missing
     * fields read as 0, so either one being absent gives false. Any exception is swallowed without
     * a trace, and the result stays false.
     */
    public static boolean isSpecialSession(String json) {
        boolean result = false;
        if (TextUtils.isEmpty(json)) return false;
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.optInt(StringLookup.decode("", "")) == 7 && obj.optInt(StringLookup.decode("", "")) == 1) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns 0 for empty input, malformed input and a missing key alike, so unlike
     * parseIntOrMinusOne the caller cannot tell these cases apart.
     */
    public static int parseIntOrZeroFlag(String json) {
        if (TextUtils.isEmpty(json)) return 0;
        int result = 0;
        try {
            result = new JSONObject(json).optInt(StringLookup.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads one string field. Empty input, malformed input and a missing key all give "", and
     * malformed input also prints a stack trace.
     */
    public static String parseTextField(String json) {
        if (TextUtils.isEmpty(json)) return "";
        String result = "";
        try {
            result = new JSONObject(json).optString(StringLookup.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same flow as parseTextField: one string field, "" for empty, malformed or missing, with the
     * key looked up separately.
     */
    public static String parseTextSafe(String json) {
        if (TextUtils.isEmpty(json)) return "";
        String result = "";
        try {
            result = new JSONObject(json).optString(StringLookup.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * There is no emptiness check, so the input goes straight to the JSONObject constructor. Text
     * that is not a JSON object makes it throw, and the result stays "".
     */
    public static String parseTextNoNull(String json) {
        String result = "";
        try {
            result = new JSONObject(json).optString(StringLookup.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Code 61 yields a fixed localized string, and code 1048637 yields the sender's nickname
     * followed by a looked-up suffix. String concatenation turns a null nickname into the text
     * "null". Every other code returns the fallback unchanged, null included.
     */
    public static String resolveContent(BaseMsg msg, String fallback) {
        if (61 == msg.messageCode) return ResourceHelper.getInstance().getString(R.string.ccffmm);
        if (1048637 == msg.messageCode) return msg.nickname + StringLookup.decode("", "");
        return fallback;
    }

    /**
     * Result of parseFlagInfo: value holds one string field and enabled is true only when its
     * integer field is exactly 1.
     */
    public static final class FlagInfo {
        public String value;
        public boolean enabled;

        public String getValue() {
            return value;
        }
    }

    /**
     * Copies two string fields from the input into a new object together with extra, so the output
     * has those three keys and nothing else from the input. Each value passes through nullToEmpty,
     * so for example a null extra is still written as "" rather than dropped. Empty or malformed
     * input returns "".
     */
    public static String buildPairJson(String json, String extra) {
        if (TextUtils.isEmpty(json)) return "";
        try {
            JSONObject obj = new JSONObject(json);
            String first = obj.optString(StringLookup.decode("", ""));
            String second = obj.optString(StringLookup.decode("", ""));
            JSONObject out = new JSONObject();
            out.put(StringLookup.decode("", ""), nullToEmpty(first));
            out.put(StringLookup.decode("", ""), nullToEmpty(second));
            out.put(StringLookup.decode("", ""), nullToEmpty(extra));
            return out.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds a three-field JSON from the current user's entry in NobilityManager. It returns ""
     * when there is no user id, the entry map is null or empty, no entry matches the user id, or
     * building the JSON fails. Each entry value is normalized with NobilityManager.nullToEmpty
     * before it goes into the intermediate map.
     */
    public static String buildCachedJson() {
        String key = UserManager.instance.getUserId();
        if (TextUtils.isEmpty(key)) return "";
        NobilityManager mgr = NobilityManager.getInstance();
        Map<String, EntryRequest.Entry> pending = mgr.entries;
        Map<String, String> data = null;
        if (pending != null && pending.size() > 0) {
            EntryRequest.Entry entry = mgr.entries.get(key);
            if (entry != null) {
                data = new HashMap<>();
                String f = entry.first;
                String s = entry.second;
                String ext = entry.summary;
                data.put(TextHelper.combine("", ""), mgr.nullToEmpty(f));
                data.put(TextHelper.combine("", ""), mgr.nullToEmpty(s));
                data.put(TextHelper.combine("", ""), mgr.nullToEmpty(ext));
            }
        }
        // data stays null unless a matching entry was found, so this is the single exit for every
        // "no entry" case.
        if (data == null) {
            return "";
        }
        String f = "";
        String s = "";
        String t = "";
        if (data.size() > 0) {
            // The map values are looked up by decoded keys. A key absent from the map yields null,
            // and JSONObject.put with a null value leaves that field out of the result.
            f = data.get(StringLookup.decode("", ""));
            s = data.get(StringLookup.decode("", ""));
            t = data.get(StringLookup.decode("", ""));
            try {
                JSONObject result = new JSONObject();
                result.put(StringLookup.decode("", ""), f);
                result.put(StringLookup.decode("", ""), s);
                result.put(StringLookup.decode("", ""), t);
                return result.toString();
            } catch (JSONException e) {
                // A failed put is swallowed here, and control falls through to the empty result
                // below.
                StringLookup.decode("", "");
                e.getMessage();
            }
        }
        return "";
    }

    /**
     * Top-level fields are read first. The detail is read with optString, which gives a nested
     * object's JSON text as well as a plain string, so both shapes parse. A missing score becomes
     * NaN from optDouble. A detail string that is not valid JSON throws, and the whole method
     * returns null, not just a FeedInfo without detail.
     */
    public static FeedInfo parseFeedInfo(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject obj = new JSONObject(json);
            FeedInfo info = new FeedInfo();
            info.kind = obj.optInt(StringLookup.decode("", ""));
            info.tag = obj.optString(StringLookup.decode("", ""));
            info.title = obj.optString(StringLookup.decode("", ""));
            info.score = obj.optDouble(StringLookup.decode("", ""));
            String detailStr = obj.optString(StringLookup.decode("", ""));
            // An absent detail leaves info.detail null rather than an empty FeedDetail.
            if (!TextUtils.isEmpty(detailStr)) {
                JSONObject d = new JSONObject(detailStr);
                FeedInfo.FeedDetail detail = new FeedInfo.FeedDetail();
                detail.name = d.optString(StringLookup.decode("", ""));
                detail.icon = d.optString(StringLookup.decode("", ""));
                detail.link = d.optString(StringLookup.decode("", ""));
                detail.description = d.optString(StringLookup.decode("", ""));
                detail.type = d.optInt(StringLookup.decode("", ""));
                detail.extra = d.optString(StringLookup.decode("", ""));
                detail.color = d.optString(StringLookup.decode("", ""));
                // style is overwritten from the JSON, so a missing key gives 0 here, not
                // FeedDetail's default of 101.
                detail.style = d.optInt(StringLookup.decode("", ""));
                detail.count = d.optInt(StringLookup.decode("", ""));
                info.detail = detail;
            }
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns 0 when the input is empty, malformed or lacks the field.
     */
    public static int parseCode(String json) {
        if (TextUtils.isEmpty(json)) return 0;
        try {
            return new JSONObject(json).optInt(StringLookup.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Starts from the message's stored extraJson when there is one, so its other keys survive and
     * only the feed keys are replaced. msg and feedInfo are dereferenced directly and must be
     * non-null. JSONObject.put rejects a NaN double, so a score left NaN by parseFeedInfo makes
     * this return "". Malformed extraJson also gives "".
     */
    public static String serializeExtra(FeedInfo feedInfo, BaseMsg msg) {
        try {
            JSONObject obj;
            if (!TextUtils.isEmpty(msg.extraJson)) {
                obj = new JSONObject(msg.extraJson);
            } else {
                obj = new JSONObject();
            }
            obj.put(StringLookup.decode("", ""), feedInfo.kind);
            obj.put(StringLookup.decode("", ""), feedInfo.tag);
            obj.put(StringLookup.decode("", ""), feedInfo.title);
            obj.put(StringLookup.decode("", ""), feedInfo.score);
            // The detail is written as a nested object; parseFeedInfo reads it back through
            // optString, which turns the nested object into text before it is parsed again.
            if (feedInfo.detail != null) {
                JSONObject d = new JSONObject();
                d.put(StringLookup.decode("", ""), feedInfo.detail.name);
                d.put(StringLookup.decode("", ""), feedInfo.detail.icon);
                d.put(StringLookup.decode("", ""), feedInfo.detail.link);
                d.put(StringLookup.decode("", ""), feedInfo.detail.description);
                d.put(StringLookup.decode("", ""), feedInfo.detail.type);
                d.put(StringLookup.decode("", ""), feedInfo.detail.extra);
                d.put(StringLookup.decode("", ""), feedInfo.detail.color);
                d.put(StringLookup.decode("", ""), feedInfo.detail.style);
                d.put(StringLookup.decode("", ""), feedInfo.detail.count);
                obj.put(StringLookup.decode("", ""), d);
            }
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns null only for empty or malformed input. Missing strings become "" and missing ints
     * become 0.
     */
    public static MetaInfo parseMetaInfo(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject obj = new JSONObject(json);
            MetaInfo meta = new MetaInfo();
            meta.title = obj.optString(StringLookup.decode("", ""));
            meta.name = obj.optString(StringLookup.decode("", ""));
            meta.url = obj.optString(StringLookup.decode("", ""));
            meta.type = obj.optInt(StringLookup.decode("", ""));
            meta.count = obj.optInt(StringLookup.decode("", ""));
            return meta;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * When the message already has localPath text, that text is parsed as the base JSON and width
     * and height are not written, so the stored ones are kept. Otherwise a new object gets the
     * given width and height. Each of the three image URIs is added only when non-null, so an
     * absent one leaves any earlier value from the base. A null img or malformed localPath returns
     * "".
     */
    public static String buildImageExtra(ImageMessage img, BaseMsg msg, int width, int height) {
        if (img == null) return "";
        try {
            JSONObject obj;
            if (msg != null && !TextUtils.isEmpty(msg.localPath)) {
                obj = new JSONObject(msg.localPath);
            } else {
                obj = new JSONObject();
                obj.put(StringLookup.decode("", ""), width);
                obj.put(StringLookup.decode("", ""), height);
            }
            if (img.getThumUri() != null) obj.put(StringLookup.decode("", ""), img.getThumUri().toString());
            if (img.getLocalUri() != null) obj.put(StringLookup.decode("", ""), img.getLocalUri().toString());
            if (img.getRemoteUri() != null) obj.put(StringLookup.decode("", ""), img.getRemoteUri().toString());
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String parseSafeString(String json) {
        if (TextUtils.isEmpty(json)) return "";
        String result = "";
        try {
            result = new JSONObject(json).optString(StringLookup.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes every BaseMsg field under its own key, plus four more for a GroupMsg. A null String
     * field is dropped by put and comes back as "" from parseMsg's optString. readStatus, flagA
     * and flagB are read by parseMsg but not written here, so they come back as 0 after a round
     * trip. messageCode uses the shared KEY_TYPE, the key parseMsg reads it from.
     */
    public static String serializeMsg(BaseMsg msg) {
        if (msg == null) return null;
        try {
            JSONObject obj = new JSONObject();
            if (msg instanceof GroupMsg) {
                obj.put(StringLookup.decode("", ""), ((GroupMsg) msg).targetId);
                obj.put(StringLookup.decode("", ""), ((GroupMsg) msg).senderId);
                obj.put(StringLookup.decode("", ""), ((GroupMsg) msg).extra);
                obj.put(StringLookup.decode("", ""), ((GroupMsg) msg).direction);
            }
            obj.put(StringLookup.decode("", ""), msg.mediaUrl);
            obj.put(StringLookup.decode("", ""), msg.title);
            obj.put(StringLookup.decode("", ""), msg.nickname);
            obj.put(StringLookup.decode("", ""), msg.messageType);
            obj.put(StringLookup.decode("", ""), msg.subType);
            obj.put(StringLookup.decode("", ""), msg.picUrl);
            obj.put(StringLookup.decode("", ""), msg.linkUrl);
            obj.put(StringLookup.decode("", ""), msg.status);
            obj.put(StringLookup.decode("", ""), msg.sendStatus);
            obj.put(StringLookup.decode("", ""), msg.displayText);
            obj.put(StringLookup.decode("", ""), msg.expireType);
            obj.put(KEY_TYPE, msg.messageCode);
            obj.put(StringLookup.decode("", ""), msg.timestamp);
            obj.put(StringLookup.decode("", ""), msg.extraJson);
            obj.put(StringLookup.decode("", ""), msg.localPath);
            obj.put(StringLookup.decode("", ""), msg.width);
            obj.put(StringLookup.decode("", ""), msg.height);
            obj.put(StringLookup.decode("", ""), msg.sendStep);
            obj.put(StringLookup.decode("", ""), msg.jsonExtra);
            obj.put(StringLookup.decode("", ""), msg.level);
            obj.put(StringLookup.decode("", ""), msg.fileUrl);
            obj.put(StringLookup.decode("", ""), msg.alias);
            obj.put(StringLookup.decode("", ""), msg.avatar);
            obj.put(StringLookup.decode("", ""), msg.baseNickname);
            obj.put(StringLookup.decode("", ""), msg.tag);
            obj.put(StringLookup.decode("", ""), msg.remark);
            obj.put(StringLookup.decode("", ""), msg.retryCount);
            obj.put(StringLookup.decode("", ""), msg.flags);
            // Returns null both for a null message and when a put throws.
            return obj.toString();
        } catch (JSONException e) {
            StringLookup.decode("", "");
            e.getMessage();
        }
        return null;
    }

    /**
     * Sets or replaces a single key while keeping the rest of the object; empty input starts a new
     * object. A null value removes the key, as JSONObject.put does with null. Malformed input
     * returns null here rather than "".
     */
    public static String putExtraKey(String json, String value) {
        try {
            JSONObject obj;
            if (TextUtils.isEmpty(json)) {
                obj = new JSONObject();
            } else {
                obj = new JSONObject(json);
            }
            obj.put(StringLookup.decode("", ""), value);
            return obj.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Writes the same seven keys parseVidInfo reads, in the same types. A null info gives "", and
     * so does any put failure.
     */
    public static String serializeVidInfo(NormalVidInfo info) {
        if (info == null) return "";
        JSONObject obj = new JSONObject();
        try {
            obj.put(KEY_TYPE, info.type);
            obj.put(KEY_TITLE, info.title);
            obj.put(KEY_COUNT, info.count);
            obj.put(KEY_URL, info.url);
            obj.put(KEY_EXTRA, info.extra);
            obj.put(KEY_TIME, info.time);
            obj.put(KEY_CONTENT, info.content);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return obj.toString();
    }

    /**
     * Three outcomes: null for empty or malformed input, "" when the object lacks the KEY_CODE
     * field, and the field's text otherwise.
     */
    public static String parseKeyText(String json) {
        if (TextUtils.isEmpty(json)) return null;
        String result = null;
        try {
            result = new JSONObject(json).optString(KEY_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Merges onto the message's stored localPath JSON like buildImageExtra does, but msg is
     * dereferenced without a null check. The audio URI goes under KEY_NAME, the duration under
     * KEY_COUNT and 0 under KEY_TOTAL, the keys parseLetterInfo reads. Parsing the result that way
     * therefore gives name as the URI's text, count as the duration and total as 0.
     */
    public static String buildVoiceExtra(VoiceMessage voice, BaseMsg msg) {
        if (voice == null) return "";
        try {
            JSONObject obj;
            if (!TextUtils.isEmpty(msg.localPath)) {
                obj = new JSONObject(msg.localPath);
            } else {
                obj = new JSONObject();
            }
            // The Uri object is stored as is; JSONObject serializes a value of a non-JSON type
            // through its toString, so the output holds the URI text.
            obj.put(KEY_NAME, voice.getUri());
            obj.put(KEY_COUNT, voice.getDuration());
            obj.put(KEY_TOTAL, 0);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Folds null and "" into "", so callers can pass the result to JSONObject.put without the key
     * being dropped.
     */
    public static String nullToEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    // fromRuntime: read from the current user's cached JSON instead of the given one
    public static String extractText(String json, boolean fromRuntime) {
        // The JSON source is chosen first: the cached user JSON from buildCachedJson when
        // fromRuntime is set, otherwise the given text. An empty source returns "" before any
        // parsing, and malformed text leaves result as "".
        String result = "";
        try {
            JSONObject obj;
            if (fromRuntime) {
                String cached = buildCachedJson();
                if (TextUtils.isEmpty(cached)) return "";
                obj = new JSONObject(cached);
            } else if (TextUtils.isEmpty(json)) {
                return "";
            } else {
                obj = new JSONObject(json);
            }
            if (obj == null) return "";
            result = obj.optString(StringLookup.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same source selection as extractText, reading a separately looked-up field, so the two
     * methods differ only in which key they return.
     */
    public static String extractTextAlt(String json, boolean fromRuntime) {
        String result = "";
        try {
            JSONObject obj;
            if (fromRuntime) {
                String cached = buildCachedJson();
                if (TextUtils.isEmpty(cached)) return "";
                obj = new JSONObject(cached);
            } else if (TextUtils.isEmpty(json)) {
                return "";
            } else {
                obj = new JSONObject(json);
            }
            if (obj == null) return "";
            result = obj.optString(StringLookup.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads three integers, a tag list, a user list and an optional nested object that holds an
     * address and a further coordinate object. Without the nested object, lastAddress stays "" and
     * latitude and longitude stay 0.0. If the coordinate object exists but lacks a value,
     * optDouble gives NaN for that value.
     */
    public static ChatConfig parseChatConfig(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject obj = new JSONObject(json);
            ChatConfig info = new ChatConfig();
            info.type = obj.optInt(StringLookup.decode("", ""));
            info.count = obj.optInt(StringLookup.decode("", ""));
            info.level = obj.optInt(StringLookup.decode("", ""));
            // The nested object is captured before tags and users are parsed, but it is only used
            // after them.
            JSONObject last = obj.optJSONObject(StringLookup.decode("", ""));
            info.tags = TagItem.fromJsonString(obj.optString(StringLookup.decode("", "")));
            // A missing user field hands "" to parseUserList, which catches the parse failure and
            // returns an empty list, so users is not left null by this call.
            info.users = parseUserList(obj.optString(StringLookup.decode("", "")));
            if (last != null) {
                info.lastAddress = last.optString(StringLookup.decode("", ""));
                JSONObject coor = last.optJSONObject(StringLookup.decode("", ""));
                if (coor != null) {
                    info.latitude = coor.optDouble(StringLookup.decode("", ""));
                    info.longitude = coor.optDouble(StringLookup.decode("", ""));
                }
            }
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Goes two objects deep and returns null if either level is missing. amplitudes gets two slots
     * set to 0, and array entries then fill them in order. Entries are read with optInt and cast,
     * so 2.7 becomes 2 and then 2.0f; with a single entry, the second slot stays 0.
     */
    public static WaveConfig parseWaveConfig(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject obj = new JSONObject(json);
            JSONObject radio = obj.optJSONObject(StringLookup.decode("", ""));
            if (radio == null) return null;
            JSONObject list = radio.optJSONObject(StringLookup.decode("", ""));
            if (list == null) return null;
            WaveConfig info = new WaveConfig();
            list.optInt(StringLookup.decode("", ""));
            info.color = list.optString(StringLookup.decode("", ""));
            list.optString(StringLookup.decode("", ""));
            JSONArray arr = list.optJSONArray(StringLookup.decode("", ""));
            info.amplitudes = new float[2];
            info.amplitudes[0] = 0.0f;
            info.amplitudes[1] = 0.0f;
            // The config is dropped and null returned when the array is missing, even though the
            // color was already read.
            if (arr == null) return null;
            int len = arr.length();
            for (int i = 0; i < len; i++) {
                info.amplitudes[i] = (float) arr.optInt(i);
            }
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each array element becomes one NamePair whose key and value come from two string fields.
     * Malformed or empty input is caught and yields an empty list, so the method returns a list
     * rather than null.
     */
    public static ArrayList<NamePair> parseUserList(String json) {
        ArrayList<NamePair> users = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(json);
            // An empty array returns the still-empty list directly.
            if (arr.length() == 0) return users;
            int len = arr.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = arr.optJSONObject(i);
                NamePair pair = new NamePair();
                pair.key = item.optString(StringLookup.decode("", ""));
                pair.value = item.optString(StringLookup.decode("", ""));
                item.optString(StringLookup.decode("", ""));
                item.optInt(StringLookup.decode("", ""), 0);
                item.optInt(StringLookup.decode("", ""), 0);
                users.add(pair);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * Writes the eleven HistoryItem fields, the same set parseHistoryItem reads back, with time as
     * a long. A null item or a failing put returns "".
     */
    public static String serializeHistory(HistoryItem item) {
        if (item == null) return "";
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringLookup.decode("", ""), item.type);
            obj.put(StringLookup.decode("", ""), item.time);
            obj.put(StringLookup.decode("", ""), item.content);
            obj.put(StringLookup.decode("", ""), item.extra);
            obj.put(StringLookup.decode("", ""), item.title);
            obj.put(StringLookup.decode("", ""), item.url);
            obj.put(StringLookup.decode("", ""), item.name);
            obj.put(StringLookup.decode("", ""), item.sender);
            obj.put(StringLookup.decode("", ""), item.inviteId);
            obj.put(StringLookup.decode("", ""), item.state);
            obj.put(StringLookup.decode("", ""), item.flag);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static class HistoryItem {
        public int type;
        public String content;
        public long time;
        public String url;
        public String title;
        public String extra;
        public String name;
        public String sender;
        public String inviteId;
        public int state;
        public int flag;
    }


    /**
     * Ints default to 0 through the explicit fallback, time to 0 through optLong, and strings to
     * "". Null comes back only for empty or malformed input.
     */
    public static HistoryItem parseHistoryItem(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject obj = new JSONObject(json);
            HistoryItem item = new HistoryItem();
            item.content = obj.optString(StringLookup.decode("", ""));
            item.type = obj.optInt(StringLookup.decode("", ""), 0);
            item.url = obj.optString(StringLookup.decode("", ""));
            item.time = obj.optLong(StringLookup.decode("", ""));
            item.title = obj.optString(StringLookup.decode("", ""));
            item.name = obj.optString(StringLookup.decode("", ""));
            item.extra = obj.optString(StringLookup.decode("", ""));
            item.sender = obj.optString(StringLookup.decode("", ""));
            item.inviteId = obj.optString(StringLookup.decode("", ""));
            item.state = obj.optInt(StringLookup.decode("", ""), 0);
            item.flag = obj.optInt(StringLookup.decode("", ""), 0);
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * count is written under KEY_TOTAL, the key parseRewardBox reads it from. The gift box is
     * added as a nested object only when rewardBox is non-null; otherwise the output simply has no
     * box key. info is dereferenced directly and must be non-null.
     */
    public static String serializeRewardBox(RewardBoxInfo info) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringLookup.decode("", ""), info.timestamp);
            obj.put(StringLookup.decode("", ""), info.title);
            obj.put(StringLookup.decode("", ""), info.content);
            obj.put(KEY_TOTAL, info.count);
            JSONObject box = new JSONObject();
            LegionRewardBoxGiftInfo giftInfo = info.rewardBox;
            if (giftInfo != null) {
                box.put(StringLookup.decode("", ""), giftInfo.secondValue);
                box.put(StringLookup.decode("", ""), giftInfo.firstValue);
                box.put(StringLookup.decode("", ""), giftInfo.giftCount);
                obj.put(StringLookup.decode("", ""), box);
                return obj.toString();
            }
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Holder that serializeRewardBox writes and parseRewardBox fills.
     */
    public static final class RewardBoxInfo {
        public long timestamp;
        public String title;
        public String content;
        public int count;
        public LegionRewardBoxGiftInfo rewardBox;

        public long getTimestamp() {
            return timestamp;
        }

        public LegionRewardBoxGiftInfo getRewardBox() {
            return rewardBox;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * info is created before the JSON is parsed. Malformed input therefore returns an empty
     * RewardBoxInfo, with timestamp and count 0, null strings and no box, rather than null. Only
     * empty input returns null.
     */
    public static RewardBoxInfo parseRewardBox(String json) {
        if (TextUtils.isEmpty(json)) return null;
        RewardBoxInfo info = null;
        try {
            info = new RewardBoxInfo();
            JSONObject obj = new JSONObject(json);
            info.timestamp = obj.optLong(StringLookup.decode("", ""));
            info.count = obj.optInt(KEY_TOTAL);
            info.content = obj.optString(StringLookup.decode("", ""));
            info.title = obj.optString(StringLookup.decode("", ""));
            JSONObject box = obj.optJSONObject(StringLookup.decode("", ""));
            // rewardBox stays null when the JSON has no box object, matching serializeRewardBox,
            // which writes the box only when it exists.
            if (box != null) {
                LegionRewardBoxGiftInfo giftInfo = new LegionRewardBoxGiftInfo();
                giftInfo.firstValue = box.optString(StringLookup.decode("", ""));
                giftInfo.secondValue = box.optString(StringLookup.decode("", ""));
                giftInfo.giftCount = box.optInt(StringLookup.decode("", ""));
                info.rewardBox = giftInfo;
            }
        } catch (JSONException e) {
            StringLookup.decode("", "");
            e.getMessage();
        }
        return info;
    }

    public static class ShareInfo {
        public String link;
    }

    /**
     * canShare is true only when its field is exactly 1, so 0, 2 or a missing field all give
     * false. Missing strings become "", and null is returned for empty or malformed input.
     */
    public static LegionShareModel parseShareModel(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject obj = new JSONObject(json);
            LegionShareModel info = new LegionShareModel();
            info.title = obj.optString(StringLookup.decode("", ""));
            info.legionId = obj.optString(StringLookup.decode("", ""));
            info.iconUrl = obj.optString(StringLookup.decode("", ""));
            info.description = obj.optString(StringLookup.decode("", ""));
            info.shareUrl = obj.optString(StringLookup.decode("", ""));
            info.canShare = obj.optInt(StringLookup.decode("", ""), 0) == 1;
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 0 covers empty input, malformed input and a missing field alike.
     */
    public static int parseIntValue(String json) {
        if (TextUtils.isEmpty(json)) return 0;
        try {
            return new JSONObject(json).optInt(StringLookup.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Never returns null. For empty or malformed input the caller gets a FlagInfo with value null
     * and enabled false. enabled needs the field to equal exactly 1.
     */
    public static FlagInfo parseFlagInfo(String json) {
        FlagInfo info = new FlagInfo();
        if (TextUtils.isEmpty(json)) return info;
        try {
            JSONObject obj = new JSONObject(json);
            info.value = obj.optString(StringLookup.decode("", ""));
            info.enabled = obj.optInt(StringLookup.decode("", ""), 0) == 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * String fields start as "", and fromJson overwrites them with optString, which also gives ""
     * when a key is missing.
     */
    public static class ProfileInfo {
        public int level;
        public int score;
        public BadgeInfo badge;
        public String name = "";
        public String avatar = "";
        public String nickname = "";
        public String signature = "";

        /**
         * Always attaches a BadgeInfo. When the badge object is absent, that badge keeps level -1
         * and text ""; when it is present but lacks the level, optInt gives 0.
         */
        public static ProfileInfo fromJson(JSONObject json) {
            ProfileInfo info = new ProfileInfo();
            info.name = json.optString(StringLookup.decode("", ""));
            info.avatar = json.optString(StringLookup.decode("", ""));
            info.signature = json.optString(StringLookup.decode("", ""));
            info.nickname = json.optString(StringLookup.decode("", ""));
            info.level = json.optInt(StringLookup.decode("", ""));
            info.score = json.optInt(StringLookup.decode("", ""));
            JSONObject badge = json.optJSONObject(StringLookup.decode("", ""));
            BadgeInfo badgeInfo = new BadgeInfo();
            if (badge != null) {
                badgeInfo.level = badge.optInt(StringLookup.decode("", ""));
                badgeInfo.text = badge.optString(StringLookup.decode("", ""));
            }
            info.badge = badgeInfo;
            return info;
        }
    }

    /**
     * The four profiles stay null unless parseProfile finds its nested extra object.
     */
    public static class UserProfile {
        public int count;
        public int total;
        public int type;
        public ProfileInfo selfProfile;
        public ProfileInfo partnerProfile;
        public ProfileInfo commentProfile;
        public ProfileInfo replyProfile;
        public String title = "";
        public String content = "";
        public String extra = "";
    }

    /**
     * level -1 marks a badge that was not read from JSON, since a parsed badge gets 0 or more from
     * optInt.
     */
    public static class BadgeInfo {
        public String text = "";
        public int level = -1;
    }

    /**
     * type defaults to -1 when absent, unlike the other ints, which default to 0. info is created
     * only after the JSON parses, so malformed input returns null. For each of the four profiles,
     * a nested object gives a full ProfileInfo; without it, only name is filled from a string
     * field of the extra object.
     */
    public static UserProfile parseProfile(String json) {
        if (TextUtils.isEmpty(json)) return null;
        UserProfile info = null;
        try {
            JSONObject obj = new JSONObject(json);
            info = new UserProfile();
            info.title = obj.optString(StringLookup.decode("", ""));
            info.content = obj.optString(StringLookup.decode("", ""));
            info.extra = obj.optString(StringLookup.decode("", ""));
            info.count = obj.optInt(StringLookup.decode("", ""));
            info.total = obj.optInt(KEY_TOTAL);
            info.type = obj.optInt(KEY_TYPE, -1);
            JSONObject extra = obj.optJSONObject(StringLookup.decode("", ""));
            if (extra != null) {
                ProfileInfo partner = new ProfileInfo();
                JSONObject partnerExtra = obj.optJSONObject(StringLookup.decode("", ""));
                if (partnerExtra != null) {
                    partner = ProfileInfo.fromJson(partnerExtra);
                } else {
                    partner.name = extra.optString(StringLookup.decode("", ""));
                }
                info.partnerProfile = partner;
                ProfileInfo self = new ProfileInfo();
                JSONObject selfExtra = extra.optJSONObject(StringLookup.decode("", ""));
                if (selfExtra != null) {
                    self = ProfileInfo.fromJson(selfExtra);
                } else {
                    self.name = extra.optString(StringLookup.decode("", ""));
                }
                info.selfProfile = self;
                JSONObject commentExtra = extra.optJSONObject(StringLookup.decode("", ""));
                ProfileInfo comment = new ProfileInfo();
                if (commentExtra != null) {
                    comment = ProfileInfo.fromJson(commentExtra);
                } else {
                    comment.name = extra.optString(StringLookup.decode("", ""));
                }
                info.commentProfile = comment;
                JSONObject replyExtra = extra.optJSONObject(StringLookup.decode("", ""));
                ProfileInfo reply = new ProfileInfo();
                if (replyExtra != null) {
                    reply = ProfileInfo.fromJson(replyExtra);
                } else {
                    reply.name = extra.optString(StringLookup.decode("", ""));
                }
                info.replyProfile = reply;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Four string fields are read and linked into the result, and enabled is true only when its
     * field is exactly 1. Null is returned for empty or malformed input.
     */
    public static SessionInfo parseSessionInfo(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject obj = new JSONObject(json);
            SessionInfo info = new SessionInfo();
            info.title = obj.optString(StringLookup.decode("", ""));
            info.content = obj.optString(StringLookup.decode("", ""));
            info.imageUrl = obj.optString(StringLookup.decode("", ""));
            info.link = obj.optString(StringLookup.decode("", ""));
            obj.optString(StringLookup.decode("", ""));
            obj.optString(StringLookup.decode("", ""));
            obj.optString(StringLookup.decode("", ""));
            obj.optString(StringLookup.decode("", ""));
            info.enabled = obj.optInt(StringLookup.decode("", ""), 0) == 1;
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Result of parseLetterInfo; name starts as "" so a reader does not see null before it is set.
     */
    public static class LetterInfo {
        public int count;
        public int total;
        public String name = "";
    }

    /**
     * A non-empty value in one marker field makes the message a GroupMsg with four extra fields;
     * otherwise it becomes a LetterMsg. messageCode comes from KEY_TYPE, where serializeMsg writes
     * it. Missing width and height default to 1, sendStep to 2 and timestamp to a looked-up
     * fallback. Other missing fields become 0 or "".
     */
    public static BaseMsg parseMsg(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject obj = new JSONObject(json);
            BaseMsg msg;
            if (TextUtils.isEmpty(obj.optString(StringLookup.decode("", "")))) {
                msg = new LetterMsg();
            } else {
                GroupMsg group = new GroupMsg();
                group.targetId = obj.optString(StringLookup.decode("", ""));
                group.senderId = obj.optString(StringLookup.decode("", ""));
                group.extra = obj.optString(StringLookup.decode("", ""));
                group.direction = obj.optInt(StringLookup.decode("", ""));
                msg = group;
            }
            msg.mediaUrl = obj.optString(StringLookup.decode("", ""));
            msg.title = obj.optString(StringLookup.decode("", ""));
            msg.nickname = obj.optString(StringLookup.decode("", ""));
            msg.messageType = obj.optInt(StringLookup.decode("", ""));
            msg.subType = obj.optInt(StringLookup.decode("", ""));
            msg.picUrl = obj.optString(StringLookup.decode("", ""));
            msg.linkUrl = obj.optString(StringLookup.decode("", ""));
            msg.status = obj.optInt(StringLookup.decode("", ""));
            msg.sendStatus = obj.optInt(StringLookup.decode("", ""));
            msg.readStatus = obj.optInt(StringLookup.decode("", ""));
            msg.flagA = obj.optInt(StringLookup.decode("", ""));
            msg.flagB = obj.optInt(StringLookup.decode("", ""));
            msg.messageCode = obj.optInt(KEY_TYPE);
            msg.displayText = obj.optString(StringLookup.decode("", ""));
            msg.expireType = obj.optInt(StringLookup.decode("", ""));
            msg.timestamp = obj.optString(StringLookup.decode("", ""), StringLookup.decode("", ""));
            msg.extraJson = obj.optString(StringLookup.decode("", ""));
            msg.localPath = obj.optString(StringLookup.decode("", ""));
            msg.width = obj.optInt(StringLookup.decode("", ""), 1);
            msg.height = obj.optInt(StringLookup.decode("", ""), 1);
            msg.sendStep = obj.optInt(StringLookup.decode("", ""), 2);
            msg.jsonExtra = obj.optString(StringLookup.decode("", ""));
            msg.level = obj.optInt(StringLookup.decode("", ""), 0);
            msg.fileUrl = obj.optString(StringLookup.decode("", ""));
            msg.alias = obj.optString(StringLookup.decode("", ""));
            msg.avatar = obj.optString(StringLookup.decode("", ""));
            msg.baseNickname = obj.optString(StringLookup.decode("", ""));
            msg.tag = obj.optString(StringLookup.decode("", ""));
            msg.remark = obj.optString(StringLookup.decode("", ""));
            msg.retryCount = obj.optInt(StringLookup.decode("", ""));
            msg.flags = obj.optInt(StringLookup.decode("", ""), 0);
            return msg;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * parseFeedInfo overwrites every field, and serializeExtra writes them out again, so the
     * constructor's tag only matters for a FeedInfo built in code.
     */
    public static class FeedInfo {
        public FeedDetail detail;

        public FeedInfo() {
            tag = StringLookup.decode("", "");
        }

        public static class FeedDetail {
            public String name = "";
            public String icon = "";
            public String link = "";
            public String description;
            public int type;
            public String extra = "";
            public String color = "";
            /**
             * Default style for a detail built in code; parseFeedInfo replaces it with the parsed
             * value, which is 0 when the key is missing.
             */
            public int style = 101;
            public int count;
            // The shared gift's category (Product.category), which ChatActivity sets for a gift message (type 24).
            public int category;
        }

        public int kind;
        public String tag;
        public String title;
        public double score;
    }

    /**
     * Result of parseSimpleInfo; content starts as "" so it is never null before being set.
     */
    public static class CountInfo {
        public int type;
        public String content = "";
    }

    /** A message's extra JSON as ChatMessageSender reads it: the payload's code goes with the gift message request. */
    public static class ExtraInfo {
        public Payload payload;

        public static class Payload {
            public int code;
        }
    }

    /**
     * Result of parseMetaInfo; its strings start as "" and ints as 0, matching what the parser's
     * opt getters give for missing keys.
     */
    public static class MetaInfo {
        public int type;
        public int count;
        public String title = "";
        public String url = "";
        public String name = "";
    }

    public static class DraftInfo {
        public String ownerId;
        public String provider;
        public String profileSource;
        public String mediaUrl;
        public int payloadType;
        public String expireType;
        public String routeKey;
        public int renderMode;
        public int position;
        public int featureIndex;
        // the reported video's card (app.legion.view.ReportVideoDialog shows it, ReportResultTask saves it back)
        public String title;
        public String description;
        public String subtitle;
        public String coverUrl;
        public String format;
        public String extra;
        public int width;
        public int height;
        public int duration;
    }

    public static class SessionInfo {
        public boolean enabled;
        public String title = "";
        public String content = "";
        public String imageUrl = "";
        public String link = "";
    }

    /**
     * When built by parseWaveConfig, amplitudes has exactly two slots.
     */
    public static class WaveConfig {
        public float[] amplitudes;
        public String color;
    }

    /**
     * longitude and latitude stay 0.0 when parseChatConfig finds no coordinate object.
     */
    public static class ChatConfig {
        public String lastAddress = "";
        public int type;
        public int count;
        public double longitude;
        public double latitude;
        public ArrayList<TagItem> tags;
        public List<NamePair> users;
        public int level;
    }

    public static class NamePair {
        public String value;
        public String key;

        public NamePair() {
        }

        /**
         * Takes the key first and the value second, the order parseUserList fills them in.
         */
        public NamePair(String key, String value) {
            this.value = value;
            this.key = key;
        }
    }
}
