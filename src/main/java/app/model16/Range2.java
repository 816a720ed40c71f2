/*
 * A plain mutable holder for two integers, first and second, with no behavior.
 */
package app.model16;

public class Range2 {

    public int first;
    public int second;

}
