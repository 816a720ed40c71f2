/*
 * Callback that keeps nothing from the controller; on a result it makes two decode calls and calls
 * toString on the payload, so a null payload throws.
 */
package app.gift.anim;

import app.listener2.Callback;

import util.strings.StringDecoder;

public class DebugCallback implements Callback {

    public DebugCallback(GiftFlyController controller) {}

    @Override
    public void onResult(int code, Object obj) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        obj.toString();
    }
}
