/*
 * Handles a SimpleCallback's result on the handler's thread. It resets the listener on refresh and
 * parses the raw data through the api for one fixed module. It then delivers the result as message
 * 101 to the listener or, if there is none, to the handler.
 */
package app.ui7;

import android.os.Message;

import app.home.cache.DataListener;
import util.strings.StringDecoder;

public class SimpleResultTask implements Runnable {
   public final Object data;
   public final int code;
   public final SimpleCallback callback;

   public SimpleResultTask(SimpleCallback callback, Object data, int code) {
      this.callback = callback;
      this.data = data;
      this.code = code;
   }

   @Override
   public void run() {
      SimpleCallback outer = this.callback;
      if (outer.handler != null) {
         if (outer.refresh) {
            DataListener listener = outer.listener;
            if (listener != null) {
               listener.onReset();
            }
         }

         HomePageApi api = this.callback.api;
         // The module comes from a fixed key, not from the callback, so every result is parsed
         // under the same module.
         String module = StringDecoder.decode("", "");
         SimpleCallback current = this.callback;
         HomePageApi.Result2 result = api.parseResponse(module, current.refresh, this.data, this.code, current.requestType);
         Message message = this.callback.handler.obtainMessage();
         message.what = 101;
         message.obj = result;
         SimpleCallback target = this.callback;
         int requestCode = target.requestCode;
         DataListener listener = target.listener;
         // A listener receives the message directly instead of it going through the handler.
         if (listener != null) {
            listener.onDataLoaded(message);
         } else {
            target.handler.sendMessage(message);
         }
      }

   }
}
