/*
 * Plain holder for a single mutable text value, with no behaviour.
 */
package app.welretra;

public class Label {
    public String text;
}
