package levelup;

import app.live.room.LiveInfo;

/**
 * A level change that a system letter tells of: its extra read as the first commit's LiveInfo (as ChatPresenter reads
 * the same letter), whose minVersion is the new level.
 */
public class LevelUpInfo {
    public int level;
    public String levelName;
    public LiveInfo live;

    public static LevelUpInfo parse(String extra) {
        LiveInfo live = LiveInfo.parse(extra);
        if (live == null) {
            return null;
        }
        LevelUpInfo info = new LevelUpInfo();
        info.live = live;
        info.level = live.minVersion;
        return info;
    }

    public boolean isValid() {
        return live.isOnline();
    }

    public boolean isUpgrade() {
        return live.isAllowed();
    }
}
