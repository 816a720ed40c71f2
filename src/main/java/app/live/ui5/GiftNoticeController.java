/*
 * Turns each item delivered by a SerialPostQueue into a dialog and records the showing through
 * StatsReporter. The constructor creates the queue on the given Handler and installs
 * messageListener as its callback. When the queue delivers an AnchorPrivData, the listener picks
 * one of two dialogs by status, shows it, reports the event and stamps lastShownTime. Any other
 * delivered object makes the listener call cancelDispatch, which calls resume on the queue. The
 * dialogs' dismiss listeners receive this controller and the data.
 */
package app.live.ui5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import analytics.StatsReporter;

import app.form.AnchorApplyStatusDialog;
import app.form.AnchorPrivData;
import app.form.AnchorPrivDialog;
import app.format.TextHelper;
import app.net3.UserManager;
import app.util2.BackgroundUtils;
import app.report4.SerialPostQueue;

import util.strings.StringDecoder;

public class GiftNoticeController {
    public
    Context context;
    /**
     * Sent with every report; a null value is written as an empty string.
     */
    public
    String sourceId;
    public
    SerialPostQueue dispatcher;
    // the same queue under the name the room's gift handler reads
    public
    SerialPostQueue queueView;
    public
    AnchorPrivDialog infoDialog;
    public
    AnchorApplyStatusDialog promptDialog;
    public
    View.OnClickListener actionListener;

    /**
     * Seconds since the epoch of the last dialog shown; stays 0 until the first one.
     */
    public
    long lastShownTime = 0;

    public
    SerialPostQueue.ChestRainListener messageListener;


    public GiftNoticeController(Context context, String sourceId, Handler handler, View.OnClickListener actionListener) {
        this.sourceId = "";
        // The listener reads context and actionListener from the fields when it runs, not when it
        // is built, so the assignments below take effect.
        this.messageListener = new SerialPostQueue.ChestRainListener() {
            @Override
            public void accept(Object data) {
                if (!(data instanceof AnchorPrivData)) {
                    GiftNoticeController.cancelDispatch(GiftNoticeController.this);
                    return;
                }

                // don't access context if it's null or invalid
                Context context = GiftNoticeController.this.context;
                if (context != null && context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity.isDestroyed() || activity.isFinishing()) {
                        return ;
                    }
                } else {
                    // A context that is not an Activity also returns here without calling
                    // cancelDispatch, unlike input that is not AnchorPrivData.
                    return ;
                }

                AnchorPrivData infoData = (AnchorPrivData) data;

                // Status 3 or lower, negatives included, gets an AnchorApplyStatusDialog wired
                // with actionListener. For example, status 3 takes this branch and 4 goes to
                // AnchorPrivDialog.
                if (infoData.status <= 3) {
                    GiftNoticeController.this.promptDialog = new AnchorApplyStatusDialog(GiftNoticeController.this.context);
                    GiftNoticeController.this.promptDialog.privData = infoData;
                    GiftNoticeController.this.promptDialog.actionListener = GiftNoticeController.this.actionListener;
                    GiftNoticeController.this.promptDialog.onDismissListener = new
                            PopupDismissListener(GiftNoticeController.this, infoData);
                    GiftNoticeController.this.promptDialog.show4();
                } else {
                    GiftNoticeController.this.infoDialog = new AnchorPrivDialog(GiftNoticeController.this.context, infoData);
                    GiftNoticeController.this.infoDialog.show4();

                    GiftNoticeController.this.infoDialog.onDismissListener = new
                            DialogDismissListener(GiftNoticeController.this, infoData);
                }

                // Both branches report the status as the cmd value with result 0.
                GiftNoticeController.reportEvent(GiftNoticeController.this, infoData.status, 0);

                // Integer division drops the milliseconds, e.g. 5,999 ms becomes 5.
                GiftNoticeController.this.lastShownTime = System.currentTimeMillis() / 1000L;
            }
        };
        this.context = context;
        this.actionListener = actionListener;
        this.sourceId = sourceId;

        // dispatcher and queueView refer to one queue, so the callback set through dispatcher
        // serves both names.
        this.queueView = this.dispatcher = new SerialPostQueue(handler);
        this.dispatcher.callback = this.messageListener;
    }

    /**
     * Builds one stats event: user id and sourceId as strings (null becomes empty), then result,
     * cmd and the parsed uid as ints. Each TextHelper.putIntWithKey call returns the key that the
     * next value is stored under, so the three int writes must stay in this order. putIntAndRun
     * receives the uid, the value map, the last key and the reporter itself.
     */
    public static
    void reportEvent(GiftNoticeController controller, int cmd, int result) {
        StatsReporter specialReporter = StatsReporter.fromName(StringDecoder.decode("", ""));
        specialReporter.setSummaryEnabled(true); //  enable summary

        String userIdText = UserManager.instance.getUserId();
        specialReporter.putString(StringDecoder.decode("", ""), userIdText == null ? "" : userIdText); // user id
        String sourceText = controller.sourceId;
        specialReporter.putString(StringDecoder.decode("", ""), sourceText != null ? sourceText : "");
        String resultKey = StringDecoder.decode("", "");

        String cmdKey = TextHelper.putIntWithKey(result, specialReporter.values, resultKey, "", "");

        String schemaKey = TextHelper.putIntWithKey(cmd, specialReporter.values, cmdKey, "", "");

        TextHelper.putIntAndRun(BackgroundUtils.Parsers.parseIntOrZero(UserManager.instance.getUser().getUid()), specialReporter.values, schemaKey, specialReporter);
    }

    /**
     * Calls resume on the dispatcher; a null dispatcher makes this a no-op.
     */
    public static
    void cancelDispatch(GiftNoticeController controller) {
        if (controller.dispatcher != null) {
            controller.dispatcher.resume();
        }
    }
}
