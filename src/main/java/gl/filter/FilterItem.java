/*
 * Mutable data for one filter entry; status starts at 1.
 */
package gl.filter;

public class FilterItem {
    public String label;
    public String path;
    public int count;
    public String key;
    public boolean selected;
    public int index;
    public int order;
    public byte status = 1;
}
