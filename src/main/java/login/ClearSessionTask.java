/*
 * Runnable that writes an empty string to a ConfigManager entry and drops the owner's
 * pendingSession, so hasValidSession turns false.
 */
package login;

import app.lang.KeyCombiner;

import context.ConfigManager;

public class ClearSessionTask implements Runnable {
    public final LoginSessionManager owner;

    public ClearSessionTask(LoginSessionManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        ConfigManager.getInstance().putString(KeyCombiner.combine("", ""), "");
        owner.pendingSession = null;
    }
}
