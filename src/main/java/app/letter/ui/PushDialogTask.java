/*
 * Turns a push payload into a dialog on the home activity. run parses the payload JSON and finds a
 * nested JSON string, either directly or inside a header object. It drops the push when that
 * string is empty, expired or has no title, and closes any dialog still held in the shared
 * DialogConfig. If the activity allows dialogs, it posts the creation of a LetterDialog through
 * MainHandler. The posted step stores the dialog in the config, clears it and releases the
 * activity's dialog queue on dismiss, shows it, records reports and clears the pending-dialog
 * preference.
 */
package app.letter.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.hl.letter.view.dialog.LetterDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import app.analytics2.TaskReporter;
import app.settings3.PrefsStore;
import app.dispatch.ChatHelper;
import app.lang.KeyCombiner;
import app.logging.FileLogger;
import app.main.MainApplication;
import app.net3.UserManager;
import app.task5.MainHandler;
import app.util2.Analytics;
import app.util2.StatsReporter;
import app.vcall.ninebeam.VcallUtils;
import live.room.HomeActivity;

import org.json.JSONObject;

public class PushDialogTask implements Runnable {
    public final DialogConfig config;
    public final String payload;
    public final HomeActivity activity;

    public PushDialogTask(DialogConfig config, String payload, HomeActivity activity) {
        this.config = config;
        this.payload = payload;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            JSONObject jSONObject = new JSONObject(payload);
            String url = jSONObject.optString(KeyCombiner.combine("", ""));
            // Falls back to a header field that itself holds JSON text. optString returns an empty
            // string for an absent key, so a missing value reaches the check below instead of
            // throwing.
            if (TextUtils.isEmpty(url)) {
                String header = jSONObject.optString(KeyCombiner.combine("", ""));
                if (!TextUtils.isEmpty(header)) {
                    url = new JSONObject(header).optString(KeyCombiner.combine("", ""));
                }
            }
            if (TextUtils.isEmpty(url)) return;

            // The resolved value must itself be a JSON object string; otherwise the JSONException
            // goes to the catch.
            JSONObject payloadObj = new JSONObject(url);
            // a positive value is an expiry timestamp in milliseconds
            long ttl = payloadObj.optLong(KeyCombiner.combine("", ""));
            // A missing or zero value never expires; with 1000 stored and the clock at 2000, the
            // push is dropped.
            if (ttl > 0L && System.currentTimeMillis() > ttl) return;

            String title = payloadObj.optString(config.titleKey);
            String text = payloadObj.optString(config.messageKey);
            // The type falls back to 0 when the key is absent or not a number.
            int type = payloadObj.optInt(config.typeKey, 0);
            if (TextUtils.isEmpty(title)) return;

            String target = jSONObject.optString(KeyCombiner.combine("", ""));
            LMDialogProxy currentDialog = config.dialog;
            // A dialog already showing is closed before canShowDialogs is checked, so a push
            // rejected there still removes the old dialog.
            if (currentDialog != null && currentDialog.isShowing()) {
                config.dialog.dismiss();
            }

            if (!activity.canShowDialogs()) return;

            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LetterDialog letterDialog = new LetterDialog(PushDialogTask.this.activity);
                    letterDialog.channel = DialogConfig.channel;
                    letterDialog.title = title;
                    letterDialog.message = text;
                    letterDialog.target = target;
                    letterDialog.type = type;
                    // The config holds the single active dialog; the dismiss listener below sets
                    // it back to null.
                    PushDialogTask.this.config.dialog = letterDialog;

                    LMDialogProxy shownDialog = PushDialogTask.this.config.dialog;
                    // Set before showDialog. On dismiss it clears the config slot and calls
                    // release on the activity's dialogQueue with the activity.
                    shownDialog.onDismissListener = new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            PushDialogTask.this.config.dialog = null;
                            PushDialogTask.this.activity.dialogQueue.release(PushDialogTask.this.activity);
                        }
                    };
                    if (shownDialog != null) {
                        shownDialog.showDialog();
                    }

                    String suffix = KeyCombiner.combine("", "");
                    StringBuilder eventParams = new StringBuilder();
                    eventParams.append(KeyCombiner.combine("", ""));
                    VcallUtils.appendStringPair(eventParams, title, "", "");
                    ChatHelper.appendValue(eventParams, text, suffix);
                    TaskReporter.reportEvent(text, "", "", title, DialogConfig.limit, DialogConfig.channel, 3, target);

                    // Resets the pending-dialog preference to an empty string after the dialog has
                    // been shown.
                    PrefsStore.getInstance(MainApplication.instance).putString(PrefsStore.KEY_PENDING_DIALOG, "");

                    StatsReporter.calculateAcknowledge(
                            2,
                            3,
                            1,
                            text,
                            UserManager.instance.getUserId()
                    );
                    Analytics.report(4040);
                }
            });
        } catch (Exception e) {
            // Catches JSON errors and anything thrown before posting; failures inside the posted
            // runnable happen later and are not caught here.
            e.printStackTrace();
            FileLogger.logMessage(KeyCombiner.combine("", ""), KeyCombiner.combine("", "") + e);
        }
    }
}
