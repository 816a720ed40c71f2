/*
 * A delayed task that the presenter posts on its main-thread handler. When run, it calls display
 * once with the saved text, URL and flag, replaying the banner without posting itself again.
 */
package com.valnelor.video.chat.presenter.bulletin;

public class LiveBullenInPresenter$ShowRunnable implements Runnable {
    public final LiveBullenInPresenter presenter;
    public final String msg;
    public final String bgUrl;
    public final boolean playSound;

    public LiveBullenInPresenter$ShowRunnable(LiveBullenInPresenter presenter, String msg, String bgUrl, boolean playSound) {
        this.presenter = presenter;
        this.msg = msg;
        this.bgUrl = bgUrl;
        this.playSound = playSound;
    }

    @Override
    public void run() {
        this.presenter.display(this.msg, this.bgUrl, this.playSound);
    }
}
