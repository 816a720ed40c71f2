package netcore;

/**
 * The key/value lines the login SDK's Request gathers about one request (id, url, method, headers, parameters),
 * under a tag; {@link #logLevel} is the level Request reads before it logs a failure.
 */
public final class RequestLog {

    public static int logLevel;

    public final String tag;
    public final StringBuilder contents = new StringBuilder();

    public RequestLog(String tag) {
        this.tag = tag;
    }

    public void add(String key, Object value) {
        contents.append(key).append(": ").append(value).append('\n');
    }
}
