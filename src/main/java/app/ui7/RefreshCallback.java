/*
 * Routes a pair-list reply to one of two runnables on the handler's thread: the loader form built
 * by HomePageLoader.requestPair posts RefreshRunnable, and the HomePageApi form posts
 * RefreshResultTask through onApiResult. A null handler drops the reply in both forms.
 */
package app.ui7;

import android.os.Handler;

import app.listener2.Callback;

public class RefreshCallback implements Callback {
    public HomePageLoader loader;

    public final Handler handler;

    public final boolean refresh;

    public int pageNo;

    public RefreshCallback(HomePageLoader loader, Handler handler, boolean refresh, int pageNo) {
        this.loader = loader;
        this.handler = handler;
        this.refresh = refresh;
        this.pageNo = pageNo;
    }

    @Override
    public void onResult(int i, Object result) {
        // api is non-null only after the three-argument constructor, where loader stays null and
        // pageNo 0, so RefreshRunnable is never used with that form.
        if (api != null) {
            onApiResult(i, result);
            return;
        }
        if (handler != null) {
            handler.post(new RefreshRunnable(this, result, i));
        }
    }

   public HomePageApi api;

   public RefreshCallback(HomePageApi api, Handler handler, boolean refresh) {
      this.api = api;
      this.handler = handler;
      this.refresh = refresh;
   }

   // onResult of the HomePageApi form: onResult hands on to it when api is set
   public void onApiResult(int code, Object data) {
      Handler handler = this.handler;
      if (handler != null) {
         handler.post(new RefreshResultTask(this, data, code));
      }

   }
}
