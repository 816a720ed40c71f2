/*
 * Holds one named reward group with its type, subtitle and items; rewards starts as an empty list
 * so it is non-null until reassigned.
 */
package checkin.reward.data;

import com.hl.user.checkin.presenter.info.RewardItem;

import java.util.ArrayList;

public class CheckinRewardGroup {

    public String name;
    public String type;
    public String subtitle;
    public ArrayList<RewardItem> rewards = new ArrayList<>();

}
