/*
 * Receives home-page request results and moves them onto the handler's thread by posting a
 * HomeResultTask, which parses and delivers them using this callback's fields.
 */
package app.ui7;

import android.os.Handler;

import org.json.JSONObject;

import app.listener2.JsonCallback;
import app.home.cache.DataListener;
import app.logging.LogHolder;
import util.strings.StringDecoder;

public class HomeCallback implements JsonCallback {
   public final HomePageApi api;
   public final Handler handler;
   public final boolean refresh;
   public final DataListener listener;
   public final String module;
   public final int messageWhat;

   public HomeCallback(HomePageApi api, Handler handler, boolean refresh, DataListener listener, String module, int messageWhat) {
      this.api = api;
      this.handler = handler;
      this.refresh = refresh;
      this.listener = listener;
      this.module = module;
      this.messageWhat = messageWhat;
   }

   @Override
   public void onResult(int code, Object data) {
      Handler handler = this.handler;
      // With no handler the result is dropped and nothing is delivered.
      if (handler != null) {
         handler.post(new HomeResultTask(this, data, code));
      }

   }

   @Override
   public void onJsonResult(JSONObject object) {
      LogHolder.e(StringDecoder.decode("", ""),
              StringDecoder.decode("", ""));
      // Code 5 is not the success code 1, so HomeResultTask builds an empty result with null data.
      this.onResult(5, null);
   }
}
