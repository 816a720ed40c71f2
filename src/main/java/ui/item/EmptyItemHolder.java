/*
 * Item holder with no fields of its own; its data stays null unless set.
 */
package ui.item;

public class EmptyItemHolder extends ItemHolder {

    public EmptyItemHolder() {}
}
