/*
 * GameItem is a data model for one list or room item that is built from a JSON object. fromJson
 * wraps the JSON in a RoomPropertyAccess kept as rawJson, and fillFromJson then copies its keys
 * into the public fields, so rawJson is the source that reload, refresh, clone and parceling
 * rebuild from. Parceling writes the raw JSON text followed by a fixed run of fields that
 * fillFromJson does not set. The Parcel constructor reads them back in the same order and then
 * runs fillFromJson again. Label details are parsed lazily from stored JSON strings on first
 * request and cached, and equality and hashing depend only on gameKey.
 */
package live.room;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ad.model.LocalizedInfo;
import app.bulletin.BulletinInfo;
import app.codec.TextHelper;
import cover.CoverInfo;
import app.live.ui3.RoomPropertyAccess;
import json.JsonMapper;
import app.json.model.PayloadModel;
import app.net3.RequestManager;
import app.net3.RoomInfo;
import app.json.model3.PkRoomInfo;
import app.stats3.ReportUtils;
import app.util2.ChatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameItem implements Parcelable {
    /**
     * Android uses this creator to rebuild items from a Parcel through the Parcel constructor, and
     * to size arrays for typed array transfers.
     */
    public static final Parcelable.Creator<GameItem> CREATOR = new Parcelable.Creator<GameItem>() {
        @Override // android.os.Parcelable.Creator
        public GameItem createFromParcel(Parcel source) {
            return new GameItem(source);
        }

        @Override // android.os.Parcelable.Creator
        public GameItem[] newArray(int size) {
            return new GameItem[size];
        }
    };

    /**
     * The parcelInt, parcelStr and parcelFlag fields are never assigned by fillFromJson, so they
     * survive reload and refresh. They only move between instances through the parcel, clone and
     * (for parcelInt1 and parcelStr1) updateFromJson.
     */
    public int parcelInt1;
    public String parcelStr1;
    public String parcelStr2;
    public String parcelStr3;
    public String parcelStr4;
    public boolean parcelFlag1;
    public int parcelInt2;
    public boolean parcelFlag2;
    public boolean parcelFlag3;
    public int parcelInt3;
    public int parcelInt4;
    /**
     * Holds the JSON that every fill reads from. writeToParcel, reload, refresh and clone all
     * dereference it, so it must be non-null before any of them is called.
     */
    public RoomPropertyAccess rawJson;

    /**
     * Returns null, not a half-filled item, when fillFromJson meets a JSONException, so callers
     * must check the result.
     */
    public static GameItem fromJson(JSONObject json) {
        GameItem item = new GameItem();
        RoomPropertyAccess raw = JsonMapper.parse(RoomPropertyAccess.class, json);
        item.rawJson = raw;
        return fillFromJson(item, raw);
    }

    /**
     * Fills the given item in place and returns that same instance, or null when a JSONException
     * is thrown. Fields assigned before the failing key keep their new values, and everything
     * after it is skipped. Only JSONException is caught here, so other runtime exceptions reach
     * the caller.
     */
    public static GameItem fillFromJson(GameItem item, RoomPropertyAccess raw) {
        JSONArray screenshotArray;
        JSONObject obj = raw.getInnerJSONObject();
        try {
            item.gameKey = obj.optString(TextHelper.combine("", ""));
            item.appId = obj.optString(TextHelper.combine("", ""));
            // org.json's optInt yields 0 for a missing or non-numeric key, so isOnline is true
            // only for an explicit 1.
            item.isOnline = obj.optInt(TextHelper.combine("", "")) == 1;
            item.channel = obj.optString(TextHelper.combine("", ""));
            item.size = obj.optLong(TextHelper.combine("", ""));
            item.packageId = obj.optString(TextHelper.combine("", ""));
            item.author = obj.optString(TextHelper.combine("", ""));
            item.mode = obj.optInt(TextHelper.combine("", ""));
            item.flag = obj.optInt(TextHelper.combine("", ""));
            item.displayName = obj.optString(TextHelper.combine("", ""));
            String names = obj.optString(TextHelper.combine("", ""));
            String labels = obj.optString(TextHelper.combine("", ""));
            item.sourceLevel = obj.optInt(TextHelper.combine("", ""));
            item.jsonExtra = obj.optString(TextHelper.combine("", ""));
            // In mode 0 the names and labels are plain separated strings that are split right
            // away. A non-empty first element then overrides the packageId or author read above.
            // For example, a names value that splits into ["x", "y"] makes packageId "x".
            if (item.mode == 0) {
                if (!TextUtils.isEmpty(names)) {
                    // Arrays.asList returns a fixed-size list, so later add or remove calls on
                    // nameList throw UnsupportedOperationException.
                    item.setNameList(Arrays.asList(names.split(TextHelper.combine("", ""))));
                    // The size guard covers a string made only of separators, which String.split
                    // turns into an empty array because it drops trailing empty strings.
                    if (item.nameList.size() >= 1 && !TextUtils.isEmpty(item.nameList.get(0))) {
                        item.packageId = item.nameList.get(0);
                    }
                }
                if (!TextUtils.isEmpty(labels)) {
                    item.setLabelList(Arrays.asList(labels.split(TextHelper.combine("", ""))));
                    if (item.labelList.size() >= 1 && !TextUtils.isEmpty(item.labelList.get(0))) {
                        item.author = item.labelList.get(0);
                    }
                }
            } else {
                // in the other modes the lists arrive encoded and are resolved later
                if (!TextUtils.isEmpty(names)) {
                    // Only the encoded text is kept here, and nameList is left as it was.
                    // resolveNames turns this text into the list once a key is available.
                    item.nameJson = names;
                }
                if (!TextUtils.isEmpty(labels)) {
                    item.labelJsonText = labels;
                }
            }
            item.downloadUrl = obj.optString(TextHelper.combine("", ""));
            item.dataType = obj.optInt(TextHelper.combine("", ""));
            obj.optInt(TextHelper.combine("", ""));
            item.shareType = obj.optInt(TextHelper.combine("", ""));
            obj.optInt(TextHelper.combine("", ""));
            item.iconPath = obj.optString(TextHelper.combine("", ""));
            item.extraPath = obj.optString(TextHelper.combine("", ""));
            item.state = obj.optInt(TextHelper.combine("", ""));
            item.category = obj.optInt(TextHelper.combine("", ""));
            // the host's name and avatar, which the room's features read as hostName and hostAvatar
            item.hostName = item.sizeText = obj.optString(TextHelper.combine("", ""));
            // sizeValue receives the same string as hostAvatar, just as sizeText mirrors hostName
            // on the line above.
            item.hostAvatar = item.sizeValue = obj.optString(TextHelper.combine("", ""));
            item.version = obj.optInt(TextHelper.combine("", ""));
            item.md5 = obj.optString(TextHelper.combine("", ""));
            item.sdkVersion = obj.optInt(TextHelper.combine("", ""));
            obj.optInt(TextHelper.combine("", ""));
            obj.optString(TextHelper.combine("", ""));
            obj.optInt(TextHelper.combine("", ""));
            // optLong returns 0 for a missing key, so a createTime or endTime of 0 means the key
            // was absent or zero.
            item.createTime = obj.optLong(TextHelper.combine("", ""));
            item.endTime = obj.optLong(TextHelper.combine("", ""));
            item.sourceUrl = obj.optString(TextHelper.combine("", ""));
            item.shareText = obj.optString(TextHelper.combine("", ""));
            // With org.json, optString without a fallback also returns "" for a missing key, so
            // both forms used in this method give an empty string and never null.
            item.coverText = obj.optString(TextHelper.combine("", ""), "");
            obj.optString(TextHelper.combine("", ""), "");
            obj.optString(TextHelper.combine("", ""), TextHelper.combine("", ""));
            // displayType falls back to 1 when the key is absent, unlike the int fields above that
            // fall back to 0.
            item.displayType = obj.optInt(TextHelper.combine("", ""), 1);
            item.tagText = obj.optString(TextHelper.combine("", ""), "");
            obj.optString(TextHelper.combine("", ""));
            // optDouble returns NaN for a missing key, and every comparison with NaN is false, so
            // check score and rating with Double.isNaN before ordering or displaying them.
            item.score = obj.optDouble(TextHelper.combine("", ""));
            item.rating = obj.optDouble(TextHelper.combine("", ""));
            // When the nested object is absent, tagInfo is not reassigned and keeps its previous
            // value, which is "" on a new item.
            JSONObject newerJson = obj.optJSONObject(TextHelper.combine("", ""));
            if (newerJson != null) {
                item.tagInfo = newerJson.optString(TextHelper.combine("", ""), "");
                newerJson.optString(TextHelper.combine("", ""), "");
            }
            // This value is JSON text nested inside a string. Malformed text makes the JSONObject
            // constructor throw, and the outer catch then makes the whole fill return null,
            // skipping every later key.
            String gameConfigJson = obj.optString(TextHelper.combine("", ""));
            if (!TextUtils.isEmpty(gameConfigJson)) {
                JSONObject configObject = new JSONObject(gameConfigJson);
                item.gameId = configObject.optInt(TextHelper.combine("", ""));
                item.gameName = configObject.optString(TextHelper.combine("", ""));
                item.packageUrl = configObject.optString(TextHelper.combine("", ""));
                item.packageName = configObject.optString(TextHelper.combine("", ""));
            }
            obj.optInt(TextHelper.combine("", ""));
            item.subtitle = obj.optString(TextHelper.combine("", ""));
            item.description = obj.optString(TextHelper.combine("", ""), "");
            item.rank = obj.optInt(TextHelper.combine("", ""));
            obj.optInt(TextHelper.combine("", ""));
            item.status = obj.optInt(TextHelper.combine("", ""));
            item.kind = obj.optInt(TextHelper.combine("", ""));
            item.level = obj.optInt(TextHelper.combine("", ""));
            if (obj.has(TextHelper.combine("", ""))) {
                obj.optString(TextHelper.combine("", ""), "");
            }
            obj.optInt(TextHelper.combine("", ""));
            item.labelInfoJson = obj.optString(TextHelper.combine("", ""));
            // Clearing the parsed label objects forces getLabelInfo and getLabelInfoCache to parse
            // the freshly read strings, instead of returning values cached from an earlier fill.
            item.labelInfo = null;
            item.labelJsonCache = obj.optString(TextHelper.combine("", ""));
            item.labelInfoCache = null;
            // When the key is empty, getIconPath returns iconPathCache itself, so the current
            // cached path is kept. That path may come from the parcel or an earlier fill, and is
            // "" on a new item.
            if (TextUtils.isEmpty(obj.optString(TextHelper.combine("", "")))) {
                item.iconPathCache = item.getIconPath();
            } else {
                item.iconPathCache = obj.optString(TextHelper.combine("", ""));
            }
            // Works the same way as the icon path: an empty value keeps the banner path already
            // cached.
            if (TextUtils.isEmpty(obj.optString(TextHelper.combine("", "")))) {
                item.bannerPathCache = item.getBannerPath();
            } else {
                item.bannerPathCache = obj.optString(TextHelper.combine("", ""));
            }
            item.iconUrl = obj.optString(TextHelper.combine("", ""));
            item.gameType = obj.optInt(TextHelper.combine("", ""));
            // -1 is the sentinel for "no flags". The hasFlagBit methods and isFlagBit1 test it
            // first, so a missing key makes all of those bit checks false.
            item.gameFlags = obj.optInt(TextHelper.combine("", ""), -1);
            obj.optInt(TextHelper.combine("", ""));
            BulletinInfo commentObj = BulletinInfo.parse(obj.optString(TextHelper.combine("", "")));
            item.commentInfo = commentObj;
            item.rawTag = obj.optString(TextHelper.combine("", ""));
            obj.optInt(TextHelper.combine("", ""));
            item.stateCode = obj.optInt(TextHelper.combine("", ""));
            item.count = obj.optInt(TextHelper.combine("", ""), 0);
            item.iconText = obj.optString(TextHelper.combine("", ""), "");
            item.hintText = obj.optString(TextHelper.combine("", ""), "");
            item.minVersion = obj.optInt(TextHelper.combine("", ""), 0);
            // flags uses the same -1 sentinel, which hasFlagSet checks for.
            item.flags = obj.optInt(TextHelper.combine("", ""), -1);
            item.titleText = obj.optString(TextHelper.combine("", ""), "");
            item.reserveA = obj.optString(TextHelper.combine("", ""));
            // The field starts as true, but this line always assigns it, so a missing key makes
            // isEnabled false. isVisible below is only assigned when its key exists.
            item.isEnabled = obj.optInt(TextHelper.combine("", "")) == 1;
            item.reserveB = obj.optString(TextHelper.combine("", ""));
            item.reserveE = obj.optString(TextHelper.combine("", ""));
            item.sourceType = obj.optInt(TextHelper.combine("", ""));
            obj.optString(TextHelper.combine("", ""));
            obj.optString(TextHelper.combine("", ""));
            item.typeCode = obj.optInt(TextHelper.combine("", ""), 0);
            // These three keys are read only when present, so a reload without them keeps the
            // earlier extraUrl, extraText and isVisible values.
            if (obj.has(TextHelper.combine("", ""))) {
                item.extraUrl = obj.optString(TextHelper.combine("", ""));
            }
            if (obj.has(TextHelper.combine("", ""))) {
                item.extraText = obj.optString(TextHelper.combine("", ""));
            }
            if (obj.has(TextHelper.combine("", ""))) {
                item.isVisible = obj.optInt(TextHelper.combine("", "")) == 1;
            }
            // tagList is replaced only when the array exists. Otherwise it stays null on a new
            // item, or keeps the list from an earlier fill.
            JSONArray tagArray = obj.optJSONArray(TextHelper.combine("", ""));
            if (tagArray != null) {
                item.tagList = new ArrayList<>();
                // at most three tags are kept
                for (int i = 0; i < tagArray.length() && i < 3; i++) {
                    JSONObject tagJson = tagArray.optJSONObject(i);
                    RoomInfo tag = new RoomInfo();
                    tag.gender = tagJson.optString(TextHelper.combine("", ""));
                    tag.isAdmin = tagJson.optInt(TextHelper.combine("", ""));
                    tag.note = tagJson.optString(TextHelper.combine("", ""));
                    if (tag.isValidGender()) {
                        item.tagList.add(tag);
                    }
                }
            }
            // Unlike tagList, the screenshot list is always recreated, so each fill leaves it
            // empty or freshly populated.
            item.screenshotList = new ArrayList<>();
            String screenshotJson = obj.optString(TextHelper.combine("", ""));
            // Parse errors in this string are caught here, so malformed screenshot text gives an
            // empty list instead of aborting the whole fill.
            try {
                if (!TextUtils.isEmpty(screenshotJson)) {
                    screenshotArray = new JSONArray(screenshotJson);
                } else {
                    screenshotArray = null;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                screenshotArray = null;
            }
            if (screenshotArray != null) {
                for (int i = 0; i < screenshotArray.length(); i++) {
                    JSONObject sub = screenshotArray.optJSONObject(i);
                    PayloadModel model = new PayloadModel();
                    model.setTitle(sub.optString(TextHelper.combine("", "")));
                    model.setCover(sub.optString(TextHelper.combine("", "")));
                    model.setUrl(sub.optString(TextHelper.combine("", "")));
                    model.setLabel(sub.optString(TextHelper.combine("", "")));
                    model.setSummary(sub.optString(TextHelper.combine("", "")));
                    // A missing ratio or scale becomes NaN from optDouble, and it stays NaN after
                    // the cast to float.
                    model.setRatio((float) sub.optDouble(TextHelper.combine("", "")));
                    model.setScale((float) sub.optDouble(TextHelper.combine("", "")));
                    model.setDuration(sub.optInt(TextHelper.combine("", "")));
                    model.setCount(sub.optInt(TextHelper.combine("", "")));
                    item.screenshotList.add(model);
                }
            }
            // Searches the array for the first entry whose key matches appId ignoring case, copies
            // its tag and levels, and stops there. With no match, gameTag, maxLevel and levelCode
            // keep their current values, which are "", 5 and 1 on a new item.
            String labelListJson = obj.optString(TextHelper.combine("", ""));
            if (!ChatUtils.isEmpty(labelListJson)) {
                JSONArray labelArray = new JSONArray(labelListJson);
                int i = 0;
                while (true) {
                    if (i >= labelArray.length()) {
                        break;
                    }
                    // getJSONObject throws JSONException for a non-object entry, and the outer
                    // catch then makes fillFromJson return null.
                    JSONObject labelEntry = labelArray.getJSONObject(i);
                    if (labelEntry == null || !item.appId.equalsIgnoreCase(labelEntry.optString(TextHelper.combine("", "")))) {
                        i++;
                    } else {
                        item.gameTag = labelEntry.optString(TextHelper.combine("", ""));
                        item.maxLevel = labelEntry.optInt(TextHelper.combine("", ""));
                        if (labelEntry.has(TextHelper.combine("", ""))) {
                            // levelCode is 4 whether the key is missing or holds a non-numeric
                            // value, since the optInt fallback is also 4.
                            item.levelCode = labelEntry.optInt(TextHelper.combine("", ""), 4);
                        } else {
                            item.levelCode = 4;
                        }
                        break;
                    }
                }
            }
            // These three fall back to 0 explicitly, which matches optInt's own default for a
            // missing key.
            item.weight = obj.optInt(TextHelper.combine("", ""), 0);
            item.priority = obj.optInt(TextHelper.combine("", ""), 0);
            item.sortOrder = obj.optInt(TextHelper.combine("", ""), 0);
            item.bannerInfo = RequestManager.Payload.parse(obj.optJSONObject(TextHelper.combine("", "")));
            item.coverUrl = obj.optString(TextHelper.combine("", ""));
            item.labelJson = obj.optString(TextHelper.combine("", ""));
            item.reserveD = obj.optString(TextHelper.combine("", ""));
            parseInfo(obj.optString(TextHelper.combine("", "")));
            item.detailText = obj.optString(TextHelper.combine("", ""));
            item.detailInfo = CoverInfo.parse(obj.optJSONObject(TextHelper.combine("", "")));
            item.extraFlag = obj.optInt(TextHelper.combine("", ""));
            // layoutInfo is replaced only when the nested object exists, and otherwise keeps its
            // earlier value. gameConfig and extraInfo below follow the same rule.
            JSONObject layoutObj = obj.optJSONObject(TextHelper.combine("", ""));
            if (layoutObj != null) {
                LocalizedInfo info = new LocalizedInfo();
                info.type = layoutObj.optInt(TextHelper.combine("", ""), 0);
                info.sortOrder = layoutObj.optInt(TextHelper.combine("", ""), 0);
                info.message = layoutObj.optString(TextHelper.combine("", ""));
                info.title = layoutObj.optString(TextHelper.combine("", ""));
                info.status = layoutObj.optInt(TextHelper.combine("", ""));
                info.link = layoutObj.optString(TextHelper.combine("", ""));
                item.layoutInfo = info;
            }
            JSONObject gameObj = obj.optJSONObject(TextHelper.combine("", ""));
            if (gameObj != null) {
                GameConfigInfo configInfo = new GameConfigInfo();
                configInfo.setExtraTitle(gameObj.optString(TextHelper.combine("", "")));
                configInfo.setExtraValue(gameObj.optString(TextHelper.combine("", "")));
                configInfo.setExtraType(gameObj.optInt(TextHelper.combine("", "")));
                item.setGameConfig(configInfo);
            }
            item.mainUrl = obj.optString(TextHelper.combine("", ""));
            JSONObject pkJson = obj.optJSONObject(TextHelper.combine("", ""));
            if (pkJson != null) {
                item.setExtraInfo(PkRoomInfo.parseBasic(pkJson));
            }
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The result depends on packageUrl, which is set only from the nested config string read
     * earlier in fillFromJson, not on packageId.
     */
    public boolean hasPackageId() {
        return !TextUtils.isEmpty(this.packageUrl);
    }

    /**
     * mode 0 means plain name and label lists; these helpers test the other two mode values that
     * fillFromJson treats as encoded.
     */
    public boolean isModeOneOrTwo() {
        return this.mode == 1 || this.mode == 2;
    }

    public boolean isModeTwo() {
        return this.mode == 2;
    }

    public static ParsedInfo parseInfo(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            ParsedInfo info = new ParsedInfo();
            json.optString(TextHelper.combine("", ""));
            json.optInt(TextHelper.combine("", ""));
            json.optInt(TextHelper.combine("", ""));
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class ParsedInfo {
    }

    /**
     * isTypeZero, isTypeOne and isTypeTwo test the state field, while the isStatus helpers below
     * test the separate status field.
     */
    public boolean isTypeZero() {
        return this.state == 0;
    }

    public boolean isTypeOne() {
        return this.state == 1;
    }

    public boolean isTypeTwo() {
        return this.state == 2;
    }

    public boolean isStatusOne() {
        return this.status == 1;
    }

    public boolean isStatusTwo() {
        return this.status == 2;
    }

    public boolean isStatusEight() {
        return this.status == 8;
    }

    public boolean isStatusEleven() {
        return this.status == 11;
    }

    /**
     * Status 10 also makes isFlagBit1 true, whatever gameFlags holds.
     */
    public boolean isStatusPaused() {
        return this.status == 10;
    }

    public boolean hasCount() {
        return this.count > 0;
    }

    public boolean hasFlagSet() {
        return this.flags != -1;
    }

    /**
     * Mask 2 is bit 1. For gameFlags 3 (binary 11) this returns true. For -1 it returns false even
     * though -1 has every bit set, because -1 is treated as "no flags".
     */
    public boolean hasFlagBit2() {
        return this.gameFlags != -1 && (this.gameFlags & 2) == 2;
    }

    /**
     * 65536 is 1 shifted left by 16, so this tests bit 16. For example, gameFlags 65537 gives
     * true.
     */
    public boolean hasFlagBit16() {
        return this.gameFlags != -1 && (this.gameFlags & 65536) == 65536;
    }

    /**
     * 131072 is 1 shifted left by 17, so this tests bit 17.
     */
    public boolean hasFlagBit17() {
        return this.gameFlags != -1 && (this.gameFlags & 131072) == 131072;
    }

    /**
     * For status 10 with gameFlags -1 this returns true through the status check. Otherwise it
     * needs a real flag value with bit 0 set, such as 5.
     */
    public boolean isFlagBit1() {
        if (isStatusPaused()) {
            return true;
        }
        return this.gameFlags != -1 && (this.gameFlags & 1) == 1;
    }

    /**
     * Parses labelInfoJson on first use and caches the result. The parse is skipped when the
     * string is empty or equals the constant built on the check line. A failed parse caches
     * nothing, so the method returns null and tries again on the next call.
     */
    public LabelInfo getLabelInfo() {
        LabelInfo info = this.labelInfo;
        if (info != null) {
            return info;
        }
        if (!TextUtils.isEmpty(this.labelInfoJson) && !this.labelInfoJson.contentEquals(TextHelper.combine("", ""))) {
            try {
                JSONObject json = new JSONObject(this.labelInfoJson);
                LabelInfo parsed = new LabelInfo();
                parsed.labelText = json.optString(TextHelper.combine("", ""), "");
                parsed.labelIcon = json.optString(TextHelper.combine("", ""), "");
                parsed.labelColor = json.optString(TextHelper.combine("", ""), TextHelper.combine("", ""));
                parsed.labelLevel = json.optInt(TextHelper.combine("", ""), 0);
                parsed.labelBadge = json.optString(TextHelper.combine("", ""));
                parsed.labelExtra = json.optString(TextHelper.combine("", ""), "");
                parsed.labelStart = json.optString(TextHelper.combine("", ""), "");
                parsed.labelEnd = json.optString(TextHelper.combine("", ""), "");
                this.labelInfo = parsed;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.labelInfo;
    }

    /**
     * Works like getLabelInfo but reads labelJsonCache. It fills only text, icon, color, level and
     * labelTag, so the other LabelInfo fields keep their defaults.
     */
    public LabelInfo getLabelInfoCache() {
        LabelInfo info = this.labelInfoCache;
        if (info != null) {
            return info;
        }
        if (!TextUtils.isEmpty(this.labelJsonCache) && !this.labelJsonCache.contentEquals(TextHelper.combine("", ""))) {
            try {
                JSONObject json = new JSONObject(this.labelJsonCache);
                LabelInfo parsed = new LabelInfo();
                parsed.labelText = json.optString(TextHelper.combine("", ""), "");
                parsed.labelIcon = json.optString(TextHelper.combine("", ""), "");
                parsed.labelColor = json.optString(TextHelper.combine("", ""), TextHelper.combine("", ""));
                parsed.labelLevel = json.optInt(TextHelper.combine("", ""), 0);
                parsed.labelTag = json.optString(TextHelper.combine("", ""), TextHelper.combine("", ""));
                this.labelInfoCache = parsed;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.labelInfoCache;
    }

    /**
     * A null argument returns this unchanged, and missing keys set 0, "" or false. rawJson is not
     * touched, so a later reload or refresh overwrites isOnline from rawJson, while parcelInt1 and
     * parcelStr1 keep these values.
     */
    public GameItem updateFromJson(JSONObject json) {
        if (json == null) {
            return this;
        }
        this.parcelInt1 = json.optInt(TextHelper.combine("", ""));
        this.parcelStr1 = json.optString(TextHelper.combine("", ""));
        this.isOnline = json.optInt(TextHelper.combine("", "")) == 1;
        return this;
    }

    public GameItem() {
    }

    /**
     * Only rawJson is set here, and every other field keeps its default until reload or refresh
     * runs. Null or empty input is replaced by a fixed fallback text. A parse failure is caught
     * and leaves rawJson null.
     */
    public GameItem(String json) {
        String text = TextUtils.isEmpty(json) ? TextHelper.combine("", "") : json;
        try {
            this.rawJson = JsonMapper.parse(RoomPropertyAccess.class, new JSONObject(text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reads must match writeToParcel exactly in order and type. Because fillFromJson runs
     * after them, the parceled sourceLevel, jsonExtra, sourceType and typeCode are replaced by the
     * JSON values or their defaults. The parceled icon and banner cache paths survive when the
     * JSON lacks those keys, through the fallback in fillFromJson.
     */
    public GameItem(Parcel in) {
        String rawJson = in.readString();
        this.parcelInt1 = in.readInt();
        this.parcelStr1 = in.readString();
        this.parcelStr2 = in.readString();
        this.parcelStr3 = in.readString();
        this.parcelStr4 = in.readString();
        this.parcelFlag1 = in.readByte() != 0;
        this.parcelInt2 = in.readInt();
        this.remark = in.readString();
        this.parcelFlag2 = in.readByte() != 0;
        this.parcelFlag3 = in.readByte() != 0;
        this.parcelInt3 = in.readInt();
        this.parcelInt4 = in.readInt();
        this.sourceType = in.readInt();
        this.iconPathCache = in.readString();
        this.bannerPathCache = in.readString();
        this.sourceLevel = in.readInt();
        this.typeCode = in.readInt();
        this.jsonExtra = in.readString();
        try {
            this.rawJson = JsonMapper.parse(RoomPropertyAccess.class, new JSONObject(rawJson));
            fillFromJson(this, this.rawJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // The raw JSON text goes first and the fields follow in a fixed order. Any field added
        // here needs a read at the same position in the Parcel constructor, or every later value
        // is read misaligned.
        dest.writeString(this.rawJson.getInnerJSONObject().toString());
        dest.writeInt(this.parcelInt1);
        dest.writeString(this.parcelStr1);
        dest.writeString(this.parcelStr2);
        dest.writeString(this.parcelStr3);
        dest.writeString(this.parcelStr4);
        dest.writeByte((byte) (this.parcelFlag1 ? 1 : 0));
        dest.writeInt(this.parcelInt2);
        dest.writeString(this.remark);
        dest.writeByte((byte) (this.parcelFlag2 ? 1 : 0));
        dest.writeByte((byte) (this.parcelFlag3 ? 1 : 0));
        dest.writeInt(this.parcelInt3);
        dest.writeInt(this.parcelInt4);
        dest.writeInt(this.sourceType);
        dest.writeString(this.iconPathCache);
        dest.writeString(this.bannerPathCache);
        dest.writeInt(this.sourceLevel);
        dest.writeInt(this.typeCode);
        dest.writeString(this.jsonExtra);
    }

    /**
     * Re-runs fillFromJson on this instance and returns null on a JSONException. In that case this
     * item keeps whatever fields were assigned before the failure.
     */
    public GameItem reload() {
        GameItem item = this;
        return fillFromJson(item, item.rawJson);
    }

    public void setGameConfig(GameConfigInfo gameConfig) {
        this.gameConfig = gameConfig;
    }

    public void setExtraInfo(PkRoomInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public boolean isSpecial() {
        return this.kind == 7 && this.mode == 1;
    }

    public String getIconPath() {
        return this.iconPathCache;
    }

    public String getBannerPath() {
        return this.bannerPathCache;
    }

    /**
     * Does nothing for an empty key, for mode 0 (whose list was already split in fillFromJson), or
     * when no encoded text is stored. An empty decoding result also leaves nameList unchanged.
     */
    public void resolveNames(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (this.mode == 0) {
            return;
        }
        if (!TextUtils.isEmpty(this.nameJson)) {
            String decoded = ReportUtils.decryptAndInflate(this.nameJson, key);
            TextHelper.combine("", "");
            TextHelper.combine("", "");
            if (!TextUtils.isEmpty(decoded)) {
                this.nameList = Arrays.asList(decoded.split(TextHelper.combine("", "")));
            }
        }
    }

    /**
     * Same flow as resolveNames, applied to labelJsonText and labelList.
     */
    public void resolveLabels(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (this.mode == 0) {
            return;
        }
        if (!TextUtils.isEmpty(this.labelJsonText)) {
            String decoded = ReportUtils.decryptAndInflate(this.labelJsonText, key);
            TextHelper.combine("", "");
            TextHelper.combine("", "");
            if (!TextUtils.isEmpty(decoded)) {
                this.labelList = Arrays.asList(decoded.split(TextHelper.combine("", "")));
            }
        }
    }

    public final void setNameList(@NonNull List<String> nameList) {
        this.nameList = nameList;
    }

    public final void setLabelList(@NonNull List<String> labelList) {
        this.labelList = labelList;
    }

    /**
     * Builds the copy by refilling from the same inner JSON, then gives it a separately parsed
     * rawJson so that changes to one item's JSON do not reach the other. The parcel-only fields
     * are copied afterwards, so they override whatever the fill set. The icon and banner cache
     * paths are not copied and come only from the JSON. detailInfo is shared by reference.
     */
    @Override
    public GameItem clone() {
        GameItem item = fromJson(this.rawJson.getInnerJSONObject());
        try {
            JSONObject gcJson = this.rawJson.getInnerJSONObject();
            if (gcJson == null) {
                // When the source has no inner JSON object, the result is a blank item without any
                // of the copied fields.
                return new GameItem();
            }
            item.rawJson = JsonMapper.parse(RoomPropertyAccess.class, new JSONObject(gcJson.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        item.parcelInt1 = this.parcelInt1;
        item.parcelStr1 = this.parcelStr1;
        item.parcelStr2 = this.parcelStr2;
        item.parcelStr3 = this.parcelStr3;
        item.parcelStr4 = this.parcelStr4;
        item.parcelFlag1 = this.parcelFlag1;
        item.parcelInt2 = this.parcelInt2;
        item.remark = this.remark;
        item.parcelFlag2 = this.parcelFlag2;
        item.parcelFlag3 = this.parcelFlag3;
        item.parcelInt3 = this.parcelInt3;
        item.parcelInt4 = this.parcelInt4;
        item.sourceType = this.sourceType;
        item.detailInfo = this.detailInfo;
        item.sourceLevel = this.sourceLevel;
        item.jsonExtra = this.jsonExtra;
        item.typeCode = this.typeCode;
        item.mainUrl = this.mainUrl;
        return item;
    }

    /**
     * gameKey is the sole identity used by equals and hashCode.
     */
    public String gameKey;
    public String appId;
    public boolean isOnline;
    public String channel;
    public long size;
    public String packageId;
    public String packageName;
    public String author;
    public int mode;
    public int flag;

    public String displayName;

    /**
     * nameList and labelList start as empty, growable lists. After a split in fillFromJson or a
     * resolve call, they become fixed-size lists.
     */
    public List<String> nameList = new ArrayList<>();
    public List<String> labelList = new ArrayList<>();
    public String nameJson = "";
    public String labelJsonText = "";
    public String downloadUrl;
    public int dataType;
    public int shareType;
    public String iconPath;
    public String extraPath;
    public int state;
    public int category;
    public String iconUrl;
    public String sizeText;
    public String sizeValue;
    public String md5;

    public int version;
    public String remark = "";

    public int sdkVersion;
    public long createTime;
    public long endTime;

    public String sourceUrl;
    public String shareText;
    public String coverText;
    public int displayType;
    public String tagText;

    public double score;
    public double rating;
    public String tagInfo = "";
    public GameConfigInfo gameConfig;
    public int gameId;
    public String gameName;
    public String packageUrl;
    public String subtitle;
    public String description;
    public int rank;
    public int status;
    public int kind;
    public int level;
    public String labelInfoJson;
    public LabelInfo labelInfo;
    public String labelJsonCache;
    public LabelInfo labelInfoCache;
    public String iconPathCache = "";
    public String bannerPathCache = "";

    public int weight;
    public int priority;
    public int sortOrder;
    public RequestManager.Payload bannerInfo;
    public String coverUrl;
    public String labelJson;
    public String detailText;
    public CoverInfo detailInfo;
    public int extraFlag;
    public String mainUrl;
    public String hintText;
    public String iconText;
    public String titleText;
    public String reserveB = "";
    public String reserveC = "";
    public String reserveD = "";
    public String reserveA = "";
    public String reserveE = "";
    public LocalizedInfo layoutInfo;
    /**
     * -1 marks "no flags read"; see the flag helper methods.
     */
    public int gameFlags = -1;
    public String jsonExtra;
    public String rawTag = "";
    public BulletinInfo commentInfo = new BulletinInfo();
    public List<RoomInfo> tagList;
    public List<PayloadModel> screenshotList;
    public int flags;
    public String extraUrl;
    public String extraText;
    public String extraUrlCache;
    public String extraTextCache;
    public int opState;
    public int extraState;
    public int gameType;
    public String gameTag = "";
    /**
     * maxLevel and levelCode keep these defaults when no label entry matches appId.
     */
    public int maxLevel = 5;
    public int levelCode = 1;
    public int typeCode;
    public int sourceType;
    public boolean isEnabled = true;
    public boolean isVisible = true;
    public int stateCode;
    public int count;
    // the list page the item came with (app.feed.handlers.DataLoadTask sets it as it files the item)
    public int pageIndex;
    // the tag of the list the item was loaded for and its place in that list, from 1 (the list loaders set them)
    public String sourceTag;
    public int position;
    public int sourceLevel;
    public int minVersion;
    public PkRoomInfo extraInfo;
    // the host's name the room pages show (host card, gift target, chat notices)
    public String hostName;
    // the live's start time in seconds, from which the room's debug info counts the time live
    public long startTime;
    /** Live-room values the room pages, reporters and profile views set or read on the item. */
    public String roomId;
    public String roomKey;
    public String userId;
    public String anchorName;
    public String title;
    public String liveTitle;
    public String liveCover;
    public String hostAvatar;
    public String hostLevel;
    public String countryCode;
    public String area;
    public String region;
    public String bgColor;
    public String sourcePage;
    public String sourceModule;
    public String extra;
    public String picUrl;
    public String traceId;
    public String imageUrl;
    public boolean isFavorite;
    public boolean marqueeBlocked;
    public int price;
    public int liveStatus;
    public int liveState;
    public int liveMode;
    public int linkMode;
    public int rankType;
    public int giftId;
    public int switchFlag;

    /**
     * Returns the title field, which fillFromJson never sets. The JSON-derived title text is
     * stored in titleText instead.
     */
    public String getTitle() {
        return title;
    }

    /** Reads the fields again from rawJson after a caller changed it (the replay/capture share and the room's play start set their video there first). */
    public void refresh() {
        // The return value is dropped, so a JSONException is not reported. The fields read before
        // the failing key keep their new values.
        fillFromJson(this, this.rawJson);
    }

    /**
     * Holds the three values taken from a nested object in fillFromJson. It parcels them as value,
     * title, then type, an order that differs from the field declarations and that its Parcel
     * constructor must keep.
     */
    public static class GameConfigInfo implements Parcelable {
        public String extraTitle;
        public String extraValue;
        public int extraType;
        public static final Parcelable.Creator<GameConfigInfo> CREATOR = new Parcelable.Creator<GameConfigInfo>() {
            @Override // android.os.Parcelable.Creator
            public GameConfigInfo createFromParcel(Parcel source) {
                return new GameConfigInfo(source);
            }

            @Override // android.os.Parcelable.Creator
            public GameConfigInfo[] newArray(int size) {
                return new GameConfigInfo[size];
            }
        };

        public void setExtraTitle(String extraTitle) {
            this.extraTitle = extraTitle;
        }

        public void setExtraValue(String extraValue) {
            this.extraValue = extraValue;
        }

        public void setExtraType(int extraType) {
            this.extraType = extraType;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.extraValue);
            dest.writeString(this.extraTitle);
            dest.writeInt(this.extraType);
        }

        public GameConfigInfo() {
        }

        public GameConfigInfo(Parcel in) {
            this.extraValue = in.readString();
            this.extraTitle = in.readString();
            this.extraType = in.readInt();
        }
    }

    /**
     * Parsed label details produced lazily by getLabelInfo and getLabelInfoCache, each of which
     * fills a different subset of these fields.
     */
    public static class LabelInfo implements Parcelable {
        public static final Parcelable.Creator<LabelInfo> CREATOR;
        public String labelText = "";
        public String labelIcon = "";
        public String labelColor = TextHelper.combine("", "");
        public int labelLevel;
        public String labelExtra;
        public String labelStart;
        public String labelEnd;
        public String labelTag;
        public String labelBadge;

        static {
            TextHelper.combine("", "");
            CREATOR = new Parcelable.Creator<LabelInfo>() {
                @Override // android.os.Parcelable.Creator
                public LabelInfo createFromParcel(Parcel source) {
                    return new LabelInfo(source);
                }

                @Override // android.os.Parcelable.Creator
                public LabelInfo[] newArray(int size) {
                    return new LabelInfo[size];
                }
            };
        }

        /**
         * The check is inclusive at both ends, so levels 1 through 5 pass. The default 0, used
         * when the level key is missing, fails.
         */
        public boolean isValidLevel() {
            return this.labelLevel >= 1 && this.labelLevel <= 5;
        }

        /**
         * Copies all nine fields into a new instance. Since they are Strings and an int, the copy
         * shares nothing that can be mutated.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            LabelInfo labelInfo = new LabelInfo();
            labelInfo.labelText = this.labelText;
            labelInfo.labelIcon = this.labelIcon;
            labelInfo.labelColor = this.labelColor;
            labelInfo.labelLevel = this.labelLevel;
            labelInfo.labelExtra = this.labelExtra;
            labelInfo.labelStart = this.labelStart;
            labelInfo.labelEnd = this.labelEnd;
            labelInfo.labelTag = this.labelTag;
            labelInfo.labelBadge = this.labelBadge;
            return labelInfo;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here must match the reads in the Parcel constructor below, field for
         * field.
         */
        @Override // android.os.Parcelable
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.labelText);
            dest.writeString(this.labelIcon);
            dest.writeString(this.labelColor);
            dest.writeInt(this.labelLevel);
            dest.writeString(this.labelExtra);
            dest.writeString(this.labelStart);
            dest.writeString(this.labelEnd);
            dest.writeString(this.labelTag);
            dest.writeString(this.labelBadge);
        }

        public LabelInfo() {
        }

        public LabelInfo(Parcel in) {
            this.labelText = in.readString();
            this.labelIcon = in.readString();
            this.labelColor = in.readString();
            this.labelLevel = in.readInt();
            this.labelExtra = in.readString();
            this.labelStart = in.readString();
            this.labelEnd = in.readString();
            this.labelTag = in.readString();
            this.labelBadge = in.readString();
        }
    }

    /**
     * Two items are equal whenever their gameKey values match, however much their other fields
     * differ. This keeps equals consistent with hashCode for use in sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof GameItem) {
            GameItem item = (GameItem) o;
            return item.gameKey.equals(this.gameKey);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null gameKey hashes to 0. Otherwise the hash is that of the key string, matching
        // equals.
        String str = this.gameKey;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }
}
