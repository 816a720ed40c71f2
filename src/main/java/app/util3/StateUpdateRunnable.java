/*
 * Restarts loading the loader's currentKey after setting the state to LOADING when the key is
 * still valid; otherwise it sets the state to INVALID.
 */
package app.util3;

public class StateUpdateRunnable implements Runnable {

    public final LevelLoader target;

    public StateUpdateRunnable(LevelLoader loader) {
        this.target = loader;
    }

    @Override
    public void run() {
        if (target.isKeyValid(target.currentKey)) {
            target.setState(LevelLoader.LoadState.LOADING);
            target.startLoad(target.currentKey);
        } else {
            target.setState(LevelLoader.LoadState.INVALID);
        }
    }
}
