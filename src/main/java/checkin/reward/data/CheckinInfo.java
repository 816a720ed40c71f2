/*
 * Parses one check-in response object into a CheckinInfo with its reward groups. fromJson reads
 * every field with opt methods, so missing keys yield 0, empty strings or false instead of
 * exceptions. Groups come from a nested array, each group holding its own nested array of
 * RewardItem entries; entries that are not objects are skipped at both levels. The key names are
 * decoded through StringDecoder on each call.
 */
package checkin.reward.data;

import com.hl.user.checkin.presenter.info.RewardItem;

import java.util.ArrayList;

import util.strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

// 签到数据
public class CheckinInfo {

    public int status;
    public long timestamp;
    public int count;
    public int total;
    public String title;
    public String description;
    public boolean enabled;
    public String icon;
    // the kind of check-in (the home page picks the check-in dialog by it)
    public String checkInType;
    /**
     * Starts empty and is replaced only when the groups array is present, so fromJson never leaves
     * it null.
     */
    public ArrayList<CheckinRewardGroup> groups = new ArrayList<>();


    public static CheckinInfo fromJson(JSONObject json) {
        CheckinInfo info = new CheckinInfo();
        info.status = json.optInt(StringDecoder.decode("", ""));
        info.timestamp = json.optLong(StringDecoder.decode("", ""));
        info.count = json.optInt(StringDecoder.decode("", ""));
        info.total = json.optInt(StringDecoder.decode("", ""));
        info.title = json.optString(StringDecoder.decode("", ""));
        info.description = json.optString(StringDecoder.decode("", ""));
        // The flag is an integer in the JSON: only 1 means enabled, so 0, 2 or a missing key all
        // give false.
        info.enabled = json.optInt(StringDecoder.decode("", "")) == 1;
        info.icon = json.optString(StringDecoder.decode("", ""));
        info.checkInType = json.optString(StringDecoder.decode("", ""));

        ArrayList<CheckinRewardGroup> groups = new ArrayList<>();
        JSONArray groupArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (groupArray != null) {
            for (int i = 0; i < groupArray.length(); i++) {
                JSONObject groupJson = groupArray.optJSONObject(i);
                if (groupJson != null) {
                    CheckinRewardGroup group = new CheckinRewardGroup();
                    group.name = groupJson.optString(StringDecoder.decode("", ""));
                    groupJson.optInt(StringDecoder.decode("", ""));
                    group.subtitle = groupJson.optString(StringDecoder.decode("", ""));
                    group.type = groupJson.optString(StringDecoder.decode("", ""));

                    JSONArray rewardArray = groupJson.optJSONArray(StringDecoder.decode("", ""));
                    // Without a rewards array the group keeps the empty list from
                    // CheckinRewardGroup's initializer.
                    if (rewardArray != null) {
                        ArrayList<RewardItem> rewards = new ArrayList<>();
                        for (int j = 0; j < rewardArray.length(); j++) {
                            JSONObject rewardObje = rewardArray.optJSONObject(j);
                            if (rewardObje != null) {
                                RewardItem rewardItem = new RewardItem();
                                rewardItem.icon = rewardObje.optString(StringDecoder.decode("", ""));
                                rewardItem.title = rewardObje.optString(StringDecoder.decode("", ""));
                                rewardItem.count = rewardObje.optInt(StringDecoder.decode("", ""));
                                rewardItem.expireTime = rewardObje.optLong(StringDecoder.decode("", ""));
                                rewardItem.extra = rewardObje.optString(StringDecoder.decode("", ""));
                                rewards.add(rewardItem);
                            }
                        }
                        group.rewards = rewards;
                    }
                    // A group is added even when its rewards array is absent; for example an array
                    // of group, null, group yields two groups, since optJSONObject returns null
                    // for the middle entry.
                    groups.add(group);
                }
            }
            // An empty array still swaps the default list for a new empty one; a missing array
            // leaves the initial list in place.
            info.groups = groups;
        }
        return info;
    }
}
