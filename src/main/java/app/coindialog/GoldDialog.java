/*
 * Dialog pinned to the bottom of the screen that shows an ItemSummary's name, avatar, price,
 * balance text and video, lets the user choose a gold amount with CoinAmountPicker, and can run a
 * countdown that ticks once per second. When the content view is created it binds the views,
 * renders the summary once with the confirm button disabled, and sends a ProfileRequest whose
 * RefreshListener receives the response. refresh picks countdown or normal mode from info.count
 * and configures the picker, timer and visibility to match. The timer handler decrements
 * info.duration in place and stops once the dialog is no longer showing or dismissal clears its
 * queue.
 */
package app.coindialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.browser.trusted.p_2;

import app.assets.ResourceHelper;
import app.data2.ItemSummary;
import util.strings.StringDecoder;
import app.dispatch.ChatHelper;
import app.format2.UiHelper;
import app.gold.GoldClickListener;
import app.gold.RefreshListener;
import app.http.request.ProfileRequest;
import app.stats3.ReportUtils;
import app.util8.DisplayUtils;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.twitter.sdk.android.core.internal.scribe.k_2;

import java.util.Locale;

import ui.room.VideoCardView;

public class GoldDialog extends LMDialogProxy implements BaseDialog.ContentListener {
    public Context context;
    public VideoCardView            detailPanel;
    public int                      currentMode = NORMAL_MODE;
    public LabelImageView           avatarView;
    public TextView                 nameView;
    public TextView                 priceView;
    public TextView                 balanceView;
    public TextView                 timerView;
    public TextView                 titleView;
    public TextView                 confirmView;
    public TextView                 bonusView;
    public View                     actionRow;
    public TextView                 hintView;
    public CoinAmountPicker         goldSelector;
    public ItemSummary              info;

    public GoldDialog(Context context, ItemSummary info) {
        super(context);
        this.context = context;
        this.info = info;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        // The layout is full width and 505 dp tall, and is pinned to the bottom of the screen by
        // the gravity below.
        builder.setLayout(R.layout.nnll, -1, DisplayUtils.dpToPx(505));
        builder.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        builder.contentListener = this;
        builder.dismissListener = new BaseDialog.DismissListener() {
            @Override
            public void onDismiss(BaseDialog dialog) {
                // Drops pending timer messages so the countdown stops once the dialog is
                // dismissed.
                timerHandler.removeCallbacksAndMessages(null);
            }
        };
        builder.setCancelable(true);
        return builder.build();
    }

    @Override
    public void onContentCreated(BaseDialog dialog, View contentView) {
        onContentViewCreated(dialog, contentView);
    }

    public void onContentViewCreated(BaseDialog dialog, View content) {
        goldSelector = content.findViewById(R.id.ccffjj);
        detailPanel = content.findViewById(R.id.ccffkk);
        titleView = content.findViewById(R.id.iimmee);
        nameView = content.findViewById(R.id.iiggbb);
        avatarView = content.findViewById(R.id.ddmmff);
        priceView = content.findViewById(R.id.iiggaa);
        balanceView = content.findViewById(R.id.iimmcc);
        bonusView = content.findViewById(R.id.iimmjj);
        timerView = content.findViewById(R.id.iimmff);
        confirmView = content.findViewById(R.id.aaaall);
        actionRow = content.findViewById(R.id.eellii);
        hintView = content.findViewById(R.id.iimmdd);
        String name = ReportUtils.getAppLabel(context);
        hintView.setText(ResourceHelper.getInstance().getFormattedString(R.string.kkhh, name));

        confirmView.setOnClickListener(new GoldClickListener(this));
        // Renders whatever info already holds; the confirm button stays disabled until refresh is
        // called with true.
        refresh(false);
        // Without info no request is sent, and refresh above has already returned early.
        if (info != null) {
            ProfileRequest request = new ProfileRequest(info.title, new RefreshListener(this));
            HttpManager.getInstance().send(request);
        }
    }

