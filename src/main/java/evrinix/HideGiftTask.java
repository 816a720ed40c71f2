/*
 * Clears the host's gift view by giving it an empty Sketch with the flag false and refreshing it;
 * it is posted on the host handler after a render ends.
 */
package evrinix;

import app.sketch.Sketch;

public class HideGiftTask implements Runnable {
    public final ChargeLauncherListener host;

    public HideGiftTask(ChargeLauncherListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.giftView.setGiftData(new Sketch(), false);
        host.giftView.refreshGift();
    }
}
