package app.danmaku;

import app.listener2.Callback;
import app.text.KeyDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

/** Sends a danmaku of a special kind (the gift types that keep their own type, or the free one); its answer is a DanmakuRequest.Result. */
public class SpecialDanmakuRequest extends DanmakuRequest {

    public int type;
    public String uid;
    public String giftValue;

    public SpecialDanmakuRequest(int type, String uid, String giftValue, Callback callback) {
        super(null, callback);
        this.type = type;
        this.uid = uid;
        this.giftValue = giftValue;
    }

    public SpecialDanmakuRequest(Callback callback) {
        this(1, null, null, callback);
    }

    @Override
    public String getPath() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(KeyDecoder.decode("", ""), String.valueOf(type));
        if (uid != null) {
            params.put(KeyDecoder.decode("", ""), uid);
        }
        if (giftValue != null) {
            params.put(KeyDecoder.decode("", ""), giftValue);
        }
        return params;
    }
}
