package app.homefeed;

/**
 * Inclusive character range of a linked name inside a text.
 */
public class MentionRange {
    public int start = -1;  // Start index (inclusive) of the span
    public int end = -1;    // End index (inclusive) of the span
    public String userName; // Name the span links to
}
