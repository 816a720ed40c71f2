/*
 * Holds one player's profile and game statistics and moves it between three forms: JSON text
 * (parseJson fills the fields in place and toJson writes them out), an Android Parcel
 * (writeToParcel paired with the Parcel constructor, reached through CREATOR), and a debug string
 * from toString. parseTopUsers and parseSimpleTopUsers fill the list of top users separately from
 * parseJson, each replacing the whole list. The forms carry different sets of fields. remark, rank
 * and the view fields from hasInvited onward are not written to the parcel, so a copy read back
 * from one has them at their Java defaults. parseJson leaves any field it does not read at its
 * current value.
 */
package com.hl.game.pk.rendabex.data;

import app.dialog.presenter.LogUtil;
import app.net3.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import util.strings.StringDecoder;

import io.rong.common.ParcelUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 玩家用户信息
 */
public class RendaBexUserData implements Parcelable {

    public String accountId;//玩家ID
    public String userName;//游戏昵称/用户名
    /**
     * Only toString reads this: it is not in the JSON output, not in the parcel, and parseJson
     * does not set it.
     */
    public String remark;//玩家备注
    public String avatarUrl;//头像URL
    public String backgroundUrl;//玩家背景图
    public String iconName;
    public int vipLevel;
    public String medalName;
    public int gender;//性别
    public int age;// 年龄
    public int state;// 在线状态
    public int gameCount;// 游戏场次数量
    public int winCount;// 游戏胜利场馆数
    public int drawCount;// 游戏和局场次数
    public int winStreak;// 连胜场次
    public int bestScore;//最佳得分
    public int dailyWin, dailyLose, dailyDraw;// 每日的胜利场次、失败场次、和局场次数
    public int level;// 游戏等级
    /**
     * parseJson sets this, but it is neither written by toJson nor carried in the parcel, so a
     * parcelled copy has 0 here.
     */
    public int rank;//玩家排位
    public int score;// 玩家游戏积分
    public int coins;
    public int totalGames;// 游戏总场次
    public int vipPoints;//VIP点数
    public String country;//国家
    public String city;//城市
    public String signature;//玩家签名
    /**
     * createTime and updateTime are kept as the raw strings from JSON, with no date parsing, and
     * travel in that form through the parcel.
     */
    public String createTime;
    public String updateTime;
    public int loseCount;// 游戏失败场馆数
    public int ticketCount;
    public boolean isVerified;// 是否已认证
    public int roomLevel;//房间等级
    public ItemDetail itemDetail;//道具详情
    /**
     * This field and those below it, down to scoreLevel, are not written by toJson or the parcel;
     * they exist only on the instance that set them.
     */
    public boolean hasInvited = false;//玩家是否已邀请
    public boolean isFollowed = false;
    public String title;
    public String levelName;// level name (a ranked position entry may give a background name instead)
    public int inviteType;// 1: the confirm dialog's title for an invite received, else for one sent
    public int vipType;// the user list row: 0 shows the group, 1 the badge, else neither
    public boolean showResult;// the user list row shows the result (score level) instead of the invite button
    public int scoreLevel;// the level of the player's PK score
    /**
     * Initialised at declaration so the list exists before the Parcel constructor body runs
     * readTypedList into it; the parse methods assign a fresh list rather than adding to this one.
     */
    public ArrayList<TopUserInfo> topUsers = new ArrayList<>();//Top用户列表

