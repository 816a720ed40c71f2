/*
 * Runnable for taps on the level panel, with its behaviour set by a mode chosen at construction.
 * Mode 1 reports the panel's level and progress to the listener. Any other mode fills a configured
 * template with the owner's id and name. When the result is not empty, it opens the live room's
 * chat input with that text.
 */
package com.hl.game.leveltemplet;

import android.text.TextUtils;

import com.hl.live.utils.CommonsSDK;

import util.strings.StringDecoder;
import app.live.room.LiveRoomFragment3;
import app.util3.LevelLoader;
import chatpage.ChatPageView;

import java.util.Objects;
import com.valnelor.video.chat.presenter.act.ActPresenter;

public class PositionUpdateTask implements Runnable {
    public final LevelPanel panel;
    public final int mode; // 1 = update level badge, otherwise open the input with template text

    public PositionUpdateTask(LevelPanel panel, int mode) {
        this.panel = panel;
        this.mode = mode;
    }

    @Override
    public void run() {
        LevelPanel panel = this.panel;
        LevelPanel.PanelListener listener = panel.callback;
        if (listener == null) return;

        if (this.mode == 1) {
            // In state 0 the stored values are not passed, and -1 goes out for both level and
            // progress.
            if (panel.state == 0) {
                listener.onInfoClick(-1, -1);
            } else {
                listener.onInfoClick(panel.level, panel.progress);
            }
            return;
        }

        String cfgKey = LevelLoader.TAG;
        String prefix = LevelLoader.Holder.instance.getString(StringDecoder.decode("", ""));
        String prefilled = CommonsSDK.formatTemplate(prefix, this.panel.ownerId, this.panel.ownerName);
        // The listener must be an ActPresenter.LevelPanelCallback; the input is skipped when there
        // is no fragment.
        ActPresenter.LevelPanelCallback callback = (ActPresenter.LevelPanelCallback) this.panel.callback;
        Objects.requireNonNull(callback);
        if (!TextUtils.isEmpty(prefilled)) {
            ChatPageView liveFragment = callback.presenter.liveFragment;
            if (liveFragment != null) {
                ((LiveRoomFragment3) liveFragment).showChatInputWithHost(prefilled, true, false);
            }
        }
    }
}
