/*
 * Delivers one follow request's outcome to a handler. run first drops the result if the callback's
 * marker reports that its activity is no longer alive. Otherwise it lets FollowDataManager handle
 * the result, has the callback's api parse it, and sends the parsed result in a message. A result
 * the manager reports as handled is still parsed and sent, but with null data, so the handler gets
 * a message either way.
 */
package app.ui7;

import android.os.Message;

import com.hl.user.follow.manager.FollowDataManager;

import app.feed.handlers.MarkerInterface;

public class FollowResultTask implements Runnable {
   public final Object data;
   public final int code;
   public final FollowCallback callback;

   public FollowResultTask(FollowCallback callback, Object data, int code) {
      this.callback = callback;
      this.data = data;
      this.code = code;
   }

   @Override
   public void run() {
      MarkerInterface marker = this.callback.marker;
      // A null marker means no liveness check is made, so the result is processed.
      if (marker != null && !marker.isActivityAlive()) {
         return;
      }

      FollowDataManager manager = FollowDataManager.Companion.INSTANCE;
      FollowCallback outer = this.callback;
      boolean handled = manager.handleResult(outer.api, outer.module, this.data, this.code, outer.refresh);
      Object data = this.data;
      // a result handled by the follow manager is passed on without data
      Object payload = handled ? null : data;
      FollowCallback current = this.callback;
      HomePageApi.Result2 result = current.api.parseResponse(current.module, current.refresh, payload, this.code, current.requestType);
      Message message = this.callback.handler.obtainMessage();
      FollowCallback target = this.callback;
      message.what = target.messageWhat;
      message.obj = result;
      int requestCode = target.requestCode;
      target.handler.sendMessage(message);
   }
}
