package app.player;

/**
 * The live room's recorder and stream pusher (camera, beauty filter, push). So far it holds the push state and the
 * listener types that the room screens implement; the rest of its members are still to be written from their callers.
 */
public class BeautyParamReceiver {

    /** The recorder's state, from set-up to a running push. */
    public enum State {
        IDLE,
        READY,
        PREPARED,
        STARTED
    }

    public State state = State.IDLE;

    /** Told of the camera preview: the beauty filter's scale and the camera stopping. */
    public interface SurfaceCallback {
        void onScaleChanged(float progress);

        void onCameraStopped();
    }

    /** Told of the push: reconnects and errors; asked whether the host is pushing. */
    public interface StateListener {
        boolean isPushing();

        void onPushError(int code, String message);

        void onReconnected();
    }
}
