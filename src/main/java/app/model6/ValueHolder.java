/*
 * Plain mutable holder that groups a label, a numeric type, a message and an untyped payload.
 */
package app.model6;

public class ValueHolder {
    public String label;
    public int type;
    public String message;
    public Object payload;
}
