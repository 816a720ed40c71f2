package app.liveroom;

import context.ConfigManager;

/**
 * Posted by {@link NobilityManager#switchRoom}: asks for the nobility list of the user it switches to, and
 * {@link SwitchCallback} (kind 0) keeps the answer as that user's (self or other) and runs the caller's runnable.
 */
public class NobilitySwitchTask implements Runnable {

    public final NobilityManager manager;

    public final String key;

    public final Runnable runnable;

    public NobilitySwitchTask(NobilityManager nobilityManager, String key, Runnable runnable) {
        this.manager = nobilityManager;
        this.key = key;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        this.manager.sendRequest(this.key, "", ConfigManager.getInstance().getVersion(), new SwitchCallback(this.manager, this.key, this.runnable, 0));
    }
}
