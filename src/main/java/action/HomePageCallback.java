/*
 * Receives the result of the game list request that action code 3 starts and passes control back
 * to the host activity. onResult parses GameItem entries from a nested JSON array into
 * HomePageDataMgr, then queues a SwitchTask on the worker executor. onJsonResult only queues a
 * SwitchRunnable.
 */
package action;

import app.adapter.SwitchTask;
import base.BaseActivity;
import executor.AppExecutors;
import app.handlers.SwitchRunnable;
import app.listener2.JsonCallback;
import live.room.GameItem;
import app.strings.StringLookup;

import com.hl.homepage.presenter.HomePageDataMgr;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the game list request of action code 3.
 */
public class HomePageCallback implements JsonCallback {
    public final BaseActivity host;

    public HomePageCallback(BaseActivity activity) {
        this.host = activity;
    }

    @Override
    public void onResult(int type, Object data) {
        // Only type 1 with a JSONObject payload is parsed. Items that GameItem.fromJson returns as
        // null are skipped, and a JSONException at any point means no list is saved.
        if (type == 1 && data instanceof JSONObject) {
            try {
                JSONObject body = (JSONObject) ((JSONObject) data).get(StringLookup.lookup("", ""));
                JSONArray arr = body.getJSONArray(StringLookup.lookup("", ""));
                ArrayList<GameItem> items = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    GameItem item = GameItem.fromJson(arr.getJSONObject(i));
                    if (item != null) items.add(item);
                }
                HomePageDataMgr.Holder.INSTANCE.saveList(String.valueOf(84), items);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This runs for every result, including other types and failed parses, so the host always
        // gets the follow-up task.
        AppExecutors.Worker.EXECUTOR.execute(new SwitchTask(this.host, null, 7));
    }

    @Override
    public void onJsonResult(JSONObject obj) {
        AppExecutors.Worker.EXECUTOR.execute(new SwitchRunnable(this.host, 10));
    }
}
