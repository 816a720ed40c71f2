package app.userlist2;

/**
 * A single mutable int value that defaults to 0.
 */
public class Tally {

    public int value;
}
