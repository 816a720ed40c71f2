/*
 * Wraps a single public name string set by the constructor.
 */
package app.model4;

public class NamedValue {
    public String name;

    public NamedValue(String name, String value) {
        this.name = name;
    }
}
