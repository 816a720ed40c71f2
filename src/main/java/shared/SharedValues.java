package shared;

/** A shared value PushReporter reads after a push report succeeds. */
public class SharedValues {
    public static String value;
}
