/*
 * Pairs a key string with a value string; both fields are public and mutable.
 */
package request5;

public class KeyValue {
    public String key;
    public String value;
    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
