package app.score;

/**
 * Holds four integer counters, each starting at zero.
 */
public class ScoreHolder {
    public int first =0;
    public int second =0;
    public int third =0;
    public int fourth =0;
}
