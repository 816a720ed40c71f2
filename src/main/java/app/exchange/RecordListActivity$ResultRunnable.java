/*
 * Applies an item request's reply on the activity's handler. It first finds the item again by key
 * in the full list. On result 1 with user info data, it lowers the item's count or removes its row
 * and shows the success toast. Every other outcome shows a second toast.
 */
package app.exchange;

import com.highlive.live.R;

import chat2.ChatMessage;

import app.net8.UserRequest;

import java.util.ArrayList;

public class RecordListActivity$ResultRunnable implements Runnable {

  public final Object val$data;
  public final int val$type;
  public final RecordListActivity$ResultCallback this$2;

  public RecordListActivity$ResultRunnable(RecordListActivity$ResultCallback paramRecordListActivity$ResultCallback, int paramInt, Object paramObject) {
    this.this$2 = paramRecordListActivity$ResultCallback;
    this.val$type = paramInt;
    this.val$data = paramObject;
  }

  @Override
  public void run() {
    RecordListActivity$ResultCallback callback = this.this$2;
    ChatMessage item = RecordListActivity.findItemById(callback.this$1.target, callback.val$id);
    if (this.val$type == 1) {
      Object data = this.val$data;
      if (data != null && data instanceof UserRequest.UserInfo2) {
        RecordListActivity activity = this.this$2.this$1.target;
        if (item != null) {
          ArrayList<ChatMessage> list = activity.feedAdapter.items;
          // The item must still be among the shown rows; if it is not, no row changes but the
          // success toast still shows.
          if (list != null && !list.isEmpty() && list.contains(item)) {
            int count = item.count;
            // A count of 3 becomes 2 and the row stays; a count of 1 or less removes the row from
            // the adapter's list only.
            if (count > 1) {
              item.count = count - 1;
            } else {
              list.remove(item);
            }
            activity.feedAdapter.notifyDataSetChanged();
          }
        }
        this.this$2.this$1.target.showToast(R.string.aaaabb);
        return;
      }
    }
    this.this$2.this$1.target.showToast(R.string.aaaaaa);
  }
}
