/*
 * Base holder carrying one untyped data value, which subclasses extend with typed fields.
 */
package ui.item;

public class ItemHolder {
    public Object data;
}
