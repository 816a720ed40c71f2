/*
 * Level-selection listener for the settings activity's level adapter; it keeps the activity but
 * defines no methods itself.
 */
package app.ui3;

import app.live2.LiveSettingActivity;

import com.hl.live.activity.adapter.SettingStarangerLevelAdapter;

public class StrangerLevelListener implements SettingStarangerLevelAdapter.LevelSelectListener {
    public final LiveSettingActivity room;

    public StrangerLevelListener(LiveSettingActivity room) {
        this.room = room;
    }
}
