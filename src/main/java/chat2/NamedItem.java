/*
 * Holds a name and a value as public strings, with no logic.
 */
package chat2;

public class NamedItem {
    public  String name;
    public String value;
}
