package app.ui7;

import android.os.Handler;

import org.json.JSONObject;

import app.listener2.JsonCallback;
import app.home.cache.DataListener;
import log.LogHolder;
import text.StringDecoder;

public class SimpleCallback implements JsonCallback {
   public final HomePageApi api;
   public final Handler handler;
   public final boolean refresh;
   public final DataListener listener;
   public final int requestType;
   public final int requestCode;

   public SimpleCallback(HomePageApi api, Handler handler, boolean refresh, DataListener listener, int requestType, int requestCode) {
      this.api = api;
      this.handler = handler;
      this.refresh = refresh;
      this.listener = listener;
      this.requestType = requestType;
      this.requestCode = requestCode;
   }

   @Override
   public void onResult(int code, Object data) {
      Handler handler = this.handler;
      if (handler != null) {
         handler.post(new SimpleResultTask(this, data, code));
      }

   }

   @Override
   public void onJsonResult(JSONObject object) {
      LogHolder.e(StringDecoder.decode("", ""),
              StringDecoder.decode("", ""));
      this.onResult(5, null);
   }
}
