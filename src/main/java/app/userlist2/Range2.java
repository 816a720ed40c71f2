package app.userlist2;

/**
 * Start and end ints, with no check on their order.
 */
public class Range2 {

    public int start;
    public int end;
}
