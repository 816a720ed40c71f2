/*
 * Builds a PK game snapshot from a server JSON object and carries it between Android components as
 * a Parcelable. fromJson reads the mode, stage and flag fields, then fills userList in one of two
 * ways: from a flat user array when mode is 2, or otherwise from a nested JSON string whose
 * per-user entries are merged with a second array matched by account id. When that yields no users
 * it returns null. It then fills the shared gameInfo object with strike entries, timing, gift,
 * ladder and rank-user data, and derives a remaining-time value from the launch clock.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.hl.game.pk.rendabex.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import app.dispatch.ChatHelper;

import util.strings.StringDecoder;

import app.util2.ChatUtils;
import app.util2.LaunchTimes;

import app.util6.StringCodec;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bounty.BountyData2;

public class RendaBexPositionData implements Parcelable {

    /**
     * Parcel readers go through this factory; createFromParcel delegates to the Parcel
     * constructor, so the read order there must match writeToParcel.
     */
    public static final Creator<RendaBexPositionData> CREATOR = new Creator() {
        public RendaBexPositionData createFromParcel(Parcel in) {
            return new RendaBexPositionData(in);
        }

        public RendaBexPositionData[] newArray(int size) {
            return new RendaBexPositionData[size];
        }
    };
    /**
     * Array copied from the input after users are parsed; it lives only in memory and is not
     * written to a Parcel.
     */
    public JSONArray rawList;
    /**
     * Read as an int and widened; fromJson subtracts the seconds elapsed since startTime from it
     * to get gameInfo.endTime.
     */
    public long countdown;
    public long duration;
    public boolean enabled;
    public RendaBexInfoData gameInfo;
    public int mode;
    public int stage;
    /**
     * Compared in fromJson against the launch clock plus elapsed realtime; the difference is
     * divided by 1000 before use, so both are treated as milliseconds.
     */
    public long startTime;
    public int subType;
    /**
     * Both constructors create this list, so it is never null on a new instance; fromJson returns
     * null rather than an instance with an empty list.
     */
    public List<RendaBexUserData> userList;

    public RendaBexPositionData() {
        this.userList = new ArrayList();
        this.gameInfo = new RendaBexInfoData();
        this.mode = 0;
        this.stage = 0;
        this.startTime = 0;
        this.rawList = null;
    }

    /**
     * Returns null on null input, on failed key checks, on a missing or empty nested list, when no
     * users were parsed, or when any JSONException is thrown; otherwise it returns a fully
     * populated snapshot.
     */
    public static RendaBexPositionData fromJson(JSONObject paramJObject) {
        JSONObject _jObject1;
        int i;
        int mode;
        RendaBexUserData _item;
        PKStrikeInfoData _tempInfo;
        PKPunishGift pkPunishGift;
        try {
            // An object that has the first key passes even if the int field is 0; it is rejected
            // only when the key is absent and the int is also 0.
            if (paramJObject == null || (!paramJObject.has(StringDecoder.decode("", "")) && paramJObject.optInt(StringDecoder.decode("", ""), 0) == 0)) {
                return null;
            }
            RendaBexPositionData gameData = new RendaBexPositionData();
            String json = paramJObject.optString(StringDecoder.decode("", ""));
            mode = paramJObject.optInt(StringDecoder.decode("", ""), 0);
            // Bails out only when the string is blank and mode is 0; for example, mode 1 with an
            // empty string continues, adds no users in either branch, and is dropped by the size
            // check below.
            if (ChatUtils.isEmpty(json) && mode == 0) {
                return null;
            }
            gameData.mode = mode;
            gameData.stage = paramJObject.optInt(StringDecoder.decode("", ""), 0);
            gameData.enabled = paramJObject.optInt(StringDecoder.decode("", "")) == 1;
            gameData.subType = paramJObject.optInt(StringDecoder.decode("", ""));
            // Mode 2 reads users straight from flat objects; non-object entries are skipped, and a
            // missing array leaves the list empty.
            if (mode == 2) {
                JSONArray _jList_0 = paramJObject.optJSONArray(StringDecoder.decode("", ""));
                for (i = 0; _jList_0 != null && i < _jList_0.length(); i++) {
                    JSONObject _jObject = _jList_0.optJSONObject(i);
                    if (_jObject != null) {
                        _item = new RendaBexUserData();
                        _item.accountId = _jObject.optString(StringDecoder.decode("", ""));
                        _item.level = _jObject.optInt(StringDecoder.decode("", ""));
                        _item.levelName = _jObject.optString(StringDecoder.decode("", ""));
                        _item.state = _jObject.optInt(StringDecoder.decode("", ""));
                        _item.userName = _jObject.optString(StringDecoder.decode("", ""));
                        _item.avatarUrl = _jObject.optString(StringDecoder.decode("", ""));
                        gameData.userList.add(_item);
                    }
                }
            } else if (!TextUtils.isEmpty(json)) {
                // A string field of the input is parsed as its own JSON object; malformed text
                // throws JSONException, which the outer catch turns into null.
                JSONObject _pkf = new JSONObject(paramJObject.optString(StringDecoder.decode("", "")));
                JSONArray _flist = paramJObject.optJSONArray(StringDecoder.decode("", ""));
                gameData.gameInfo.title = _pkf.optString(StringDecoder.decode("", ""));
                gameData.gameInfo.description = _pkf.optString(StringDecoder.decode("", ""));
                JSONArray paramJList = _pkf.optJSONArray(StringDecoder.decode("", ""));
                // A missing or empty inner user list rejects the whole snapshot, even if other
                // fields are valid.
                if (paramJList == null || paramJList.length() <= 0) {
                    return null;
                }
                for (i = 0; i < paramJList.length(); i++) {
                    _jObject1 = paramJList.optJSONObject(i);

                    RendaBexUserData _pool = new RendaBexUserData();
                    _pool.totalGames = _jObject1.optInt(StringDecoder.decode("", ""));
                    _pool.drawCount = _jObject1.optInt(StringDecoder.decode("", ""));
                    _pool.winStreak = _jObject1.optInt(StringDecoder.decode("", ""));
                    _pool.ticketCount = _jObject1.optInt(StringDecoder.decode("", ""));
                    _pool.gameCount = _jObject1.optInt(StringDecoder.decode("", ""));
                    _pool.bestScore = _jObject1.optInt(StringDecoder.decode("", ""));
                    _pool.accountId = _jObject1.optString(StringDecoder.decode("", ""));
                    _pool.avatarUrl = _jObject1.optString(StringDecoder.decode("", ""));
                    _pool.userName = _jObject1.optString(StringDecoder.decode("", ""));
                    _pool.level = _jObject1.optInt(StringDecoder.decode("", ""));
                    _pool.levelName = _jObject1.optString(StringDecoder.decode("", ""));
                    // Matching is case-insensitive on account id. Each match overrides level, top
                    // users, icon, state and times, so with several matches the last one wins.
                    // getJSONObject throws on a non-object entry, which makes fromJson return
                    // null.
                    for (int j = 0; _flist != null && j < _flist.length(); j++) {
                        if (_pool.accountId.equalsIgnoreCase(_flist.getJSONObject(j).optString(StringDecoder.decode("", "")))) {
                            _pool.level = _flist.getJSONObject(j).optInt(StringDecoder.decode("", ""));
                            _pool.parseTopUsers(_flist.getJSONObject(j).optJSONArray(StringDecoder.decode("", "")));
                            _pool.iconName = _flist.getJSONObject(j).optString(StringDecoder.decode("", ""));
                            _pool.state = _flist.getJSONObject(j).optInt(StringDecoder.decode("", ""));
                            String _bg = _flist.getJSONObject(j).optString(StringDecoder.decode("", ""));
                            // An empty override keeps the levelName read from the inner list.
                            if (!TextUtils.isEmpty(_bg)) {
                                _pool.levelName = _bg;
                            }
                            _pool.createTime = _flist.getJSONObject(j).optString(StringDecoder.decode("", ""));
                            _pool.updateTime = _flist.getJSONObject(j).optString(StringDecoder.decode("", ""));
                        }
                    }
                    gameData.userList.add(_pool);
                }
            }
            // Both branches converge here; with zero users the snapshot is discarded.
            if (gameData.userList.size() <= 0) {
                return null;
            }
            gameData.rawList = paramJObject.optJSONArray(StringDecoder.decode("", ""));
            ArrayList<PKStrikeInfoData> _tempList = new ArrayList<>();
            JSONArray strikeList = paramJObject.optJSONArray(StringDecoder.decode("", ""));
            // gameInfo.strikeList is always replaced, with an empty list when the array is absent.
            if (strikeList != null) {
                for (i = 0; i < strikeList.length(); i++) {
                    _tempInfo = new PKStrikeInfoData();
                    _tempInfo.strikeValue = strikeList.optJSONObject(i).optInt(StringDecoder.decode("", ""));
                    _tempInfo.strikeMessage = strikeList.optJSONObject(i).optString(StringDecoder.decode("", ""));
                    _tempInfo.strikeType = strikeList.optJSONObject(i).optInt(StringDecoder.decode("", ""));
                    _tempList.add(_tempInfo);
                }
            }
            gameData.gameInfo.strikeList = _tempList;
            gameData.startTime = paramJObject.optLong(StringDecoder.decode("", ""));
            gameData.countdown = (long) paramJObject.optInt(StringDecoder.decode("", ""));
            gameData.duration = (long) paramJObject.optInt(StringDecoder.decode("", ""));
            gameData.gameInfo.startTime = paramJObject.optInt(StringDecoder.decode("", ""));
            LaunchTimes launchTimes = LaunchTimes.getInstance();
            if (launchTimes.firstTime <= 0) {
                StringCodec.encode("", "");
            }
            long _nowtime = launchTimes.firstTime;
            // Adds milliseconds since boot to the stored firstTime, giving a current time on the
            // same base as startTime.
            long _starttime = SystemClock.elapsedRealtime() + _nowtime;
            long _time = 0;
            long _cur = 0;
            // Remaining seconds since the server start time; out-of-range values fall back to the raw countdown
            if (_starttime > 0) {

                _time = gameData.startTime;
                long _diff = _starttime - _time;
                // For example, startTime 1,000,000, a current value of 1,030,000 and countdown 60
                // give a 30,000 ms diff, so 60 - 30 = 30 remaining.
                _time = gameData.countdown - (_diff / 1000);
            }
            // Accepts results in (0, 3600000]. A diff of 90,000 ms against countdown 60 gives -30,
            // which fails the check and takes the else branch; so does a non-positive _starttime,
            // which leaves _time at 0.
            if (_time > 0 && _time <= 3600000L) {
                _cur = _time;
            } else {
                _cur = (long) paramJObject.optInt(StringDecoder.decode("", ""));
            }
            gameData.gameInfo.endTime = _cur;
            gameData.gameInfo.anchorId = paramJObject.optString(StringDecoder.decode("", ""));
            gameData.gameInfo.duration = paramJObject.optInt(StringDecoder.decode("", ""));
            gameData.gameInfo.winCount = paramJObject.optInt(StringDecoder.decode("", ""));
            gameData.gameInfo.loseCount = paramJObject.optInt(StringDecoder.decode("", ""));
            gameData.gameInfo.roomId = paramJObject.optString(StringDecoder.decode("", ""));
            // rankValue simply mirrors the parsed mode.
            gameData.gameInfo.rankValue = mode;
            if (paramJObject.has(StringDecoder.decode("", ""))) {
                // The gift object is attached whenever the key exists, even if its value is not an
                // object; in that case its fields keep their defaults.
                pkPunishGift = new PKPunishGift();
                JSONObject _gift = paramJObject.optJSONObject(StringDecoder.decode("", ""));
                if (_gift != null) {
                    pkPunishGift.giftId = _gift.optString(StringDecoder.decode("", ""));
                    pkPunishGift.giftName = _gift.optString(StringDecoder.decode("", ""));
                    pkPunishGift.giftImageUrl = _gift.optString(StringDecoder.decode("", ""));
                    pkPunishGift.giftPrice = _gift.optInt(StringDecoder.decode("", ""));
                    pkPunishGift.giftCount = _gift.optInt(StringDecoder.decode("", ""));
                }
                gameData.gameInfo.punishGift = pkPunishGift;
            }
            if (paramJObject.has(StringDecoder.decode("", ""))) {
                JSONObject _ladder = paramJObject.optJSONObject(StringDecoder.decode("", ""));
                // Ladder fields are set only when the value is an object; otherwise gameInfo keeps
                // its previous drawCount and ratio.
                if (_ladder != null) {
                    gameData.gameInfo.drawCount = _ladder.optInt(StringDecoder.decode("", ""));
                    gameData.gameInfo.ratio = (float) _ladder.optDouble(StringDecoder.decode("", ""));
                }
            }
            gameData.gameInfo.punishLevel = paramJObject.optInt(StringDecoder.decode("", ""));
            gameData.gameInfo.punishType = paramJObject.optInt(StringDecoder.decode("", ""));
            if (paramJObject.has(StringDecoder.decode("", ""))) {
                JSONObject _rankUserInfo = paramJObject.optJSONObject(StringDecoder.decode("", ""));
                // optJSONObject may pass null here, and whatever BountyData2.fromJson returns is
                // stored without a check.
                BountyData2 _tempRankUserInfo = BountyData2.fromJson(_rankUserInfo);
                gameData.gameInfo.userInfo = _tempRankUserInfo;
            }
            return gameData;
        } catch (JSONException e) {
        }
        // Reached only through the swallowed JSONException above; the caller cannot tell parse
        // errors from rejected input.
        return null;
    }

    /**
     * Debug text built with helper appenders; it includes rawList and enabled, but not startTime.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(this.userList);
        sb.append(StringDecoder.decode("", ""));
        sb.append(this.gameInfo);
        sb.append(StringDecoder.decode("", ""));
        ChatHelper.appendLongAndKey(sb, this.countdown, "", "");
        ChatHelper.appendLongAndKey(sb, this.duration, "", "");
        twitter4j.c_2.r(sb, this.mode, "", "");
        twitter4j.c_2.r(sb, this.stage, "", "");
        twitter4j.c_2.r(sb, this.subType, "", "");
        return androidx.appcompat.widget.c_2.r(sb.append(this.rawList).append(StringDecoder.decode("", "")),
                this.enabled, '}');
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes userList, gameInfo, countdown, duration, mode, stage, subType and enabled in that
     * order; rawList and startTime are not written, and any reordering must be mirrored in the
     * Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.userList);
        dest.writeParcelable(this.gameInfo, flags);
        dest.writeLong(this.countdown);
        dest.writeLong(this.duration);
        dest.writeInt(this.mode);
        dest.writeInt(this.stage);
        dest.writeInt(this.subType);
        dest.writeInt(this.enabled ? 1 : 0);
    }

    /**
     * Sets the same defaults as the no-arg constructor, then reads in writeToParcel's order. The
     * parcelled gameInfo replaces the default one, while rawList and startTime stay null and 0.
     */
    public RendaBexPositionData(Parcel in) {
        this.userList = new ArrayList();
        this.gameInfo = new RendaBexInfoData();
        this.mode = 0;
        this.stage = 0;
        this.startTime = 0;
        this.rawList = null;
        in.readTypedList(this.userList, RendaBexUserData.CREATOR);
        this.gameInfo = (RendaBexInfoData) in.readParcelable(RendaBexInfoData.class.getClassLoader());
        this.countdown = in.readLong();
        this.duration = in.readLong();
        this.mode = in.readInt();
        this.stage = in.readInt();
        this.subType = in.readInt();
        this.enabled = in.readInt() == 1;
    }
}
