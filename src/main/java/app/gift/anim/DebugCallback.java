package app.gift.anim;

import listener.Callback;

import decode.StringDecoder;

public class DebugCallback implements Callback {

    public DebugCallback(GiftFlyController controller) {}

    @Override
    public void onResult(int code, Object obj) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        obj.toString();
    }
}
