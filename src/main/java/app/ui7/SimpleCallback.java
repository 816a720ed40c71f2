/*
 * Routes a token-request reply onto the handler's thread in one of two forms picked by
 * constructor: the loader form from HomePageLoader.requestToken posts SimpleRunnable, and the
 * HomePageApi form, recognised by a non-null api, posts SimpleResultTask. onJsonResult feeds
 * status 5 with no data through the same routing.
 */
package app.ui7;

import android.os.Handler;

import app.listener2.Callback;
import org.json.JSONObject;
import app.listener2.JsonCallback;
import app.home.cache.DataListener;
import app.logging.LogHolder;
import util.strings.StringDecoder;

public class SimpleCallback implements Callback, JsonCallback {
    public HomePageLoader loader;

    public final Handler handler;

    public final boolean refresh;

    public int pageNo;

    public SimpleCallback(HomePageLoader loader, Handler handler, boolean refresh, int pageNo) {
        this.loader = loader;
        this.handler = handler;
        this.refresh = refresh;
        this.pageNo = pageNo;
    }

    @Override
    public void onResult(int i, Object result) {
        // In the HomePageApi form loader stays null and pageNo 0, so this branch keeps
        // SimpleRunnable away from it.
        if (api != null) {
            onApiResult(i, result);
            return;
        }
        if (handler != null) {
            handler.post(new SimpleRunnable(this, result, i));
        }
    }

   /**
    * Set only by the six-argument constructor.
    */
   public HomePageApi api;
   public DataListener listener;
   public int requestType;
   public int requestCode;

   public SimpleCallback(HomePageApi api, Handler handler, boolean refresh, DataListener listener, int requestType, int requestCode) {
      this.api = api;
      this.handler = handler;
      this.refresh = refresh;
      this.listener = listener;
      this.requestType = requestType;
      this.requestCode = requestCode;
   }

   // onResult of the HomePageApi form: onResult hands on to it when api is set
   public void onApiResult(int code, Object data) {
      Handler handler = this.handler;
      if (handler != null) {
         handler.post(new SimpleResultTask(this, data, code));
      }

   }

   @Override
   public void onJsonResult(JSONObject object) {
      LogHolder.e(StringDecoder.decode("", ""),
              StringDecoder.decode("", ""));
      // Status 5 with null data goes through onResult, so it reaches the same task a network reply
      // would.
      this.onResult(5, null);
   }
}
