package app.core;

/**
 * What a request hands to its LiveData: the result status (1: success), the parsed data, the HTTP code and text,
 * the code in the body, and why it failed (0: error, 1: time-out, 2: cancelled).
 */
public class ActionResult {
    public int status;
    public Object data;
    public int total;
    public String label;
    public int index;
    public int limit;
}
