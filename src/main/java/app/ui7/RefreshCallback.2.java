package app.ui7;

import android.os.Handler;

import app.listener2.Callback;

public class RefreshCallback implements Callback {
   public final HomePageApi api;
   public final Handler handler;
   public final boolean refresh;

   public RefreshCallback(HomePageApi api, Handler handler, boolean refresh) {
      this.api = api;
      this.handler = handler;
      this.refresh = refresh;
   }

   @Override
   public void onResult(int code, Object data) {
      Handler handler = this.handler;
      if (handler != null) {
         handler.post(new RefreshResultTask(this, data, code));
      }

   }
}
