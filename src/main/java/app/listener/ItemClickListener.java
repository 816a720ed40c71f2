/*
 * Click listener that passes the bound item's index to the owning HomeActivity's onIconSelected
 * when its view is clicked.
 */
package app.listener;

import android.view.View;

import app.login7.HomeActivity;
import app.manager.ItemData;

public class ItemClickListener implements View.OnClickListener {

  public final HomeActivity owner;
  public final ItemData item;

  public ItemClickListener(HomeActivity owner, ItemData item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    owner.onIconSelected(item.index);
  }

}
