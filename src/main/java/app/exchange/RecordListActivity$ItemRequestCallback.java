/*
 * Handles the choice dialog's result for one item. On result 1 it sends a user request built from
 * the item's suffix. A ResultCallback carries the item's key so the reply can find the item again.
 */
package app.exchange;

import com.hl.common.http.HttpManager;

import app.listener2.Callback;

import chat2.ChatMessage;

import app.net8.UserRequest;

public class RecordListActivity$ItemRequestCallback implements Callback {
  public final ChatMessage val$item;
  public final RecordListActivity target;

  public RecordListActivity$ItemRequestCallback(RecordListActivity paramRecordListActivity, ChatMessage paramChatMessage) {
    this.target = paramRecordListActivity;
    this.val$item = paramChatMessage;
  }

  @Override
  public void onResult(int paramInt, Object paramObject) {
    if (paramInt == 1) {
      // Only the key is passed on, and ResultRunnable looks the item up again by key, because
      // onDataLoaded can replace the list before the reply arrives.
      String str = this.val$item.getKey();
      UserRequest request = new UserRequest(this.val$item.suffix, new RecordListActivity$ResultCallback(this, str));
      HttpManager.getInstance().execute(request);
    }
  }
}
