/*
 * Calls clear on the PrefsStore obtained for MainApplication.instance when run; the constructor
 * argument is not kept.
 */
package app.game.task;

import app.settings3.PrefsStore;
import app.main.MainApplication;

public class CacheClearTask implements Runnable {

    public CacheClearTask(MainApplication context) {
    }

    @Override
    public void run() {
        PrefsStore.getInstance(MainApplication.instance).clear();
    }
}
