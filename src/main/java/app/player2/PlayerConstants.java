/*
 * Holds STATE_IDLE, the value 0 that the player code assigns as its state.
 */
package app.player2;

import util.strings.StringDecoder;

/**
 * 常量定义
 */
public class PlayerConstants {

    public static final int STATE_IDLE = 0;

    static {
        StringDecoder.decode("", "");
    }

}
