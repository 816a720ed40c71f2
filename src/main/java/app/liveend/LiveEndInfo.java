/*
 * Holds one labelled radar item: a name, a score, a tag, a start point, an end point, a type code
 * and a Region field that the constructor leaves null.
 */
package app.liveend;

import android.graphics.Region;

public class LiveEndInfo {
    public String name;
    public double score;
    public String tag;
    public int startX, startY, endX, endY;
    public Region region;
    public int type;

    public LiveEndInfo(String name, double score, String tag, int x0, int y0, int x1, int y1, int type) {
        this.name = name;
        this.score = score;
        this.tag = tag;
        this.startX = x0;
        this.startY = y0;
        this.endX = x1;
        this.endY = y1;
        this.type = type;
    }
}
