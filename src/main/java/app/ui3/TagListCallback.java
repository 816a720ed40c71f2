/*
 * Applies the room's stored state after a fetch. Only a code of 1 with a StateInfo payload is
 * handled, and the work is posted to the main thread because it changes views. It sets the
 * selected level from mode, builds the level list from the label, updates the status text and, at
 * VIP level 5 or more, saves and submits the selected level, then syncs the online toggle and its
 * preference.
 */
package app.ui3;

import android.text.TextUtils;

import app.assets.ResourceHelper;
import app.settings3.PrefsStore;
import app.net3.UserManager;
import app.listeners.StateInfo;
import app.live2.LiveSettingActivity;
import app.listener2.Callback;
import app.task5.MainHandler;
import data.vip.IntBoolPair;
import util.strings.StringDecoder;

import com.highlive.live.R;

public class TagListCallback implements Callback {
    public final LiveSettingActivity room;

    public TagListCallback(LiveSettingActivity room) {
        this.room = room;
    }

    @Override
    public void onResult(int code, final Object data) {
        if (code == 1 && data instanceof StateInfo) {
            MainHandler.post2(new Runnable() {
                @Override
                public void run() {
                    StateInfo stateInfo = (StateInfo) data;
                    room.selectedLevel = stateInfo.mode;

                    String label = stateInfo.label;
                    if (!TextUtils.isEmpty(label)) {
                        // Each piece that parses as an int is appended with a flag marking whether
                        // it equals the selected level; pieces that fail to parse are logged and
                        // skipped.
                        String[] levels = label.split(StringDecoder.decode("", ""));

                        for (String level : levels) {
                            try {
                                room.levels.add(new IntBoolPair(Integer.parseInt(level),
                                        room.selectedLevel == Integer.parseInt(level)));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        // Counts every entry in the list, including any added before this call.
                        if (room.levels.size() > 0) {
                            room.statusText.setText(room.selectedLevel > 0 ?
                                    ResourceHelper.getInstance().getFormattedString(R.string.ddkkss, room.selectedLevel) : "");
                            if (room.selectedLevel > 0 && room.getVipLevel() >= 5) {
                                PrefsStore.getInstance(room).saveSelectedLevel(UserManager.instance.getUserId(), room.selectedLevel);
                                room.submitSetting(false, room.selectedLevel);
                            }

                            if (room.levelAdapter != null) {
                                room.levelAdapter.notifyItemChanged(0, levels.length);
                            }
                        }
                    }

                    // Online is on only when the state's level is 0; a level of 2, for example,
                    // turns the toggle off.
                    room.onlineEnabled = stateInfo.level == 0;
                    room.updateToggle(room.onlineToggle, room.onlineEnabled);
                    PrefsStore.getInstance(room).putBoolean(PrefsStore.KEY_ONLINE, room.onlineEnabled);
                }
            });

        }
    }
}
