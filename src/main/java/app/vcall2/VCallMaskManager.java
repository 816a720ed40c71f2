/*
 * Holder for the gift and site mask views and a mask listener, with a static instance slot and two
 * decoded string keys set up at class load.
 */
package app.vcall2;

import util.strings.StringDecoder;

import com.valnelor.video.chat.vcall.guide.gift.VCallGiftMaskView;
import com.valnelor.video.chat.vcall.guide.site.VCallSiteMaskView;

public class VCallMaskManager {
    public static VCallMaskManager instance;
    public static final String KEY_ONE = StringDecoder.decode("" , "");
    public static final String KEY_TWO;
    public VCallGiftMaskView giftMaskView;
    public MaskListener listener;
    public VCallSiteMaskView siteMaskView;

    static {
        StringDecoder.decode("" , "");
        KEY_TWO = StringDecoder.decode("" , "");
    }

    public interface MaskListener {}
}
