/*
 * Passes a network result on to a DataLoadTask that is posted through MainHandler, along with the
 * host, refresh flag, url, type and handler stored at construction.
 */
package app.ui7;

import android.os.Handler;

import org.json.JSONObject;

import app.feed.handlers.DataLoadTask;
import app.listener2.Callback;
import app.task5.MainHandler;

public class JsonResponseCallback implements Callback {
    public final HomePageApi host;
    public final boolean refresh;
    public final String url;
    public final int type;
    public final Handler handler;


    public JsonResponseCallback(final HomePageApi host, final boolean refresh, final String url, final int type, final Handler handler) {
        this.host = host;
        this.refresh = refresh;
        this.url = url;
        this.type = type;
        this.handler = handler;
    }

    @Override
    public void onResult(final int code, final Object o) {
        // Any result that is not a JSONObject, null included, ends here and no task is posted.
        if (!(o instanceof JSONObject)) {
            return;
        }
        // The result code and the JSON object go into the task together with every stored field.
        MainHandler.post2(new DataLoadTask(this, this.refresh, this.url, o, code, this.type, this.handler));
    }
}
