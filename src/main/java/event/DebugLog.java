package event;

/** Posted on the event bus when a letter system message of the debug-log type (9) arrives: the message's text. */
public class DebugLog {
    public final String content;

    public DebugLog(String content) {
        this.content = content;
    }
}
