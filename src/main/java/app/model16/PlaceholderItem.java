/*
 * A list row with view type 3 that carries no data, so getItemData returns null.
 */
package app.model16;

public class PlaceholderItem implements ListItem {

    @Override
    public int getViewType() {
        return 3;
    }

    @Override
    public Object getItemData() {
        return null;
    }

}
