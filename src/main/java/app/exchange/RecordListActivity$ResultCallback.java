/*
 * Receives the reply to the user request. It passes the result code and data to the activity's
 * shared handler as a ResultRunnable, so the rows and toasts change on the handler's thread rather
 * than the reply's.
 */
package app.exchange;

import app.listener2.Callback;

public class RecordListActivity$ResultCallback implements Callback {
  public final String val$id;
  public final RecordListActivity$ItemRequestCallback this$1;

  public RecordListActivity$ResultCallback(RecordListActivity$ItemRequestCallback paramRecordListActivity$ItemRequestCallback, String paramString) {
    this.this$1 = paramRecordListActivity$ItemRequestCallback;
    this.val$id = paramString;
  }

  @Override
  public void onResult(int paramInt, Object paramObject) {
    this.this$1.target.handler.post(new RecordListActivity$ResultRunnable(this, paramInt, paramObject));
  }
}
