package app.gamecenter;

import util.strings.StringDecoder;

/**
 * 游戏中心文本和回调封装。
 */
public class GameCenterStrings {

    public static final String titleText = StringDecoder.decode("", "");

    public static final String contentText;

    public static final String tipText;

    /** The page's script names that the audio room calls in the game center's web view (hidden like the texts above). */
    public static final String enterRoomText = StringDecoder.decode("", "");

    public static final String headerText = StringDecoder.decode("", "");

    static {
        StringDecoder.decode("", "");
        contentText = StringDecoder.decode("", "");
        tipText = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * 文本校验后触发的回调。
     */
    public interface GameCenterCallback {
        void onDone();
    }
}
