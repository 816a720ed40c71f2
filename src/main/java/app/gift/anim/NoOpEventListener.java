/*
 * A Callback whose onResult keeps no state and produces nothing; it does call o.toString(), so a
 * null o throws NullPointerException.
 */
package app.gift.anim;

import app.listener2.Callback;
import util.strings.StringDecoder;

public class NoOpEventListener implements Callback {

    public NoOpEventListener(GiftFlyController controller) {
    }

    @Override
    public void onResult(int i, Object o) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        o.toString();
        System.currentTimeMillis();
    }
}
