/*
 * Wraps one string that is set in the constructor and can be replaced through the public field.
 */
package app.model5;

public class TextValue {
    public String text;

    public TextValue(String str) {
        this.text = str;
    }
}
