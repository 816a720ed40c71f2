/*
 * A rating prompt built on a centered, non-cancelable dialog with a star bar, a submit button, a
 * later link and a close view, all routed to onClick. The stars start at 5. Submitting below 5
 * opens the feedback screen, submitting at 5 opens the app market, and either one disables further
 * prompts. Every exit path reports a counter and ends in recordAndDismiss, which counts shows in
 * preferences unless the dialog is persistent. Dismissal reaches dismissListener through
 * DialogDismissForwarder.
 */
package app.dialog10;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.ui.dialog.SafeDialog;
import app.dialog3.StarRatingView;
import app.listener2.MediaUtils;
import app.stats3.ReportUtils;
import util.strings.StringDecoder;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import live.room.FeedbackActivity;
import app.net3.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VoteDialog implements View.OnClickListener {
    public Context context;
    public Dialog dialog;
    public BitmapSafeImageView closeView;
    public LMTextView laterText;
    public Button submitButton;
    public StarRatingView ratingBar;
    /**
     * When true, recordAndDismiss skips show counting and only dismisses.
     */
    public boolean persistent = false;

    /**
     * Current star value, starting at 5; it is truncated to an int for reports and for the
     * feedback extra.
     */
    public float rating;
    public int source;
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Show count loaded from preferences; once it reaches 2, the next record disables prompts
     * instead.
     */
    public int showCount = 0;

    public VoteDialog(Context context, boolean persistent, int source) {
        this.context = context;
        this.persistent = persistent;
        this.source = source;

        dialog = new SafeDialog(this.context, R.style.kkrr);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.uuss);
        // Neither back nor an outside touch closes the dialog, so it closes only through the
        // views' clicks or a direct dismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogDismissForwarder(this));
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.x = 0;
            lp.y = 0;
            lp.width =DisplayUtils.dpToPx(303);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        closeView = (BitmapSafeImageView) dialog.findViewById(R.id.ggooyy);
        ratingBar = (StarRatingView) dialog.findViewById(R.id.ggooxx);
        submitButton = (Button) dialog.findViewById(R.id.ggpphh);
        laterText = (LMTextView) dialog.findViewById(R.id.ggppff);

        submitButton.setOnClickListener(this);
        laterText.setOnClickListener(this);
        closeView.setOnClickListener(this);



        // The rating-change listener gets this dialog, the ratings 1 to 4 and the maximum 5; the
        // bar starts at 5 with submit enabled.
        List<Integer> badRatings = new ArrayList<>(Arrays.asList(1, 2, 3, 4));
        ratingBar.setStar(5);
        rating = 5;
        submitButton.setEnabled(true);
        ratingBar.setOnRatingChangeListener(new com.facebook.appevents.codeless.c_2(this, badRatings, 5));

    }

    /**
     * Unless persistent, loads the stored show record, then either saves an incremented count with
     * the current time while the count is below 2, or turns the prompt off; it dismisses whenever
     * a dialog exists.
     */
    public void recordAndDismiss() {
        if (dialog != null) {
            if (!persistent) {
                // 非常驻
                String voteInfoStr = PrefsStore.getInstance(context).getString(PrefsStore.KEY_VOTE_INFO, "");
                // A non-empty record must have at least two fields split by the decoded separator,
                // the second being an integer; an empty record leaves showCount as it was.
                if (!TextUtils.isEmpty(voteInfoStr)) {
                    String[] voteInfo = voteInfoStr.split(StringDecoder.decodeString("", ""));
                    showCount = Integer.valueOf(voteInfo[1]);
                }
                // Example: a stored count of 1 becomes 2 and is saved with the time; the next call
                // reads 2, fails this test and disables prompts.
                if (showCount < 2){
                    long currentTimeMillis = System.currentTimeMillis();
                    showCount++;
                    voteInfoStr = currentTimeMillis + StringDecoder.decodeString("", "") + showCount;
                    PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.KEY_VOTE_INFO, voteInfoStr);
                } else {
                    PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_VOTE_ENABLED, false);
                }
                StringDecoder.decodeString("", "");
                StringDecoder.decodeString("", "");
            }

            StringDecoder.decodeString("", "");
            StringDecoder.decodeString("", "");
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ggooyy) {
            // close
            ReportUtils.reportCounters(4, source, (int) rating, UserManager.instance.getUserId());

            recordAndDismiss();

        } else if (i == R.id.ggpphh) {

            // Ratings strictly between 0 and 5 ask for feedback; for example, 3.5 stars sends a
            // rating extra of 3.
            if (rating > 0 && rating < 5) {
                // 反馈
                int ratingCount = (int) rating;
                if (context != null) {
                    Intent intent = new Intent(context, FeedbackActivity.class);
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra(FeedbackActivity.EXTRA_RATING, ratingCount);
                    context.startActivity(intent);
                }
                ReportUtils.reportCounters(2, source, (int) rating, UserManager.instance.getUserId());
            } else if (rating == 5) {
                // 满分，去市场
                CommonsSDK.openMarket(AppRuntime.application, MediaUtils.getPackageName2());
                ReportUtils.reportCounters(3, source, (int) rating, UserManager.instance.getUserId());
            }
            // Every submit, even one matching neither branch, turns prompts off before recording
            // and dismissing.
            PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_VOTE_ENABLED, false);
            recordAndDismiss();

        } else if (i == R.id.ggppff) {
            // Later is reported with the same counter 4 as close and is handled the same way.
            ReportUtils.reportCounters(4, source, (int) rating, UserManager.instance.getUserId());
            // later
            recordAndDismiss();

        }
    }
}
