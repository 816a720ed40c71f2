/*
 * Holds the outcome of a check-in: day and total counters, a list of RewardItem entries, a list of
 * GameItem bag entries and three flags. fromJson builds it from a JSON object, reading rewards and
 * bag items from two optional arrays. The Parcelable methods let it pass between Android
 * components. writeToParcel and the Parcel constructor must keep the same field order and widths,
 * because a Parcel carries no field names.
 */
package com.hl.user.checkin.presenter.info;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

import live.room.GameItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckInResult implements Parcelable {
    public int day;
    public int total;
    /**
     * Starts empty, so a result whose JSON has no rewards array still has a non-null list.
     */
    public ArrayList<RewardItem> rewards = new ArrayList<>();
    public boolean signedIn = false;
    public ArrayList<GameItem> bagItems = new ArrayList<>();
    public boolean extraFlag = false;
    public boolean doubled;

    public CheckInResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.day);
        dest.writeInt(this.total);
        dest.writeTypedList(this.rewards);
        dest.writeByte((byte) (this.signedIn ? 1 : 0));
        dest.writeTypedList(this.bagItems);
        dest.writeByte((byte) (this.extraFlag ? 1 : 0));
        // doubled is written as a full int while the other two flags use a byte. The Parcel
        // constructor mirrors each width, and changing one side only would misalign every later
        // read.
        dest.writeInt(this.doubled ? 1 : 0);
    }

    public CheckInResult(Parcel in) {
        this.day = in.readInt();
        this.total = in.readInt();
        this.rewards = in.createTypedArrayList(RewardItem.CREATOR);
        this.signedIn = in.readByte() != 0;
        this.bagItems = in.createTypedArrayList(GameItem.CREATOR);
        this.extraFlag = in.readByte() != 0;
        this.doubled = in.readInt() == 1;
    }

    public static final Creator<CheckInResult> CREATOR = new Creator<CheckInResult>() {
        @Override
        public CheckInResult createFromParcel(Parcel source) {
            return new CheckInResult(source);
        }

        @Override
        public CheckInResult[] newArray(int size) {
            return new CheckInResult[size];
        }
    };

    /**
     * Missing numeric keys come out as 0 through optInt, so an empty object gives day 0, total 0
     * and doubled false. signedIn and extraFlag are not read here and keep their false defaults.
     */
    public static CheckInResult fromJson(JSONObject obj) {

        CheckInResult result = new CheckInResult();
        result.day = obj.optInt(StringDecoder.decode("", ""));
        result.total = obj.optInt(StringDecoder.decode("", ""));
        int doubledRes = obj.optInt(StringDecoder.decode("", ""));
        // Only the exact value 1 sets doubled; 0, 2 or -1 all give false.
        result.doubled = doubledRes == 1 ? true : false;

        JSONArray rewardsArr = obj.optJSONArray(StringDecoder.decode("", ""));
        if (rewardsArr != null) {
            ArrayList<RewardItem> rewards = new ArrayList<>();
            // Entries that are not JSON objects are skipped, so the list can be shorter than the
            // array: an array holding two objects and one number yields two items.
            for (int i = 0; i < rewardsArr.length(); i++) {
                JSONObject reward = rewardsArr.optJSONObject(i);
                if (reward != null) {
                    JSONObject extra = reward.optJSONObject(StringDecoder.decode("", ""));
                    RewardItem item = new RewardItem();
                    item.icon = reward.optString(StringDecoder.decode("", ""));
                    item.title = reward.optString(StringDecoder.decode("", ""));
                    item.count = reward.optInt(StringDecoder.decode("", ""));
                    item.expireTime = reward.optLong(StringDecoder.decode("", ""));
                    item.description = reward.optString(StringDecoder.decode("", ""));
                    item.url = reward.optString(StringDecoder.decode("", ""));
                    // level and coins come from a nested object; without that object they stay 0.
                    if (extra != null) {
                        item.level = extra.optInt(StringDecoder.decode("", ""));
                        item.coins = extra.optInt(StringDecoder.decode("", ""));
                    }
                    rewards.add(item);
                }
            }
            result.rewards = rewards;
        }

        JSONArray itemArr = obj.optJSONArray(StringDecoder.decode("", ""));
        if (itemArr != null) {
            ArrayList<GameItem> items = new ArrayList<>();
            for (int i = 0; i < itemArr.length(); i++) {
                JSONObject item = itemArr.optJSONObject(i);
                if (item != null) {
                    // Each object entry is parsed by GameItem.fromJson and added in array order.
                    GameItem tmpItem = GameItem.fromJson(item);
                    items.add(tmpItem);
                }
            }
            result.bagItems = items;
        }
        return result;

    }
}
