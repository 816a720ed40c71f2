/*
 * Shows a full-screen, non-cancelable daily check-in dialog with a reward grid, a title picked
 * from the check-in streak, an optional countdown and a pulsing check-in button. styleB, decided
 * in the constructor from info.icon, selects the layout, a five-column right-to-left grid with a
 * span lookup and CheckInListAdapterB, versus a four-column grid with CheckInListAdapter.
 * onCreate2 binds views, builds the grid and pushes the initial info through onItemSelected, which
 * is also the CheckInCallback entry point for later info. The button pulses in a loop:
 * pulseHandler message 1 grows it, pulseGrowListener shrinks it, pulseShrinkListener posts message
 * 1 again after a second, and each step stops once dismissed is set. onStart cancels the
 * countdown, the adapter's three spin animators, the button animation and pending pulses, while
 * onDismiss reports checkedIn to resultCallback.
 */
package com.hl.user.task;


import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.ResourceHelper;

import checkin2.CheckInCallback;
import checkin2.CountdownCallback;
import checkin2.DialogResultCallback;
import checkin2.FinishListener;
import checkin2.GridSpacingDecoration;
import checkin2.GridSpanLookup;

import app.banner4.ClickDispatcher;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.user.task.adapter.CheckInListAdapter;
import com.hl.user.task.adapter.CheckInListAdapterB;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmdialogcomponent.LMDialogWindow;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util8.DisplayUtils;

import java.util.ArrayList;

import anim.SpinAnimatorHost;

import checkin.reward.data.CheckinInfo;
import checkin.reward.data.CheckinRewardGroup;

import app.util2.CountdownTimer;

import app.widget5.BitmapSafeImageView;

