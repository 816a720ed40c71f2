package app.callback2;

/** A value put into a hub log line. */
public class LogArgument {
    public final Object value;

    public LogArgument(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
