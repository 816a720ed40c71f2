/*
 * Plain settings record; ResultCallback reads its kind and index fields.
 */
package app.listeners;

public class StateInfo {
    public int state;
    public int level;
    public int kind;
    public int index;
    public int mode;
    public String text;
    public String label;
}