public class DailyCheckInLMDialog extends LMDialogProxy implements BaseDialog.DismissListener, CheckInCallback {
    /**
     * 4 dp converted to pixels once, in the static initializer.
     */
    public static final int ITEM_OFFSET;
    /**
     * Held as SpinAnimatorHost so onStart can cancel the spin animators of either adapter type.
     */
    public SpinAnimatorHost adapter;
    public Group progressGroup;
    public CheckInResultLMDialog checkInResultDialog;
    public DialogResultCallback resultCallback;
    /**
     * Set in onDismissed; each pulse step checks it and returns, which ends the loop.
     */
    public boolean dismissed;
    public SignInResultLMDialog signInResultDialog;
    public BitmapSafeImageView closeButton;
    public LMTextView titleText;
    public LMTextView subtitleText;
    public LMTextView infoText;
    public RecyclerView recyclerView;
    public LMTextView checkInButton;
    /**
     * At most one timer is kept; cancelCountdown detaches and cancels it before a replacement
     * starts.
     */
    public CountdownTimer countdownTimer;
    public final int itemSpacing = DisplayUtils.dpToPx(4.5F);
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Passed to resultCallback when the dialog is dismissed.
     */
    public boolean checkedIn = false;
    public boolean styleB = false;
    // Drives the repeating pulse animation of the check-in button
    public Handler pulseHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            DailyCheckInLMDialog dialog = DailyCheckInLMDialog.this;
            if (dialog.dismissed) {
                return;
            }
            // Later scaleX/scaleY calls on the same ViewPropertyAnimator replace the earlier ones,
            // so this grows the button to 1.1 over 200 ms.
            if (message.what == 1) {
                dialog.checkInButton.animate().scaleX(1.0F).scaleY(1.0F).scaleX(1.1F).scaleY(1.1F).setDuration(200L)
                        .setListener(dialog.pulseGrowListener).setInterpolator(new LinearInterpolator()).start();
            }
        }
    };
    public Animator.AnimatorListener pulseGrowListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animator) {
            DailyCheckInLMDialog dialog = DailyCheckInLMDialog.this;
            if (dialog.dismissed) {
                return;
            }
            // The chained targets collapse to the last pair, so the button returns to 1.0 over 200
            // ms; one full pulse is 200 + 200 + 1000 ms = 1.4 s.
            dialog.checkInButton.animate().scaleX(1.1F).scaleY(1.1F).scaleX(0.5F).scaleY(0.5F).scaleX(1.0F).scaleY(1.0F)
                    .setDuration(200L).setListener(dialog.pulseShrinkListener).setInterpolator(new LinearInterpolator()).start();
        }

        @Override
        public void onAnimationCancel(Animator animator) {}

        @Override
        public void onAnimationRepeat(Animator animator) {}

        @Override
        public void onAnimationStart(Animator animator) {}
    };
    public Animator.AnimatorListener pulseShrinkListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animator) {
            DailyCheckInLMDialog dialog = DailyCheckInLMDialog.this;
            if (dialog.dismissed) {
                return;
            }
            // Waits a second before the next pulse, closing the loop through pulseHandler.
            dialog.pulseHandler.sendEmptyMessageDelayed(1, 1000L);
        }

        @Override
        public void onAnimationCancel(Animator animator) {}

        @Override
        public void onAnimationRepeat(Animator animator) {}

        @Override
        public void onAnimationStart(Animator animator) {}
    };
    public Context context;
    public FinishListener presenter;
    public CheckinInfo checkinInfo;

    static {
        StringDecoder.decode("", "");
        ITEM_OFFSET = DisplayUtils.dpToPx(4.0F);
    }

    public DailyCheckInLMDialog(Context context, FinishListener presenter, CheckinInfo info) {
        super(context);
        this.context = context;
        this.presenter = presenter;
        checkinInfo = info;
        // styleB stays false when info is null or has no icon; it must be decided here because
        // createDialog reads it to choose the layout.
        if (info != null && !TextUtils.isEmpty(info.icon)) {
            styleB = TextUtils.equals(info.icon, StringDecoder.decode("", ""));
        }
    }

    @Override
    public void onItemSelected(CheckinInfo info) {
        if (info != null) {
            ArrayList<CheckinRewardGroup> groups = info.groups;
            if (groups != null && !groups.isEmpty()) {
                LMTextView title = this.titleText;
                if (title != null) {
                    checkinInfo = info;
                    if (!styleB) {
                        // A total of 1 gets a fixed title; otherwise count 0 to 6 picks one of
                        // seven strings through count + 1, so count 2 selects case 3; any other
                        // count leaves the title unchanged.
                        if ((info.total == 1 ? 1 : 0) != 0) {
                            title.setAppText(R.string.aarree);
                        } else {
                            int count = info.count;
                            if (count >= 0 && count < 7) {
                                String text;
                                switch (count + 1) {
                                    case 1:
                                        text = ResourceHelper.getInstance().getString(R.string.aaqqxx);
                                        break;
                                    case 2:
                                        text = ResourceHelper.getInstance().getString(R.string.aaqqyy);
                                        break;
                                    case 3:
                                        text = ResourceHelper.getInstance().getString(R.string.aaqqzz);
                                        break;
                                    case 4:
                                        text = ResourceHelper.getInstance().getString(R.string.aarraa);
                                        break;
                                    case 5:
                                        text = ResourceHelper.getInstance().getString(R.string.aarrbb);
                                        break;
                                    case 6:
                                        text = ResourceHelper.getInstance().getString(R.string.aarrcc);
                                        break;
                                    case 7:
                                        text = ResourceHelper.getInstance().getString(R.string.aarrdd);
                                        break;
                                    default:
                                        text = "";
                                        break;
                                }
                                this.titleText.setAppText(text);
                            }
                        }
                        // A non-empty description overrides the streak title chosen above.
                        if (!TextUtils.isEmpty(info.description)) {
                            this.titleText.setAppText(info.description);
                        }
                    } else {
                        String text = ResourceHelper.getInstance().getString(R.string.hhqqcc);
                        this.titleText.setAppText(text);
                    }
                    // infoText keeps its previous text when the title is empty.
                    if (!TextUtils.isEmpty(info.title)) {
                        infoText.setAppText(info.title);
                    }
                    SpinAnimatorHost listAdapter = adapter;
                    if (listAdapter != null) {
                        listAdapter.updateItems(info.groups, info.count);
                    }
                    long timestamp = info.timestamp;
                    // timestamp is treated as seconds left: 90 starts a 90,000 ms timer ticking
                    // every second; zero or less starts no new timer and leaves any existing one
                    // running.
                    if (timestamp > 0L) {
                        Long seconds = timestamp;
                        CountdownCallback callback = new CountdownCallback(this);
                        // The old timer is detached and cancelled before the new one replaces it,
                        // so only one sends ticks.
                        cancelCountdown();
                        CountdownTimer timer = new CountdownTimer(seconds.longValue() * 1000L, 1000L);
                        countdownTimer = timer;
                        // The listener is attached before start so no tick is missed.
                        timer.listener = callback;
                        timer.start();
                    }
                }
            }
        }
    }

    @Override
    public BaseDialog createDialog(Context context) {
        int layout = styleB ? R.layout.nnuu : R.layout.nntt;
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(layout, -1, -1);
        builder.setCancelable(false);
        // Registers this as dismiss listener so onDismissed can report the result.
        builder.style = R.style.aaeeff;
        builder.dismissListener = this;
        return builder.build();
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        onDismissed(dialog);
    }

    /**
     * dismissed is set before the callback so queued pulse steps stop even if the callback reopens
     * UI; the third argument is always false here.
     */
    public void onDismissed(BaseDialog dialog) {
        dismissed = true;
        DialogResultCallback callback = resultCallback;
        if (callback != null) {
            callback.onDialogResult(this, checkedIn, false);
        }
    }

    @Override
    public void onCreate2() {
        LMDialogWindow window = getDialogWindow();
        if (window != null) {
            ((DialogHolder) window).setSize(-1, -1);
        }
        closeButton = (BitmapSafeImageView) findViewById2(R.id.aaffgg);
        titleText = (LMTextView) findViewById2(R.id.aaffhh);
        subtitleText = (LMTextView) findViewById2(R.id.aaggvv);
        infoText = (LMTextView) findViewById2(R.id.aaggww);
        recyclerView = (RecyclerView) findViewById2(R.id.aaffpp);
        checkInButton = (LMTextView) findViewById2(R.id.aaggii);
        (progressGroup = (Group) findViewById2(R.id.ffaauu))
                .setReferencedIds(new int[]{R.id.layout_progress, R.id.loading_bg, R.id.img_progress});
        // Both buttons route clicks back to this dialog through dispatchers tagged 1 and 2.
        closeButton.setOnClickListener(new ClickDispatcher(this, 1));
        checkInButton.setOnClickListener(new chat.ui2.ClickDispatcher(this, 2));
        boolean useStyleB = styleB;
        // Style B uses five columns and a right-to-left layout manager; the other style uses four.
        int spanCount = 5;
        GridLayoutManager manager;
        if (useStyleB) {
            manager = new RTLLayoutManager(context, !useStyleB ? 4 : spanCount);
        } else {
            manager = new GridLayoutManager(context, !useStyleB ? 4 : spanCount);
        }
        recyclerView.setLayoutManager(manager);
        // With no item animator, changes made by updateItems show without item animations.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new GridSpacingDecoration(this));
        if (styleB) {
            // Only style B uses a span lookup, letting some cells span more than one column.
            manager.setSpanSizeLookup(new GridSpanLookup(this));
            adapter = new CheckInListAdapterB(context);
        } else {
            adapter = new CheckInListAdapter(context);
        }
        // Runs after titleText and the adapter exist, so the guard in onItemSelected passes and
        // the adapter has data before it is attached.
        onItemSelected(checkinInfo);
        SpinAnimatorHost listAdapter = adapter;
        if (listAdapter instanceof CheckInListAdapterB) {
            recyclerView.setAdapter((CheckInListAdapterB) listAdapter);
        } else {
            recyclerView.setAdapter((CheckInListAdapter) listAdapter);
        }
        // Starts the first pulse one second after creation.
        pulseHandler.sendEmptyMessageDelayed(1, 1000L);
    }

    @Override
    public void onStart() {
        cancelCountdown();
        SpinAnimatorHost listAdapter = adapter;
        if (listAdapter != null) {
            ObjectAnimator spinAnimator = listAdapter.getSpinAnimator();
            if (spinAnimator != null) {
                spinAnimator.cancel();
            }
            ObjectAnimator secondSpinAnimator = adapter.getSecondSpinAnimator();
            if (secondSpinAnimator != null) {
                secondSpinAnimator.cancel();
            }
            ObjectAnimator thirdSpinAnimator = adapter.getThirdSpinAnimator();
            if (thirdSpinAnimator != null) {
                thirdSpinAnimator.cancel();
            }
        }
        TextView button = this.checkInButton;
        if (button != null) {
            button.animate().cancel();
        }
        // Drops pending pulse messages so no new pulse is queued from the handler.
        pulseHandler.removeCallbacksAndMessages(null);
    }

    public void setListener2(DialogResultCallback callback) {
        resultCallback = callback;
    }

    /**
     * Clearing the listener before cancel keeps late ticks from reaching the callback; does
     * nothing when no timer exists.
     */
    public final void cancelCountdown() {
        CountdownTimer timer = this.countdownTimer;
        if (timer != null) {
            timer.listener = null;
            timer.cancel();
            this.countdownTimer = null;
        }
    }
}