    public Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIMER:
                    // Messages that arrive after the dialog stops showing clear the queue, so the
                    // chain ends.
                    if (!isShowing()) {
                        timerHandler.removeCallbacksAndMessages(null);
                        return;
                    }
                    // Each tick lowers duration by one and queues the next tick a second later. A
                    // tick that brings it to 0 still queues one more, which then finds 0 and stops
                    // the chain.
                    if (info != null && info.duration != 0) {
                        info.duration--;
                        timerView.setText(formatTime(info.duration));
                        timerHandler.sendEmptyMessageDelayed(MSG_TIMER, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Splits seconds into days, hours, minutes and seconds by successive division and remainder;
     * 90061 gives 1 day, 1 hour, 1 minute and 1 second. The day part is appended only when it is
     * positive, and hours, minutes and seconds each go through the same format pattern with
     * separators between them.
     */
    public final String formatTime(long seconds) {
        long day = seconds / (24 * 3600);
        seconds = seconds % (24 * 3600);
        long hour = seconds / 3600;
        seconds = seconds % 3600;
        long minute = seconds / 60;
        seconds = seconds % 60;
        long second = seconds;

        String pattern = StringDecoder.decode("", "");
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            ChatHelper.appendLongAndDecoded(sb, day, "", "");
        }
        sb.append(String.format(Locale.US, pattern, hour));
        sb.append(StringDecoder.decode("", "") + String.format(Locale.US, pattern, minute));
        sb.append(StringDecoder.decode("", "") + String.format(Locale.US, pattern, second));
        return sb.toString();
    }

    public final void refresh(boolean canConfirm) {
        // Returns without touching any view if info or either action object is missing, so the
        // views keep their layout defaults.
        if (info == null) return;
        k_2 third = info.secondaryAction;
        if (third == null) return;
        k_2 secondAction = info.primaryAction;
        if (secondAction == null) return;
        String gold = secondAction.b;
        String password = third.b;
        UiHelper.appendToView(new StringBuilder().append(StringDecoder.decode("", "")), info.summary,
                nameView);
        titleView.setText(ResourceHelper.getInstance()
                .getFormattedString(R.string.ddmmyy, password, ReportUtils.getAppLabel(context)));
        avatarView.loadWithCallback(info.primaryAction.a, R.drawable.aawwnn, null);
        priceView.setText(gold);
        int MAX_LEN = 12;
        String SHOW = "";
        // Strings of 12 or more characters are cut to their first 12 and given a suffix; a
        // 12-character value also takes this branch, while an 11-character value is shown whole.
        if (password.length() >= MAX_LEN) {
            SHOW = password.substring(0, MAX_LEN);
            SHOW = ChatHelper.appendStringsAndSuffix(new StringBuilder(), SHOW, "", "");
        } else {
            SHOW = password;
        }
        String show = ResourceHelper.getInstance().getFormattedString(R.string.kkff, SHOW, info.coverUrl);
        if (!TextUtils.isEmpty(info.coverUrl)) {
            SpannableStringBuilder spannable = new SpannableStringBuilder(show);
            // The coverUrl text is colored at its first occurrence in the formatted message, and
            // the span covers exactly its length.
            int start = spannable.toString().indexOf(info.coverUrl);
            int end = start + info.coverUrl.length();
            spannable.setSpan(new ForegroundColorSpan(0xFF9D1DFF), start, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            balanceView.setText(spannable);
        } else {
            balanceView.setText(show);
        }
        // count 1 selects countdown mode, where the picker's lower bound and starting value come
        // from info.rank and info.timestamp. Any other count resets both to 100 and hides the
        // bonus, timer and action row.
        if (info.count == 1) {
            if (info.duration > 0) {
                // The first tick is queued at once, so the handler decrements duration on its
                // first run instead of after one second, and then overwrites the text set just
                // below.
                timerHandler.sendEmptyMessage(MSG_TIMER);
                timerView.setText(formatTime(info.duration));
            }
            goldSelector.setMinCoin(info.rank);
            p_2.d(R.string.ddvvss, confirmView);
            goldSelector.setCurrentGold(info.timestamp);
            currentMode = GET_GOLD_COUNTDOWN_MODE;
        } else {
            p_2.d(R.string.ddvvtt, confirmView);
            goldSelector.setMinCoin(100);
            goldSelector.setCurrentGold(100);
            bonusView.setVisibility(View.GONE);
            timerView.setVisibility(View.GONE);
            actionRow.setVisibility(View.GONE);
            currentMode = NORMAL_MODE;
        }
        // A disabled confirm button is drawn at 60% opacity and ignores clicks.
        if (canConfirm) {
            confirmView.setAlpha(1f);
            confirmView.setClickable(true);
        } else {
            confirmView.setAlpha(0.6f);
            confirmView.setClickable(false);
        }
        detailPanel.loadVideo(info.subtitle, info.author);
    }

    /**
     * currentMode records which branch refresh took last.
     */
    private static final int  NORMAL_MODE              = 2;
    private static final int  GET_GOLD_COUNTDOWN_MODE  = 1;
    /**
     * Message code used for timer ticks; the handler ignores any other what value.
     */
    private static final int  MSG_TIMER                = 1048848;
}
