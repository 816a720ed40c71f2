/*
 * Shows a one-time reminder dialog built from JSON kept in preferences. tryShowDialog reads the
 * stored string, checks its expiry and image URL, replaces any dialog already showing with a new
 * ReminderDialog, then clears the stored value. ReminderDialog loads the image and sizes its
 * window. On a tap it either opens the jump URL in a web page or opens a record list, and it
 * reports show, cancel and view events. The manager holds only the latest dialog in mDialog, which
 * the dismiss listener resets and clear() dismisses from outside. delLetterReminderByUid drops the
 * stored reminder only when a field in it matches the given uid.
 */
package com.hl.letter.view.dialog;

import app.AppRuntime;
import app.analytics2.TaskReporter;
import app.common.util.StringHelper;
import app.settings3.PrefsStore;
import app.exchange.RecordListActivity;
import app.launch.WebActivity;
import app.logging.FileLogger;
import app.net3.UserManager;
import app.net6.UrlBuilder;
import app.ui.dialog.SafeDialog;
import app.util2.Analytics;
import app.util8.DisplayUtils;
import app.widget5.SafeImageView;

import analytics.StatsReporter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.highlive.live.R;

import org.json.JSONObject;

/**
 * 连接大v使用的提醒弹窗
 */
public class LinkVLetterReminderDiaManager {
    private static final String TAG = StringHelper.convert("", "");
    public ReminderDialog mDialog;
    /**
     * Static and shared with ReminderDialog, which passes these values to TaskReporter.reportEvent
     * for its cancel and view events, so changing them changes the reports of every dialog.
     */
    public static int reportMsgType = 1024;
    public static String reportMsgId = "";

    /**
     * Keys used by tryShowDialog to read the image URL, jump URL and type from the inner data
     * object.
     */
    private String mParam_imgUrl = StringHelper.convert("", "");
    private String mParam_jumpUrl = StringHelper.convert("", "");
    private String mParam_type = StringHelper.convert("", "");

    /**
     * Builds a named stats event from a page number, a type, a source type and two uids. A null
     * uid is sent as an empty string. tryShowDialog calls it with 2, 3, 1, the jump URL and the
     * current user id.
     */
    private void report_kewl_lm_fb_popwindow(int pageNumber, int type, int sourceType, String hostUid, String targetUid) {
        StatsReporter fb_popwindow_reporter = StatsReporter.fromName(StringHelper.convert("", ""));
        StatsReporter reporter = fb_popwindow_reporter;
        reporter.values.put(StringHelper.convert("", ""), pageNumber);
        reporter.values.put(StringHelper.convert("", ""), type);
        reporter.values.put(StringHelper.convert("", ""), sourceType);
        reporter.put(StringHelper.convert("", ""), hostUid == null ? "" : hostUid);
        reporter.put(StringHelper.convert("", ""), targetUid == null ? "" : targetUid);
        reporter.prepare();
    }


