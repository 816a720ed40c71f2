/*
 * Mutable holder pairing a sketch with a key and a tag string.
 */
package app.gift2.hand;

import app.sketch.Sketch;

public class PendingEntry {
    public Sketch layout;
    public String key;
    public String tag;

    public PendingEntry(Sketch sketch, String str, String str2) {
        this.layout = sketch;
        this.key = str;
        this.tag = str2;
    }
}