    /**
     * Builds a JSONObject from the profile fields and returns its text form; if a put throws, the
     * keys added so far are still returned, since the exception is only printed.
     */
    public String toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecoder.decode("", ""), accountId);
            json.put(StringDecoder.decode("", ""), userName);
            json.put(StringDecoder.decode("", ""), avatarUrl);
            json.put(StringDecoder.decode("", ""), gender);
            json.put(StringDecoder.decode("", ""), city);
            json.put(StringDecoder.decode("", ""), level);
            json.put(StringDecoder.decode("", ""), state);
            json.put(StringDecoder.decode("", ""), signature);
            json.put(StringDecoder.decode("", ""), age);
            json.put(StringDecoder.decode("", ""), loseCount);
            json.put(StringDecoder.decode("", ""), country);
            json.put(StringDecoder.decode("", ""), backgroundUrl);
            json.put(StringDecoder.decode("", ""), coins);
            json.put(StringDecoder.decode("", ""), topUsers);
            json.put(StringDecoder.decode("", ""), score);
            json.put(StringDecoder.decode("", ""), winCount);
            json.put(StringDecoder.decode("", ""), loseCount);
            json.put(StringDecoder.decode("", ""), title);
            json.put(StringDecoder.decode("", ""), ticketCount);
            json.put(StringDecoder.decode("", ""), drawCount);
            json.put(StringDecoder.decode("", ""), totalGames);
            json.put(StringDecoder.decode("", ""), winStreak);
            json.put(StringDecoder.decode("", ""), gameCount);
            json.put(StringDecoder.decode("", ""), bestScore);
            json.put(StringDecoder.decode("", ""), iconName);
            // A constant 0 is written under this key rather than a field value, so the output
            // always has 0 there whatever the instance holds.
            json.put(StringDecoder.decode("", ""), 0);
            json.put(StringDecoder.decode("", ""), vipLevel);
            json.put(StringDecoder.decode("", ""), medalName);
            json.put(StringDecoder.decode("", ""), vipPoints);
            json.put(StringDecoder.decode("", ""), dailyWin);
            json.put(StringDecoder.decode("", ""), dailyLose);
            json.put(StringDecoder.decode("", ""), dailyDraw);
            // The item detail goes through ItemDetail's own converter, not this class, so its
            // shape in the output is set there.
            json.put(StringDecoder.decode("", ""), ItemDetail.toJson(itemDetail));
            json.put(StringDecoder.decode("", ""), roomLevel);
            json.put(StringDecoder.decode("", ""), isVerified);
            json.put(StringDecoder.decode("", ""), createTime);
            json.put(StringDecoder.decode("", ""), updateTime);
        } catch (JSONException e) {
            // Keys written before the failing put stay in the object, so the caller gets partial
            // JSON and no error.
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 游戏用户是否在线
     *
     * @return 在线状态为 1 时 true
     */
    public boolean isStatusOnline() {

        return state == 1;
    }

    /**
     * Builds a new list from a JSON array of top users and then swaps it in; a null array gives an
     * empty list, so topUsers is never left null by this call.
     */
    public void parseTopUsers(JSONArray jsonArray) {
        ArrayList<TopUserInfo> tempUsers = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                TopUserInfo topUserInfo = new TopUserInfo();
                // Each element is looked up afresh with optJSONObject(i) for every property;
                // missing string properties come back as empty strings and a missing score as 0.
                topUserInfo.avatarUrl = jsonArray.optJSONObject(i).optString(StringDecoder.decode("", ""));
                topUserInfo.uid = jsonArray.optJSONObject(i).optString(StringDecoder.decode("", ""));
                topUserInfo.score = jsonArray.optJSONObject(i).optInt(StringDecoder.decode("", ""));
                // The avatar flag defaults to 0 when absent, so only an explicit 1 sets
                // hiveAvatar; for example 2 or a missing key both give false.
                int flag = jsonArray.optJSONObject(i).optInt(StringDecoder.decode("", ""), 0);
                topUserInfo.hiveAvatar = flag == 1;
                tempUsers.add(topUserInfo);
            }
        }
        // Assigning only after the loop means readers of topUsers see either the old list or the
        // complete new one, not one being filled.
        topUsers = tempUsers;
    }

    /**
     * Same as parseTopUsers but reads no score, so each entry's score stays at whatever
     * TopUserInfo starts with.
     */
    public void parseSimpleTopUsers(JSONArray jsonArray) {
        ArrayList<TopUserInfo> tempUsers = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                TopUserInfo topUserInfo = new TopUserInfo();
                topUserInfo.avatarUrl = jsonArray.optJSONObject(i).optString(StringDecoder.decode("", ""));
                topUserInfo.uid = jsonArray.optJSONObject(i).optString(StringDecoder.decode("", ""));
                int flag = jsonArray.optJSONObject(i).optInt(StringDecoder.decode("", ""), 0);
                topUserInfo.hiveAvatar = flag == 1;
                tempUsers.add(topUserInfo);
            }
        }
        topUsers = tempUsers;
    }

    /**
     * Fills this instance from JSON text in place; fields not read here (winCount, loseCount,
     * title, topUsers, remark and the view fields) keep their current values.
     */
    public void parseJson(String json) {
        // Null or empty input returns at once and changes nothing, including no logging.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // The raw JSON text is logged before parsing, so it is logged even when it turns out
        // malformed.
        LogUtil.log(StringDecoder.decode("", ""), json);
        try {
            // This is the only call in the block that can throw for bad text; if it does, no field
            // has been changed, because every later read uses opt methods that return defaults
            // instead of throwing.
            JSONObject jsonObject = new JSONObject(json);
            accountId = jsonObject.optString(StringDecoder.decode("", ""));
            // The user name is taken from one of two keys, chosen by whether the object has the
            // first one, so an object with either form fills userName.
            if (jsonObject.has(StringDecoder.decode("", ""))) {
                userName = jsonObject.optString(StringDecoder.decode("", ""));
            } else {
                userName = jsonObject.optString(StringDecoder.decode("", ""));
            }

            avatarUrl = jsonObject.optString(StringDecoder.decode("", ""));
            // Every optInt here yields 0 when the key is missing or not a number, so absent stats
            // read as 0 rather than keeping the old value.
            gender = jsonObject.optInt(StringDecoder.decode("", ""));
            city = jsonObject.optString(StringDecoder.decode("", ""));
            level = jsonObject.optInt(StringDecoder.decode("", ""));
            vipLevel = jsonObject.optInt(StringDecoder.decode("", ""));
            state = jsonObject.optInt(StringDecoder.decode("", ""));
            signature = jsonObject.optString(StringDecoder.decode("", ""));
            score = jsonObject.optInt(StringDecoder.decode("", ""));
            rank = jsonObject.optInt(StringDecoder.decode("", ""));
            age = jsonObject.optInt(StringDecoder.decode("", ""));
            rank = jsonObject.optInt(StringDecoder.decode("", ""));
            country = jsonObject.optString(StringDecoder.decode("", ""));

            // Like userName, backgroundUrl picks one of two keys depending on which is present.
            if (jsonObject.has(StringDecoder.decode("", ""))) {
                backgroundUrl = jsonObject.optString(StringDecoder.decode("", ""));
            } else {
                backgroundUrl = jsonObject.optString(StringDecoder.decode("", ""));
            }

            coins = jsonObject.optInt(StringDecoder.decode("", ""));
            totalGames = jsonObject.optInt(StringDecoder.decode("", ""));
            drawCount = jsonObject.optInt(StringDecoder.decode("", ""));
            winStreak = jsonObject.optInt(StringDecoder.decode("", ""));
            ticketCount = jsonObject.optInt(StringDecoder.decode("", ""));
            gameCount = jsonObject.optInt(StringDecoder.decode("", ""));
            bestScore = jsonObject.optInt(StringDecoder.decode("", ""));
            iconName = jsonObject.optString(StringDecoder.decode("", ""));
            medalName = jsonObject.optString(StringDecoder.decode("", ""));
            vipPoints = jsonObject.optInt(StringDecoder.decode("", ""));
            dailyWin = jsonObject.optInt(StringDecoder.decode("", ""));
            dailyLose = jsonObject.optInt(StringDecoder.decode("", ""));
            dailyDraw = jsonObject.optInt(StringDecoder.decode("", ""));
            // A separate try keeps a bad item detail from aborting the reads after it (roomLevel
            // to updateTime).
            try {
                String itemDetailString = jsonObject.optString(StringDecoder.decode("", ""));
                // The item detail is parsed only when the string is non-empty and not equal to a
                // special marker value; otherwise itemDetail keeps its previous value instead of
                // being cleared.
                if (!TextUtils.isEmpty(itemDetailString) &&
                        !(StringDecoder.decode("", "").equals(itemDetailString))) {
                    itemDetail = ItemDetail.fromJson(itemDetailString);
                }
            } catch (JSONException e) {
                StringDecoder.decode("", "");
                e.toString();
            }
            roomLevel = jsonObject.optInt(StringDecoder.decode("", ""));
            // The flag arrives as an int; only 1 counts as verified, so 0, 2 or a missing key all
            // give false.
            isVerified = jsonObject.optInt(StringDecoder.decode("", "")) == 1;
            createTime = jsonObject.optString(StringDecoder.decode("", ""));
            updateTime = jsonObject.optString(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the labelled field values into one string for logs; string fields are followed by a
     * quote character, and the result ends with a closing brace.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("", "") + accountId + '\'' +
                StringDecoder.decode("", "") + userName + '\'' +
                StringDecoder.decode("", "") + avatarUrl + '\'' +
                StringDecoder.decode("", "") + gender +
                StringDecoder.decode("", "") + city + '\'' +
                StringDecoder.decode("", "") + level +
                StringDecoder.decode("", "") + backgroundUrl + '\'' +
                StringDecoder.decode("", "") + state +
                StringDecoder.decode("", "") + signature + '\'' +
                StringDecoder.decode("", "") + remark + '\'' +
                StringDecoder.decode("", "") + rank +
                StringDecoder.decode("", "") + score +
                StringDecoder.decode("", "") + winCount +
                StringDecoder.decode("", "") + loseCount +
                StringDecoder.decode("", "") + country + '\'' +
                StringDecoder.decode("", "") + coins +
                StringDecoder.decode("", "") + title + '\'' +
                StringDecoder.decode("", "") + topUsers +
                StringDecoder.decode("", "") + age +
                StringDecoder.decode("", "") + ticketCount +
                StringDecoder.decode("", "") + drawCount +
                StringDecoder.decode("", "") + totalGames +
                StringDecoder.decode("", "") + winStreak +
                StringDecoder.decode("", "") + gameCount +
                StringDecoder.decode("", "") + bestScore +
                StringDecoder.decode("", "") + iconName + '\'' +
                StringDecoder.decode("", "") + 0 +
                StringDecoder.decode("", "") + vipLevel +
                StringDecoder.decode("", "") + vipPoints +
                StringDecoder.decode("", "") + medalName + '\'' +
                StringDecoder.decode("", "") + dailyWin +
                StringDecoder.decode("", "") + dailyLose +
                StringDecoder.decode("", "") + dailyDraw +
                StringDecoder.decode("", "") + itemDetail +
                StringDecoder.decode("", "") + roomLevel +
                StringDecoder.decode("", "") + isVerified +
                StringDecoder.decode("", "") + createTime +
                StringDecoder.decode("", "") + updateTime +
                '}';
    }

    /**
     * Leaves every field at its declared default, ready for parseJson or direct assignment.
     */
    public RendaBexUserData() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, accountId);
        ParcelUtils.writeToParcel(dest, userName);
        ParcelUtils.writeToParcel(dest, avatarUrl);
        ParcelUtils.writeToParcel(dest, gender);
        ParcelUtils.writeToParcel(dest, city);
        ParcelUtils.writeToParcel(dest, level);
        ParcelUtils.writeToParcel(dest, state);
        ParcelUtils.writeToParcel(dest, signature);
        ParcelUtils.writeToParcel(dest, age);
        ParcelUtils.writeToParcel(dest, loseCount);
        ParcelUtils.writeToParcel(dest, country);
        ParcelUtils.writeToParcel(dest, backgroundUrl);
        ParcelUtils.writeToParcel(dest, coins);
        // The list is written with Android's typed-list format, so TopUserInfo must be Parcelable,
        // and the constructor reads it back with TopUserInfo.CREATOR.
        dest.writeTypedList(topUsers);
        ParcelUtils.writeToParcel(dest, score);
        ParcelUtils.writeToParcel(dest, winCount);
        // loseCount and country are written a second time here, and the constructor reads both
        // again at the same spots to stay aligned.
        ParcelUtils.writeToParcel(dest, loseCount);
        ParcelUtils.writeToParcel(dest, country);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, ticketCount);
        ParcelUtils.writeToParcel(dest, drawCount);
        ParcelUtils.writeToParcel(dest, totalGames);
        ParcelUtils.writeToParcel(dest, winStreak);
        ParcelUtils.writeToParcel(dest, gameCount);
        ParcelUtils.writeToParcel(dest, bestScore);
        ParcelUtils.writeToParcel(dest, iconName);
        ParcelUtils.writeToParcel(dest, vipLevel);
        ParcelUtils.writeToParcel(dest, vipPoints);
        ParcelUtils.writeToParcel(dest, medalName);
        ParcelUtils.writeToParcel(dest, dailyWin);
        ParcelUtils.writeToParcel(dest, dailyLose);
        ParcelUtils.writeToParcel(dest, dailyDraw);
        ParcelUtils.writeToParcel(dest, itemDetail);
        ParcelUtils.writeToParcel(dest, roomLevel);
        // The boolean is stored as an int, 1 or 0, and read back by comparing with 1.
        ParcelUtils.writeToParcel(dest, isVerified ? 1 : 0);
        ParcelUtils.writeToParcel(dest, createTime);
        ParcelUtils.writeToParcel(dest, updateTime);
    }

    /**
     * Rebuilds an instance by reading the parcel in exactly the order writeToParcel wrote it;
     * fields not in the parcel stay at their declared defaults.
     */
    public RendaBexUserData(Parcel in) {
        accountId = ParcelUtils.readFromParcel(in);
        userName = ParcelUtils.readFromParcel(in);
        avatarUrl = ParcelUtils.readFromParcel(in);
        gender = ParcelUtils.readIntFromParcel(in);
        city = ParcelUtils.readFromParcel(in);
        level = ParcelUtils.readIntFromParcel(in);
        state = ParcelUtils.readIntFromParcel(in);
        signature = ParcelUtils.readFromParcel(in);
        age = ParcelUtils.readIntFromParcel(in);
        loseCount = ParcelUtils.readIntFromParcel(in);
        country = ParcelUtils.readFromParcel(in);
        backgroundUrl = ParcelUtils.readFromParcel(in);
        coins = ParcelUtils.readIntFromParcel(in);
        // readTypedList fills the list made by the field initialiser, which already exists when
        // the constructor body starts.
        in.readTypedList(topUsers, TopUserInfo.CREATOR);
        score = ParcelUtils.readIntFromParcel(in);
        winCount = ParcelUtils.readIntFromParcel(in);
        // This second read of loseCount and country overwrites the first with the same written
        // values, keeping the cursor in step with writeToParcel.
        loseCount = ParcelUtils.readIntFromParcel(in);
        country = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        ticketCount = ParcelUtils.readIntFromParcel(in);
        drawCount = ParcelUtils.readIntFromParcel(in);
        totalGames = ParcelUtils.readIntFromParcel(in);
        winStreak = ParcelUtils.readIntFromParcel(in);
        gameCount = ParcelUtils.readIntFromParcel(in);
        bestScore = ParcelUtils.readIntFromParcel(in);
        iconName = ParcelUtils.readFromParcel(in);
        vipLevel = ParcelUtils.readIntFromParcel(in);
        vipPoints = ParcelUtils.readIntFromParcel(in);
        medalName = ParcelUtils.readFromParcel(in);
        dailyWin = ParcelUtils.readIntFromParcel(in);
        dailyLose = ParcelUtils.readIntFromParcel(in);
        dailyDraw = ParcelUtils.readIntFromParcel(in);
        // The item detail is read with its class so the parcel utility can rebuild it as an
        // ItemDetail.
        itemDetail = ParcelUtils.readFromParcel(in, ItemDetail.class);
        roomLevel = ParcelUtils.readIntFromParcel(in);
        isVerified = ParcelUtils.readIntFromParcel(in) == 1;
        createTime = ParcelUtils.readFromParcel(in);
        updateTime = ParcelUtils.readFromParcel(in);
    }

    /**
     * Required by Parcelable: Android uses it to rebuild instances from a parcel and to size
     * arrays of them.
     */
    public static final Creator<RendaBexUserData> CREATOR = new Creator<RendaBexUserData>() {
        @Override
        public RendaBexUserData createFromParcel(Parcel in) {
            return new RendaBexUserData(in);
        }

        @Override
        public RendaBexUserData[] newArray(int size) {
            return new RendaBexUserData[size];
        }
    };
}
