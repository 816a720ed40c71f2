/*
 * Builds and holds one non-cancelable BaseDialog whose views are bound by a DispatchAdapter.
 * Static helpers send requests for a target id through UrlHelper, report the outcome by toast and
 * record stats. Each constructor sets only the fields its use needs and then calls createDialog,
 * so the dialog exists from construction on. show and dismiss act only on that instance.
 */
package app.chat6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import app.net3.RoomInfo;
import app.net3.UserManager;
import app.widget5.BitmapSafeImageView;
import app.util8.ToastCompat;
import eventbus.StringTable;
import app.listener2.Callback;
import app.dispatch.DispatchAdapter;
import analytics.StatsReporter;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;

public class DialogController {

    public int style = 0;
    public BaseDialog dialog;
    public TextView textView;
    public BitmapSafeImageView popup;
    public Context context;
    public RoomInfo boe;
    public ToggleCallback request;
    public PanelCallback listener;
    public boolean enabled = false;
    public boolean fromBoe;
    public int boeValue;
    public Button confirmButton, cancelButton;
    public int maxCount;
    /**
     * Runs posted work on the main thread's looper, where views may be touched.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public String targetId;

    /**
     * Each constructor assigns context before calling createDialog, which builds the dialog from
     * it.
     */
    public DialogController(Context context, int style, int maxCount, boolean enabled) {
        this.context = context;
        this.style = style;
        this.maxCount = maxCount;
        this.enabled = enabled;
        createDialog();
    }

    public DialogController(Context context, boolean fromBoe, RoomInfo boe) {
        this.context = context;
        this.fromBoe = fromBoe;
        // Example: a boe whose serverCode is 5 gives boeValue 5; a null boe gives -1.
        boeValue = (boe != null ? boe.serverCode : -1);
        this.boe = boe;
        createDialog();
    }

    public DialogController(Context context, int style, String targetId,
            int maxCount, ToggleCallback request) {
        this.context = context;
        this.style = style;
        this.targetId = targetId;
        this.request = request;
        this.maxCount = maxCount;
        createDialog();
    }

    /**
     * Sends a POST for editor.targetId from the logged-in user, with the listener's label as extra
     * when a listener is set. The reply is handled by a RetryCallback holding the same editor. A
     * missing targetId shows a toast and sends nothing.
     */
    public static void sendRequest(final DialogController editor) {
        if (TextUtils.isEmpty(editor.targetId)) {
            ToastCompat.showResToast(editor.context, R.string.gguu, 0);
        } else {
            String extra = "";
            if (editor.listener != null) {
                extra = editor.listener.getLabel();
            }
            UrlHelper.getInstance().sendPost(editor.targetId, UserManager.instance.getUid(),
                    extra, new RetryCallback(editor));
        }
    }

    /**
     * A context that is not an Activity counts as alive whenever it is not null.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends a GET for targetId. Status 1 posts onShow and a success toast to handler; any other
     * status posts onConfirm and the same toast shown for an empty targetId. Both posts recheck
     * the context, because the reply can arrive after the Activity has finished.
     */
    public static void requestAction(final Context context, final String targetId,
            final Handler handler, final PanelCallback callback) {
        if (TextUtils.isEmpty(targetId)) {
            ToastCompat.showResToast(context, R.string.ggyyww, 0);
        } else {
            UrlHelper.getInstance().sendGet(targetId, UserManager
                    .instance.getUid(), new Callback() {
                @Override
                public void onResult(int status, Object data) {
                    if (status == 1) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isContextAlive(context)) {
                                    return;
                                }
                                if (callback != null) {
                                    callback.onShow();
                                }
                                ToastCompat.showResToast(context, R.string.ggyyvv, 0);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isContextAlive(context)) {
                                    return;
                                }
                                if (callback != null) {
                                    callback.onConfirm();
                                }
                                ToastCompat.showResToast(context, R.string.ggyyww, 0);
                            }
                        });
                    }
                }

            });
        }
    }

    /**
     * Builds a one-off StatsReporter with location off and summary on, adds msgId, groupId and
     * source as its three params, then calls prepare.
     */
    public static void reportStats(int msgId, int groupId, int source) {
        StatsReporter statsReporter = new StatsReporter(StringTable.get("", ""));
        statsReporter.setLocationEnabled(false);
        statsReporter.setSummaryEnabled(true);

        statsReporter.params.put(StringTable.get("",""),msgId);
        statsReporter.params.put(StringTable.get("",""),groupId);
        statsReporter.params.put(StringTable.get("",""),source);
        statsReporter.prepare();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Called from every constructor. The DispatchAdapter receives this controller to bind the
     * views, and the dialog is built as not cancelable.
     */
    public final void createDialog() {
        BaseDialog.DialogBuilder removeViews = new BaseDialog.DialogBuilder<>(context);
        removeViews.tag = StringTable.get("", "");
        removeViews.setLayout(R.layout.mmzz, -1, -1);
        removeViews.viewBinder = new DispatchAdapter(this, 13);
        removeViews.setCancelable(false);
        dialog = removeViews.build();
    }

    public void show() {
        // The isShow check keeps show from being called on a dialog that is already showing.
        if (dialog != null && !dialog.isShow()) {
            dialog.show();
        }
    }
}
