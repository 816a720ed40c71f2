/*
 * Contract for list rows: each row gives a view-type number and the data object bound to it.
 */
package app.model16;

public interface ListItem {

    int getViewType();
    Object getItemData();

}
