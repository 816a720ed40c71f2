/*
 * Mutable pair of a public string key and a public string value.
 */
package app.follow.entity;

public class KeyValue {
    public String key;

    public String value;
}
