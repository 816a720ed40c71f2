/*
 * Callback that hands a result back to the main thread in one of two forms, chosen by kind. The
 * first constructor sets kind 0 and stores a rename dialog's views, so onResult posts a
 * NameUpdateTask with the result code and object. The second constructor sets kind 1 and stores an
 * IntentRouter and an intent, so onResult posts a DeepLinkTask. The shared Object fields hold
 * different types for each kind, and each branch casts them back to what its constructor stored.
 */
package app.legion;

import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;

import common.MainThreadHandler;
import app.task5.MainHandler;
import app.intent.router.IntentRouter;
import app.intent.router.DeepLinkTask;
import app.listener2.Callback;
import app.ui.dialog.SafeDialog;
import app.widget5.LabelImageView;

import java.util.Objects;

public final class TaskCallback implements Callback {

    /**
     * 0 is the name-update form and 1 the deep-link form; onResult treats any value other than 0
     * as the deep-link form.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final String name;
    public final Object extra;
    public final Object extraContext;

    public TaskCallback(String originName, SafeDialog dialog, ProgressBar progressBar, LabelImageView labelImageView, Context context) {
        kind = 0;
        this.name = originName;
        this.primary = dialog;
        this.secondary = progressBar;
        this.extra = labelImageView;
        this.extraContext = context;
    }

    public TaskCallback(IntentRouter router, Intent intent, String name, String copyToDefault, String copyToIntent) {
        kind = 1;
        this.primary = router;
        this.secondary = intent;
        this.name = name;
        extra = copyToDefault;
        extraContext = copyToIntent;
    }

    @Override
    public final void onResult(int code, Object obj) {
        switch (kind) {
            case 0:
                String originName = name;
                SafeDialog dialog = (SafeDialog) primary;
                ProgressBar progressBar = (ProgressBar) secondary;
                LabelImageView imageView = (LabelImageView) extra;
                Context context = (Context) extraContext;
                MainHandler.post(new NameUpdateTask(code, originName, dialog, progressBar, imageView, obj, context));
                return;
            default:
                IntentRouter router = (IntentRouter) primary;
                Intent intent = (Intent) secondary;
                String originName2 = name;
                String copyToDefault = (String) extra;
                String copyToIntent = (String) extraContext;
                String str = IntentRouter.TAG;
                // Throws NullPointerException before the task is built if the router is null.
                Objects.requireNonNull(router);
                DeepLinkTask task2 = new DeepLinkTask(router, obj, intent, originName2, copyToDefault, copyToIntent);
                MainThreadHandler.handler.post(task2);
        }
    }
}
