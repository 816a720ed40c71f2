/*
 * Runnable for a tap on the panel's avatar. When a listener is set, it passes the tapped view and
 * the panel's current user to onAvatarClicked, whatever the panel's state.
 */
package com.hl.game.leveltemplet;

import android.view.View;

import com.valnelor.video.chat.presenter.act.ActPresenter;

public class ViewRefreshTask implements Runnable {
    public final LevelPanel panel;
    public final View view;

    public ViewRefreshTask(LevelPanel panel, View view) {
        this.panel = panel;
        this.view = view;
    }

    @Override
    public void run() {
        LevelPanel.PanelListener listener = this.panel.callback;
        if (listener == null) return;

        if (this.panel.state == 0) {
            ((ActPresenter.LevelPanelCallback) listener).onAvatarClicked(this.view, this.panel.data);
        } else {
            ((ActPresenter.LevelPanelCallback) listener).onAvatarClicked(this.view, this.panel.data);
        }
    }
}
