/*
 * Runnable that reapplies an item's price text and visibility to an ItemDetailDialog through
 * updatePriceView whenever it runs.
 */
package wi;

import chat2.ChatMessage;

public class ItemUpdateTask implements Runnable
{
  public final ChatMessage item;
  public final ItemDetailDialog dialogView;

  public ItemUpdateTask(ItemDetailDialog dialogView, ChatMessage message)
  {
    this.dialogView = dialogView;
    this.item = message;
  }

  @Override
  public void run()
  {
    this.dialogView.updatePriceView(this.item);
  }
}
