/*
 * Runs on the handler's thread for a ListCallback. It resets the listener on refresh, has the api
 * parse the raw result with the callback's module, refresh flag and requestType, and delivers the
 * parsed result as message 101.
 */
package app.ui7;

import android.os.Message;

import app.home.cache.DataListener;

public class ListResultTask implements Runnable {
   public final Object data;
   public final int code;
   public final ListCallback callback;

   public ListResultTask(ListCallback callback, Object data, int code) {
      this.callback = callback;
      this.data = data;
      this.code = code;
   }

   @Override
   public void run() {
      ListCallback outer = this.callback;
      // No handler means no reset and no delivery.
      if (outer.handler != null) {
         if (outer.refresh) {
            DataListener listener = outer.listener;
            if (listener != null) {
               listener.onReset();
            }
         }

         ListCallback current = this.callback;
         HomePageApi.Result2 result = current.api.parseResponse(current.module, current.refresh, this.data, this.code, current.requestType);
         Message message = this.callback.handler.obtainMessage();
         message.what = 101;
         message.obj = result;
         ListCallback target = this.callback;
         DataListener listener = target.listener;
         // A listener takes the message directly; only without one is it sent through the handler.
         if (listener != null) {
            listener.onDataLoaded(message);
         } else {
            target.handler.sendMessage(message);
         }
      }

   }
}
