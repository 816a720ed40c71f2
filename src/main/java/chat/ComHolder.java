package chat;

/**
 * The part (fragment) that ChatHostActivity shows in the two-pane form (wide screens;
 * ChatHostActivity's detailFragment); it gets the host's start data as its arguments. Back presses and closing:
 * see ContextHolder.
 */
public class ComHolder extends ContextHolder {

    /** The tag the host adds the part under. */
    public static final String TAG = ComHolder.class.getSimpleName();
}
