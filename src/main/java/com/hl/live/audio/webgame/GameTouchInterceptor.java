/*
 * Blocks touches to the game page while a host is attached and its isEnabledFor(true) returns
 * false, by consuming the event. In every other case it returns false and the page handles the
 * touch normally.
 */
package com.hl.live.audio.webgame;

import android.view.MotionEvent;
import android.view.View;

// 触摸拦截实现类
public class GameTouchInterceptor implements AudioGameWebViewFragment.TouchListener {
    public final AudioWebGameManager gameController;

    public GameTouchInterceptor(AudioWebGameManager controller) {
        gameController = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (gameController.bridge != null && !((HostGameListener) gameController.bridge).host.isEnabledFor(true)) {
            return true;
        }

        return false;
    }

}
