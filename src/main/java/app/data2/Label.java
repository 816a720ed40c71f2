/*
 * One label entry with a key, value and hint, which starts unselected.
 */
package app.data2;

public class Label {

    public String key;
    public String value;
    public String hint;
    public boolean selected = false;

}
