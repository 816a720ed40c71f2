package im;

/**
 * Holds the reporter that the IM layer's faults go to.
 */
public class ImErrorHub {
    public static final ImErrorHub instance = new ImErrorHub();

    public Object reporter = new ImErrorReporter();

    public static ImErrorHub getInstance() {
        return instance;
    }
}
