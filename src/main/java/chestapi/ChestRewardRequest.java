package chestapi;

/**
 * The treasure-chest reward request of the live room's treasure pendant; {@link RewardInfo} is its answer,
 * which the pendant's observer turns into a chest result.
 */
public final class ChestRewardRequest {

    /** What a chest gave: result code, the reward shown and the chests left. */
    public static class RewardInfo {
        public int resultCode;
        public String chestId;
        public String rewardName;
        public String rewardIcon;
        public int rewardType;
        public String rewardDesc;
        public int remainCount;
        public String extra;
        public String animUrl;
    }
}
