package app.ui7;

import android.os.Handler;

import org.json.JSONObject;

import app.listener2.JsonCallback;
import app.feed.handlers.MarkerInterface;
import log.LogHolder;
import text.StringDecoder;

public class FollowCallback implements JsonCallback {
   public final HomePageApi api;
   public final Handler handler;
   public final MarkerInterface marker;
   public final String module;
   public final boolean refresh;
   public final int requestType;
   public final int messageWhat;
   public final int requestCode;

   public FollowCallback(HomePageApi api, Handler handler, MarkerInterface marker, String module, boolean refresh, int requestType, int messageWhat, int requestCode) {
      this.api = api;
      this.handler = handler;
      this.marker = marker;
      this.module = module;
      this.refresh = refresh;
      this.requestType = requestType;
      this.messageWhat = messageWhat;
      this.requestCode = requestCode;
   }

   @Override
   public void onResult(int code, Object data) {
      Handler handler = this.handler;
      if (handler != null) {
         handler.post(new FollowResultTask(this, data, code));
      }

   }

   @Override
   public void onJsonResult(JSONObject object) {
      LogHolder.e(StringDecoder.decode("", ""),
              StringDecoder.decode("", ""));
      this.onResult(5, null);
   }
}
