/*
 * Handles a tap on one game entry. Only entries with status 2 act, and only when the adapter has a
 * listener, which is cast to AudioChatBaseFragment.PanelListener to reach the room fragment. If
 * the fragment does not block entry and the payload is a String, it may open the web game and
 * close the panel, then sends a game stats event.
 */
package com.hl.game.drawinggame.adapter;

import android.app.Activity;
import android.view.View;

import app.util2.ChatUtils;
import app.live.room.AudioChatBaseFragment;
import app.model17.ValueHolder;
import app.net3.UserManager;
import app.util.MessageUtils;

import com.highlive.live.R;

import twitter4j.c_2;

public class GameChooseClickListener implements View.OnClickListener {
    public final ValueHolder item;
    public final AudioGameChooseAdapter adapter;


    public GameChooseClickListener(AudioGameChooseAdapter adapter, ValueHolder item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Any other status, or a null adapter listener, makes the tap do nothing.
        if (item.status == 2 && adapter.listener != null) {
            AudioChatBaseFragment.PanelListener panelListener = (AudioChatBaseFragment.PanelListener) adapter.listener;
            // a blocked fragment shows a hint instead of opening the game
            boolean canEnter;
            if (panelListener.fragment.isEnterBlocked()) {
                Activity activity = panelListener.fragment.activity;
                canEnter = false;
                c_2.p(R.string.hhsskk, activity, 0);
            } else {
                canEnter = true;
            }
            if (canEnter) {
                // Payloads that are not Strings are ignored even when entry is allowed.
                if (item.payload instanceof String) {
                    String urlText = (String) item.payload;
                    // The web game opens and the panel closes only when ChatUtils.isUrl reports
                    // false for the text.
                    if (!ChatUtils.isUrl(urlText)) {
                        panelListener.fragment.showWebGame(urlText);
                        panelListener.fragment.panelDialog.dismiss();
                    }
                    // The stats call runs whenever the payload is a String, whatever isUrl
                    // returned, and passes the fragment title twice along with the current user's
                    // uid.
                    MessageUtils.sendGameResultStats(5, panelListener.fragment.getTitle(), "", UserManager.instance.getUser().getUid(), panelListener.fragment.getTitle(), 1, "");
                }
            }
        }
    }
}
