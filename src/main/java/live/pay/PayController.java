/*
 * Turns a pay request's callbacks into feedback for a web page host. Errors toggle a loading
 * indicator. A finished query reloads the app's stored commodity result into payCall, and
 * RecordSyncCallback saves the SKU details back. A loaded item sends the pay outcome to the page's
 * script. payCall and hostView are set from outside and read only when a callback arrives, so
 * either may still be null then.
 */
package live.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import util.strings.StringDecoder;

import app.util2.JsBridge;

import app.net3.UserManager;

import com.highlive.live.R;

import java.util.List;

import app.live.room2.ResultData;
import app.live.room2.StatusRecord;

import app.callback4.ResultStore;

import app.listeners.ShareCallbackBinder;

import app.commodity.Commodity;

import org.json.JSONException;
import org.json.JSONObject;

import app.beam.util.AppEnvironment;

import app.report4.AppUtils;

import item.LoadedItem;

import app.assets.ResourceHelper;

import base.BaseActivity;

import app.task5.MainHandler;

import pay2.BasePayController;

import app.callback9.ResultCallback;

import app.launch.ScriptBridge;

public class PayController {
    public ViewHost hostView;
    public BasePayController payCall;
    public String orderId;
    public Activity activity;
    /**
     * Bound to the main looper, so every task posted through it runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public PayController(Activity activity, int fixedCount, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    public ResultCallback callback = new ResultCallback() {
        @Override
        public void onResult(boolean success, boolean payCancel, String payMsg) {

        }

        @Override
        public void onError(boolean start, String detail) {
            showPayDialog(start, detail);
        }

        @Override
        public void onProgress(String msg, int code) {

        }

        @Override
        public void onCompleted(boolean finish, int queryCode, int partialCode, String detail) {
            // Logs unless the query finished and payCall exists with its flag set; the refresh
            // below depends only on finish.
            if (!finish || payCall == null || !payCall.flag) {
                AppUtils.logError(StringDecoder.decode("", "") + finish + StringDecoder.decode("", "") + queryCode + StringDecoder.decode("", "") + partialCode + StringDecoder.decode("", "") + detail);
            }

            if (finish) {
                // payCall is read again when the task runs 200 ms later, not when it is posted, so
                // a request cleared in between skips the refresh.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The app id must parse as an int, or Integer.parseInt throws
                        // NumberFormatException on the main thread.
                        ResultData result = ResultStore.Holder.INSTANCE.getResult(Integer.parseInt(AppEnvironment.getAppId()));
                        if (payCall != null && result != null) {
                            List<Commodity> items = result.items;
                            if (items != null) {
                                payCall.refreshCommodities(items, new RecordSyncCallback(PayController.this, result));
                            }
                        }
                    }
                }, 200);
            }
        }

        @Override
        public void onItemLoaded(boolean start, LoadedItem itemResult, int requestCode, String subCode, StatusRecord statusRecord) {
            onPayCompleted(start, itemResult, requestCode, subCode, statusRecord);
        }
    };

    private void onPayCompleted(final boolean success, LoadedItem itemResult, int requestCode, String subCode, final StatusRecord record) {
        if (success) {
            UserManager.instance.setConfigValue(0);
        }

        // With no item result, the logged code is -10000 and the value is the decoded fallback
        // string.
        int code = itemResult != null ? itemResult.code : -10000;
        String value = itemResult != null ? itemResult.message + itemResult.info : StringDecoder.decode("", "");

        AppUtils.logError(StringDecoder.decode("", "") + success + StringDecoder.decode("", "") + requestCode + StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + value);

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (hostView != null) {
                    boolean paid = success;
                    // record is read without a null check, so callers must pass one whenever
                    // hostView is set.
                    int count = record.value;
                    ShareCallbackBinder bridge = (ShareCallbackBinder) hostView;
                    BaseActivity page = bridge.hostPage;
                    String bridgeTag = ScriptBridge.callbackTag;
                    // The page's script is only called once its web view reports ready; otherwise
                    // the outcome is dropped, not queued.
                    if (page.isWebReady()) {
                        int score = UserManager.instance.getCurrentUser().rankScore;
                        // For example, a paid result with record.value 5 reports 5, while any
                        // failure reports 0 regardless of the record.
                        int amount = !paid ? 0 : count;
                        // report the pay outcome to the page's script
                        try {
                            JSONObject object = new JSONObject();
                            object.put(StringDecoder.decode("", ""), paid ? 1 : 0);
                            object.put(StringDecoder.decode("", ""), score);
                            object.put(StringDecoder.decode("", ""), amount);
                            JsBridge.callJs(bridge.hostPage.webView, StringDecoder.decode("", ""), null,
                                    object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    public final void showPayDialog(final boolean show, final String detail) {
        // A null or empty detail falls back to a string resource.
        final String text = TextUtils.isEmpty(detail) ? ResourceHelper.getInstance().getString(R.string.eeggkk) : detail;
        MainHandler.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Checked inside the main-thread task, so the activity's state is judged when the
                // task runs, not when it was requested.
                if (activity == null || !(activity instanceof BaseActivity)) {
                    return;
                }
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }

                // No shown-state flag is kept, so repeated calls show or dismiss again each time.
                if (show) {
                    ((BaseActivity) activity).showLoading(text);
                } else {
                    ((BaseActivity) activity).dismissLoading();
                }
            }
        });

    }

    public interface ViewHost {
    }
}