    /**
     * Does nothing when mDialog is null. Otherwise it dismisses a dialog that is still showing and
     * always drops the reference.
     */
    public void clear() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }

    /**
     * Nothing happens when the stored string is empty or the activity is null, finishing or
     * destroyed, so the dialog is only attached to a live activity.
     */
    public void tryShowDialog(Activity activity) {
        String info = PrefsStore.getInstance(AppRuntime.application).getLetterReminder();

        if (!TextUtils.isEmpty(info) && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            try {
                JSONObject obj = new JSONObject(info);
                // The stored JSON wraps a string field that itself holds JSON. If that field is
                // empty, the method ends without showing anything and leaves the stored data in
                // place.
                String data = obj.optString(StringHelper.convert("", ""));
                if (TextUtils.isEmpty(data))
                    return;
                //这里没有uid信息, 所以不再检测是否是同一个人
                JSONObject dobj = new JSONObject(data);

                //检测失效期
                long failDate = dobj.optLong(StringHelper.convert("", ""));
                // An expiry of zero or less means the reminder never expires. Otherwise it is
                // compared with the current time in milliseconds, so an expiry of 1000 with a
                // current time of 2000 returns without showing.
                if (failDate > 0) {
                    long now = System.currentTimeMillis();
                    if (now > failDate) {
                        return;
                    }
                }

                String imgUrl = dobj.optString(mParam_imgUrl);
                String jumpUrl = dobj.optString(mParam_jumpUrl);
                // The type defaults to 0, which ReminderDialog treats as a jump to a web page.
                int type = dobj.optInt(mParam_type, 0);
                // The image is required: without it no dialog is shown and the stored data is kept
                // for a later call.
                if (TextUtils.isEmpty(imgUrl)) {
                    return;
                }

                String trackingSource = obj.optString(StringHelper.convert("", ""));

                // The earlier dialog is dismissed before mDialog is replaced, so only one reminder
                // is on screen.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }

                mDialog = new ReminderDialog(activity);
                mDialog.imageUrl = imgUrl;
                mDialog.jumpUrl = jumpUrl;
                mDialog.trackingSource = trackingSource;
                mDialog.dialogType = type;
                // When called on dismiss, this resets mDialog so that clear() and the next
                // tryShowDialog do not act on a closed dialog.
                mDialog.dismissListener = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mDialog = null;
                    }
                };
                mDialog.show();

                FileLogger.logMessage(TAG, StringHelper.convert("", "") + imgUrl + StringHelper.convert("", "") + jumpUrl);
                TaskReporter.reportEvent(jumpUrl, "", "", imgUrl, reportMsgType, reportMsgId, 3, trackingSource);
                // Clearing the stored value after showing makes the reminder appear only once. An
                // exception thrown before this line leaves the data stored.
                PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.KEY_LETTER_REMINDER, "");  //数据显示就清掉
                report_kewl_lm_fb_popwindow(2, 3, 1, jumpUrl, UserManager.instance.getUserId());
                Analytics.onEvent(4040);
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logMessage(TAG, StringHelper.convert("", "") + e);
            }
        }
    }

    /**
     * The public fields must be set before show(), because onCreate reads imageUrl and jumpUrl to
     * load the image and to decide whether the image takes taps.
     */
    public static class ReminderDialog extends SafeDialog implements View.OnClickListener {
        public String imageUrl = "";
        public String jumpUrl = "";
        public String trackingSource = "";
        public View progressView;
        public int dialogType = 0;

        public ReminderDialog(@NonNull Context context) {
            super(context, R.style.wwee);
        }

        @Override
        public void onClick(View v) {
            int vid = v.getId();
            // Cancel reports event code 6 and then closes the dialog.
            if (vid == R.id.eehhww) {
                //取消 按钮
                TaskReporter.reportEvent(jumpUrl, "", "", imageUrl, LinkVLetterReminderDiaManager.reportMsgType, LinkVLetterReminderDiaManager.reportMsgId, 6, trackingSource);
                dismiss();
                return;
            }

            // The image acts as the view button. It only gets this listener when jumpUrl is
            // non-empty.
            if (vid == R.id.eehhxx && getContext() != null) {
                //查看按钮
                try {
                    //dispatch click event
                    if (dialogType == 0) {
                        UrlBuilder urlBuilder = new UrlBuilder(jumpUrl);
                        WebActivity.startWithHeader(getContext(), urlBuilder.toString(), false);
                        TaskReporter.reportEvent(jumpUrl, "", "", imageUrl, LinkVLetterReminderDiaManager.reportMsgType, LinkVLetterReminderDiaManager.reportMsgId, 4, trackingSource);
                    } else if (dialogType == 1) {
                        Context context = getContext();
                        UserManager.instance.getUserId();
                        RecordListActivity.start(context);
                    } else if (dialogType == 2) {
                        Context context = getContext();
                        UserManager.instance.getUserId();
                        RecordListActivity.launchForTab(context, 26);
                    }

                    Analytics.onEvent(4041);
                    dismiss();
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.rrkk);

            FrameLayout cancelButtonView = findViewById(R.id.eehhww);
            cancelButtonView.setOnClickListener(this);
            progressView = findViewById(R.id.progress);

            // Without an image URL, the image is neither loaded nor clickable, and only the cancel
            // button responds.
            if (!TextUtils.isEmpty(imageUrl)) {
                SafeImageView iv = findViewById(R.id.eehhxx);
                // The listener hides progressView once loading ends. It is created after
                // progressView is assigned, so the field is set by then.
                ReminderImageListener listener = new ReminderImageListener(this, iv);
                iv.loadImageFromString(imageUrl, R.drawable.vvii, listener, false);
                if (!TextUtils.isEmpty(jumpUrl)) {
                    iv.setOnClickListener(this);
                }
            }

            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int missW = 80;
            // The window width is 80% of the screen and the height is 4/3 of that, using integer
            // division. For example, a 1080 px screen gives 864 by 1152.
            int w = (DisplayUtils.getScreenWidth() * missW / 100);
            int h = (w * 4 / 3);
            lp.width = w;
            lp.height = h;
            dialogWindow.setAttributes(lp);
            this.setCancelable(true);
        }
    }


    /**
     * Clears the stored reminder only when a string read from its top-level JSON equals uid. An
     * empty stored string or a parse error leaves the data as it is.
     */
    public static void delLetterReminderByUid(String uid) {
        String info = PrefsStore.getInstance(AppRuntime.application).getLetterReminder();
        if (TextUtils.isEmpty(info)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(info);
            if (TextUtils.equals(uid, obj.optString(StringHelper.convert("", "")))) {
                PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.KEY_LETTER_REMINDER, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
