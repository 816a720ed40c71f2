package app.player;

import app.preview.ScreenRecordHandle;

/**
 * The player's screen recording handle, which ScreenRecordPreview reports its recording states to.
 */
public class PlayerScreenRecordHandle implements ScreenRecordHandle {
}
