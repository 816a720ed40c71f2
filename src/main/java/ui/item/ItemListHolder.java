/*
 * Item holder for a list of account entries, kept by the reference given to the constructor.
 */
package ui.item;

import auth.AccountEntry;

import java.util.List;

public class ItemListHolder extends ItemHolder {
    public List<AccountEntry> items;

    public ItemListHolder(List<AccountEntry> items) {
        this.items = items;
    }
}
