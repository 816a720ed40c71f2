/*
 * Wraps a single mutable string, which the constructor stores as given.
 */
package app.selvitec.params;

public class TextParam {

    public String text;

    public TextParam(String text) {
        this.text = text;
    }
}
