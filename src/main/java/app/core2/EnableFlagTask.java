/*
 * Runnable that, when run, sets the shared GlobalFlags.ready switch to true.
 */
package app.core2;

import app.lang.KeyCombiner;

public class EnableFlagTask implements Runnable {
    @Override // java.lang.Runnable
    public void run() {
        GlobalFlags.ready = true;
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        boolean isReady = GlobalFlags.ready;
    }
}
