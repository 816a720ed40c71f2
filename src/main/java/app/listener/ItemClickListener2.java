/*
 * Click listener bound to one ItemData. Each click passes that item's iconId to
 * HomeActivity.onIconSelected.
 */
package app.listener;

import android.view.View;

import app.login7.HomeActivity;
import app.manager.ItemData;

public class ItemClickListener2 implements View.OnClickListener {
    public final HomeActivity activity;
    public final ItemData item;

    public ItemClickListener2(HomeActivity homeActivity, ItemData itemData) {
        activity = homeActivity;
        item = itemData;
    }

    @Override
    public void onClick(View view) {
        activity.onIconSelected(item.iconId);
    }
}
