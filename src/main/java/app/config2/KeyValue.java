/*
 * Plain mutable holder pairing one string key with one string value.
 */
package app.config2;

public class KeyValue {
    public String key;
    public String value;
}
