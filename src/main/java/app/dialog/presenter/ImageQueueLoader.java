package app.dialog.presenter;

/**
 * One of the PK panel's two animated image slots (ImageStates' primary and secondary): whether a picture is playing in
 * it ({@link #busy}) and how the last one ended ({@link #sendLoad}: DrawableStateListener's result codes, 1-6).
 */
public class ImageQueueLoader {
    public final int id;
    public boolean busy;
    /** How the last picture ended (0: none yet). */
    public int lastResult;

    public ImageQueueLoader(int id) {
        this.id = id;
    }

    /** The slot's picture ended with the given result: the slot is free for the next one. */
    public void sendLoad(int result) {
        lastResult = result;
        busy = false;
    }
}
