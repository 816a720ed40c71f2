/*
 * Runs a timed recording flow shown in a dialog. showDialog builds the dialog once and shows it,
 * and message 256 on the main-looper handler starts recording, either directly or by starting a
 * foreground service. startRecording moves state from 1 to 2, posts a timeout stop and starts the
 * icon and progress animations. stopRecording moves 2 to 3, judges the length against minDuration
 * and reports the result to the listener. reset runs from the dialog's close listener, returning
 * to state 1 and stopping the service. All of this touches views, so it belongs on the main
 * thread.
 */
package app.dialog5;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.settings3.PrefsStore;
import app.format.TextHelper;
import app.net3.UserManager;
import app.service.ForegroundRecordService;
import app.system.SystemUtils;
import app.text.TextCodec;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;

public class RecordController
{

    // 定义录制结果监听器接口，支持录制、取消、重置等状态回调
    public interface RecordListener
    {
        void onReset2();    // 重置状态

        void onStart2();    // 开始录制

        void onCancel2();   // 取消录制

        void onResult(boolean success); // 录制完成并返回结果
    }

    /**
     * Optional: every call site checks it for null first.
     */
    public RecordController.RecordListener listener;

    // 录制控制器中的 Handler，实现录制状态流转
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            // Messages arrive on the main looper, so the delayed timeout stop runs on the UI
            // thread with the views it changes.
            switch (msg.what)
            {
                // When the system calls for a foreground service, it is started with a callback
                // object and this branch does not call startRecording itself; otherwise recording
                // starts here.
                case 256:

                    if (SystemUtils.useForegroundService())
                    {
                        serviceIntent = new Intent(context, ForegroundRecordService.class);
                        serviceIntent.putExtra(StringDecoder.decode("", ""),
                                new RecordServiceCallback(RecordController.this, null));
                        // A failure to start the service is only logged, so no recording begins
                        // and state stays 1.
                        try
                        {
                            context.startForegroundService(serviceIntent);
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        break;
                    }

                    RecordController.this.startRecording();

                    break;

                // 257 is the timeout posted by startRecording; reason 1 judges the length against
                // minDuration.
                case 257:

                    RecordController.this.stopRecording(1);

                    break;

                // Reason 2 is always reported as a failure.
                case 258:

                    RecordController.this.stopRecording(2);

                    break;

                case 259:

                    statusText.setVisibility(View.GONE);
                    androidx.browser.trusted.p_2.d(R.string.ggyyqq, detailText);
                    break;

                case 260:

                    // For example, 2,500 ms after the start the status text stays visible; from
                    // 3,000 ms on it is hidden. detailText is cleared either way.
                    if (System.currentTimeMillis() - startTime >= 3000L)
                    {
                        statusText.setVisibility(View.GONE);
                    } else
                    {
                        statusText.setVisibility(View.VISIBLE);
                    }
                    detailText.setText("");
                    break;
            }

        }

    };

    // 延迟显示提示文字
    public Runnable showHintRunnable = new Runnable()
    {

        // Posted 500 ms after the dialog shows and removed by startRecording and reset, so it
        // appears only if no recording has started by then.
        @Override
        public void run()
        {
            hintText.setVisibility(View.VISIBLE);
        }

    };
    /**
     * startRecording and stopRecording use this without a null check, so it must be set before a
     * recording starts.
     */
    public ValueAnimator progressAnimator;

    /**
     * Ends a running recording for reason 1 (judged by length), 2 (always a failure) or 3 (a toast
     * only). Outside state 2 it only dismisses the dialog, so a repeated call does nothing more
     * than that.
     */
    public void stopRecording(int msg)
    {
        if (state == 2)
        {
            // Setting state 3 first makes any later call, such as the one reset makes, skip this
            // block.
            state = 3;

            // Removing the pending timeout keeps it from firing later and stopping a new recording
            // early.
            handler.removeMessages(257);

            elapsedTime = System.currentTimeMillis() - startTime;

            progressAnimator.cancel();

            hintText.setText(R.string.gghhzz);

            progressBar.setProgress(0);

            progressValue = 0;

            StringDecoder.decode("", "");

            StringDecoder.decode("", "");

            switch (msg)
            {
                case 1:

                    // With the default 3,000 ms minimum, a 3,200 ms recording saves result 4 and
                    // reports success. A 1,800 ms recording reports failure and saves result 3.
                    if (elapsedTime >= minDuration)
                    {
                        // Status 1 when the prefs store holds a value for the current user id,
                        // otherwise 2.
                        int type = PrefsStore.getInstance(context).hasValue(UserManager.instance.getUserId()) ? 1 : 2;

                        RecordController.saveRecord(4, title, UserManager.instance.getUserId(), elapsedTime, sourceType(), type);

                        if (listener != null)
                        {
                            listener.onResult(true);
                        }
                        break;
                    }

                    if (listener != null)
                    {
                        listener.onResult(false);
                    }

                    // Recordings of 500 ms or less get a different toast from ones that only fell
                    // short of the minimum.
                    if (elapsedTime <= 500L)
                    {
                        TextHelper.showToast(R.string.hhnnrr, context, 0);
                    } else
                    {
                        TextHelper.showToast(R.string.ooww, context, 0);
                    }

                    RecordController.saveRecord(3, title, UserManager.instance.getUserId(), elapsedTime, sourceType(), 2);

                    break;

                case 2:
                    if (listener != null)
                    {
                        listener.onResult(false);
                    }

                    RecordController.saveRecord(3, title, UserManager.instance.getUserId(), elapsedTime, sourceType(), 2);

                    break;

                // Reason 3 only shows a toast: no result is reported and nothing is saved.
                case 3:
                    TextHelper.showToast(R.string.ggwwtt, context, 0);
                    break;

            }
        }

        // Runs in every state, so any stop closes the dialog.
        dismissDialog();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

    }

    /**
     * Builds a ContentValues row from the result code, user id, title, duration, source type and
     * status. Null ids and titles become empty, and non-empty ones get a text replacement first.
     * Result codes used here are 2 at the start, 3 on failure and 4 on success.
     */
    public static void saveRecord(int result, String title, String userId,
                                  long duration, int sourceType, int status) {
        StringDecoder.decode("", "");

        ContentValues values = new ContentValues();

        values.put(StringDecoder.decode("", ""), Integer.valueOf(result));

        if (userId == null) {
            userId = "";
        }

        String processed = !TextUtils.isEmpty(userId)
                ? userId.replace(TextCodec.decode("", ""), TextCodec.decode("", ""))
                : userId;
        values.put(StringDecoder.decode("", ""), processed);

        if (title == null) {
            title = "";
        }

        processed = !TextUtils.isEmpty(title)
                ? title.replace(TextCodec.decode("", ""), TextCodec.decode("", ""))
                : title;
        values.put(StringDecoder.decode("", ""), processed);

        values.put(StringDecoder.decode("", ""), Long.valueOf(duration));
        values.put(StringDecoder.decode("", ""), Integer.valueOf(sourceType));
        values.put(StringDecoder.decode("", ""), Integer.valueOf(status));
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null sourceTag matches only a null user id.
     */
    public final int sourceType() {
        return TextUtils.equals(UserManager.instance.getUserId(), this.sourceTag) ? 1 : 2;
    }

    public void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * Unlike close, this does not stop a running recording itself.
     */
    public void dismiss() {
        dismissDialog();
    }

    public boolean isShowing() {
        return isDialogShowing();
    }

    // Ends a running recording for the given reason (see stopRecording) and closes the dialog.
    public void close(int reason) {
        stopRecording(reason);
    }

    // The host goes away: a running recording ends as cancelled, nothing is left posted.
    public void destroy() {
        stopRecording(2);
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isDialogShowing()
    {
        // A dialog that was never built or was cleared by reset counts as not showing.
        return this.dialog == null ? false : this.dialog.isShow();
    }

    // 重置录制相关控件
    public final void resetViews()
    {
        // Undoes the show set's end values and the icon swap made by ResetAnimatorListener,
        // restoring the idle image and 5.5 dp padding.
        iconView.setScaleX(1.0f);
        iconView.setScaleY(1.0f);
        iconView.setAlpha(1.0f);

        int padding = DisplayUtils.dpToPx(5.5f);

        iconView.setPaddingRelative(padding, padding, padding, padding);
        iconView.setImageResource(R.drawable.eekknn);

        // Also restores the idle progress drawable that ProgressUpdateListener replaces at 30.
        progressBar.setProgress(0);
        progressBar.setProgressDrawable(
            ResourceHelper.getInstance().getDrawable(
                R.drawable.eekkpp));

        container.setVisibility(View.VISIBLE);
        statusText.setText(R.string.aallee);
        statusText.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.INVISIBLE);
        detailText.setText("");
    }

    public final void startRecording()
    {
        // Only idle state starts a recording, so a start while recording or after a stop is
        // ignored until reset.
        if (state != 1 ) {
            return;
        }

        if (listener != null)
        {
            listener.onStart2();
        }

        state = 2;

        startTime = System.currentTimeMillis();

        // The automatic stop comes after timeoutDelay, 10,000 ms by default, as message 257.
        handler.sendEmptyMessageDelayed(257, timeoutDelay);

        statusText.setText(R.string.ooww);

        // The pending hint is cancelled so it cannot appear during the recording.
        hintText.removeCallbacks(showHintRunnable);
        hintText.setVisibility(View.INVISIBLE);

        if (pulseAnimator != null)
        {
            pulseAnimator.cancel();
        }

        container.setVisibility(View.GONE);

        // Both animator sets are built once and reused. The hide set fades the icon and shrinks it
        // to half over 200 ms. Its end listener then swaps the image and starts the show set,
        // which fades back in, overshoots to 1.15, dips to 0.85 and settles at 1.0 over 300 ms.
        if (iconView != null)
        {
            if (hideAnimator == null)
            {
                hideAnimator = new AnimatorSet();

                ObjectAnimator alphaOut = ObjectAnimator.ofFloat(iconView, View.ALPHA, 1.0f, 0.0f);
                ObjectAnimator scaleXOut = ObjectAnimator.ofFloat(iconView, View.SCALE_X, 1.0f, 0.5f);
                ObjectAnimator scaleYOut = ObjectAnimator.ofFloat(iconView, View.SCALE_Y, 1.0f, 0.5f);

                hideAnimator.playTogether(alphaOut, scaleXOut, scaleYOut);
                hideAnimator.addListener(new ResetAnimatorListener(this));
                hideAnimator.setDuration(200L);
            }

            if (showAnimator == null)
            {
                showAnimator = new AnimatorSet();

                ObjectAnimator alphaIn = ObjectAnimator.ofFloat(iconView, View.ALPHA, 0.0f, 1.0f);
                ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(iconView, View.SCALE_X, 0.5f, 1.15f, 0.85f, 1.0f);
                ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(iconView, View.SCALE_Y, 0.5f, 1.15f, 0.85f, 1.0f);

                showAnimator.playTogether(alphaIn, scaleXIn, scaleYIn);
                showAnimator.setDuration(300L);
            }

            hideAnimator.start();
        }

        // The start itself is saved as result 2 with zero duration.
        progressAnimator.start();
        saveRecord(2, title, UserManager.instance.getUserId(), 0L, sourceType(), 2);
    }

    public int progressValue; // 进度值
    public long startTime; // 录制开始时间
    public long elapsedTime; // 录制时长
    /**
     * Kept so reset can stop the same service that message 256 started.
     */
    public Intent serviceIntent;
    
    // 录制状态：1 空闲 / 2 录制中 / 3 结束
    public int state = 1;

    // 录制过程需要使用的控件
    public BitmapSafeImageView container;
    /**
     * Apart from the iconView check in startRecording, these views are used without null checks,
     * so they must be set before the controller uses them.
     */
    public BitmapSafeImageView iconView;
    public ProgressBar progressBar;

    public TextView statusText;
    public TextView detailText;
    public TextView hintText;

    /**
     * Built on demand by showDialog and cleared by reset, so the next showDialog builds a fresh
     * one.
     */
    public BaseDialog dialog;
    public Context context;
    public long timeoutDelay; // 超时后自动停止录制
    public long minDuration; // 最小录制时长，未达到则视为失败

    public String title;
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;
    public ObjectAnimator pulseAnimator;
    public String sourceTag;

    /**
     * Defaults are a 3,000 ms minimum and a 10,000 ms timeout. Both fields are public and can be
     * changed before a recording.
     */
    public RecordController(Context context) {
        this.context = context;
        this.minDuration = 3000L;
        this.timeoutDelay = 10000L;
    }

    // 弹窗关闭时重置状态，并停止前台服务
    public static void reset(RecordController controller) {
        RecordController.RecordListener listener = controller.listener;
        if (listener != null)
        {
            listener.onReset2();
        }
        // With state already 1, the stopRecording call below skips its result block and only
        // dismisses the dialog.
        controller.state = 1;
        controller.hintText.removeCallbacks(controller.showHintRunnable);
        controller.hintText.setVisibility(View.INVISIBLE);
        ObjectAnimator pulseAnimator = controller.pulseAnimator;
        if (pulseAnimator != null)
        {
            pulseAnimator.cancel();
        }
        controller.container.setVisibility(View.GONE);
        AnimatorSet hideAnimator = controller.hideAnimator;
        if (hideAnimator != null)
        {
            // If the hide set was running, its end listener starts the show set, which the next
            // step ends at once; resetViews then restores the idle look.
            hideAnimator.end();
        }
        AnimatorSet showAnimator = controller.showAnimator;
        if (showAnimator != null)
        {
            showAnimator.end();
        }
        controller.stopRecording(2);
        controller.resetViews();
        // Stops the service only when the system uses one and an intent was kept; a failure is
        // only logged.
        if (SystemUtils.useForegroundService())
        {
            Context context = controller.context;
            if (context != null)
            {
                Intent serviceIntent = controller.serviceIntent;
                if (serviceIntent != null)
                {
                    try
                    {
                        context.stopService(serviceIntent);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Clearing the dialog makes the next showDialog build a new one.
        controller.dialog = null;
    }

    // 首次调用时创建录制弹窗，然后显示
    public void showDialog() {
        if (dialog == null)
        {
            BaseDialog.Builder builder = new BaseDialog.Builder<>(context);
            builder.tag = StringDecoder.decode("", "");
            // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT values.
            builder.setLayout(R.layout.uuzz, -1, -2);
            BaseDialog.DialogParams config = new BaseDialog.DialogParams(builder, 2);
            // The dialog is not cancelable and has no background dimming.
            config.setCancelable(false);
            config.dimAmount = 0.0f;
            config.viewBinder = new ViewBinder(this);
            config.showListener = new CancelCallbackAdapter(this);
            config.closeListener = new DialogDismissListener(this);
            config.keyCallback = new RecordDialogKeyListener(this);
            config.dismissListener = new ActionCallbackAdapter(this);
            dialog = config.create();
        }
        if (dialog != null)
        {
            dialog.show();
            // The hint appears 500 ms after each show unless startRecording or reset removes it
            // first. The pulse restarts on every show.
            hintText.postDelayed(showHintRunnable, 500L);
            if (pulseAnimator != null)
            {
                pulseAnimator.start();
            }
        }
    }

}
