package chat;

/**
 * The part (fragment) that ChatHostActivity shows in the one-pane form
 * (ChatHostActivity's listFragment); it gets the host's start data as its arguments. Back presses and closing:
 * see ContextHolder.
 */
public class ColHolder extends ContextHolder {

    /** The tag the host adds the part under. */
    public static final String TAG = ColHolder.class.getSimpleName();
}
