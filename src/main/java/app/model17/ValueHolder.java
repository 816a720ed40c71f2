/*
 * Plain mutable record that groups a URL, an int status, a title and an untyped payload.
 */
package app.model17;

public class ValueHolder {
    public String url;
    public int status;
    public String title;

    public Object payload;
}
