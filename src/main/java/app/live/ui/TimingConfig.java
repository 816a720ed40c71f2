/*
 * Holds two static timing values, set when the class loads to 1000 and 60.0.
 */
package app.live.ui;

import app.text.KeyDecoder;

public class TimingConfig {

    public static int delayMs;
    public static float frameRate;

    static {
        KeyDecoder.decode("", "");
        delayMs = 1000;
        frameRate = 60.0f;
    }
}
