/*
 * Shows a gift set dialog that loads its items over HTTP. Meanwhile a progress bar covers the
 * horizontal list. The request starts in onRestoreState, and its response comes back through a
 * CallbackDispatcher bound to this dialog. While the countdown runs, each tick sends a TimeHolder
 * payload to every unselected row, so only their timer text changes. On finish, the callback's
 * products are reset and the dialog closes. The send button either asks the callback to open a
 * recharge screen or sends one product for each unselected item, and then closes. onEnter stops
 * the timer and clears the main-thread handler so no late tick or post reaches the dialog.
 */
package com.valnelor.video.chat.gift_v2.giftset;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import app.comment.GradientTextView;

import app.util2.CountdownTimer;
import app.util2.BaseCountdownTimer;

import app.chat.send.ErrorHandler;
import app.chat.send.GiftSetDialogCallback;

import app.download2.CallbackDispatcher;

import app.gift3.PlaybackNotifier;

import app.core2.LocaleProvider;

import java.util.List;
import java.util.Locale;

import app.chat.model.Product;

import app.gift5.CountdownPoller;
import app.gift5.GiftSetRequest;
import app.gift5.TimeHolder;

import app.widget5.LabelImageView;

import app.assets.ResourceHelper;

import app.util8.ToastCompat;

import app.format.TextHelper;

import util.strings.StringDecoder;

public class SendGiftSetDialog extends LMDialogFragmentProxy implements View.OnClickListener, CountdownTimer.TickListener {
    /**
     * Keys for the two extras that onRestoreState reads into firstArg and secondArg. These become
     * the GiftSetRequest arguments.
     */
    public static final String FIRST_ARG_KEY = StringDecoder.decode("", "");
    public static final String SECOND_ARG_KEY = StringDecoder.decode("", "");
    public static final String TAG;
    public LabelImageView closeButton;
    public GiftSetCallback callback;
    public LabelImageView titleIcon;
    /**
     * The timer that drives onTick and onFinish. onEnter cancels it and drops it.
     */
    public CountdownTimer request;
    public FrameLayout sendButton;
    public Group contentGroup;
    public ProgressBar progressBar;
    /**
     * The total compared against the current user's balance in onClick.
     */
    public int giftCount;
    public LMAppCompatTextView titleText;
    public RecyclerView giftSetList;
    public SendGiftSetAdapter adapter;
    public List<GiftSetItemBean> gifts;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // the same handler under the name the dispatchers post to (app.download2.CallbackDispatcher)
    public final Handler handler = mainHandler;
    public String firstArg;
    public String secondArg;

    static {
        StringDecoder.decode("", "");
        TAG = "SendGiftSetDialog";
    }

    /**
     * Compares the device language code first with three Locale constants, then with decoded
     * codes, and returns the matching decoded title. A language with no match gets a blank title.
     */
    public String getTitleForLocale() {
        String language = LocaleProvider.getLocale().getLanguage();
        if (language.equals(Locale.ENGLISH.getLanguage())) {
            return StringDecoder.decode("", "");
        } else if (language.equals(Locale.JAPAN.getLanguage())) {
            return StringDecoder.decode("", "");
        } else if (language.equals(Locale.CHINESE.getLanguage())) {
            return StringDecoder.decode("", "");
        } else if (language.equals(StringDecoder.decode("", ""))) {
            return StringDecoder.decode("", "");
        } else if (language.equals(StringDecoder.decode("", ""))) {
            return StringDecoder.decode("", "");
        } else if (language.equals(StringDecoder.decode("", ""))) {
            return StringDecoder.decode("", "");
        } else if (language.equals(StringDecoder.decode("", ""))) {
            return StringDecoder.decode("", "");
        } else if (language.equals(StringDecoder.decode("", ""))) {
            return StringDecoder.decode("", "");
        }
        return "";
    }

    public final void setLoading(boolean isLoading){
        // The two flags are opposite, so exactly one of the progress bar or the content group is
        // visible.
        this.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        this.contentGroup.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        // The dialog is built as non-cancelable. It closes only through the close button, the send
        // button or onFinish.
        builder.setLayout(R.layout.vvll);
        builder.setCancelable(false);
        return builder.build();
    }

    // Converts the remaining time to seconds and refreshes every unselected item.
    @Override
    public void onTick(long millis) {
        // Integer division truncates: 9999 ms gives 9 s, which the adapter then shows with its
        // below-ten prefix.
        long seconds = millis / 1000;
        // The index i into gifts goes straight to notifyItemChanged, so gifts must keep the same
        // order as the adapter's rows.
        for (int i = 0; i < this.gifts.size(); i++) {
            // Selected rows are skipped because their countdown label is hidden.
            if (!this.gifts.get(i).selected) {
                TimeHolder timeHolder = new TimeHolder();
                timeHolder.value = seconds;
                this.adapter.notifyItemChanged(i, timeHolder);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.closeButton) {
            dismiss();
        } else if (view == this.sendButton) {
            // The balance must cover the count: a count of 500 against a balance of 300 goes to
            // recharge, while an equal balance passes.
            if (this.giftCount > UserManager.INSTANCE.getCurrentUser().balance) {
                if (this.callback != null) {
                    ErrorHandler handler = ((GiftSetDialogCallback) this.callback).item.outer;
                    handler.showRecharge((short) 2, 101, null);
                }
            } else {
                // Each unselected item is sent on its own. Without a session a toast is shown for
                // each one. An item whose itemUrl finds no product is skipped quietly.
                for (GiftSetItemBean next : this.gifts) {
                    if (!next.selected) {
                        GiftSetCallback giftSetCallback = this.callback;
                        if (giftSetCallback != null) {
                            GiftSetDialogCallback dialogCallback = (GiftSetDialogCallback) giftSetCallback;
                            ErrorHandler handler = dialogCallback.item.outer;
                            if (handler.sessionInfo == null) {
                                TextHelper.showToast(R.string.ddzzww, handler.context, 0);
                            } else {
                                Product product = handler.findProduct(next.itemUrl);
                                if (product != null) {
                                    dialogCallback.item.outer.sendProduct(product);
                                }
                            }
                        }
                    }
                }
            }
            // Runs after either branch, so the dialog closes even when the recharge path was
            // taken.
            dismiss();
        }
    }

    @Override
    public void onFinish() {
        // With no callback set, nothing happens here and the dialog stays open.
        if (this.callback != null) {
            GiftSetDialogCallback dialogCallback = (GiftSetDialogCallback) this.callback;

            ErrorHandler handler = dialogCallback.item.outer;
            PlaybackNotifier.Player player = handler.player;
            if (player != null) {
                // Products are looked up by the player's cover URL. Each one gets a duration of
                // zero and its flag cleared, then the poller runs its tasks once.
                List<Product> products = handler.getProducts(player.getCoverUrl());
                if (!(products == null || products.isEmpty())) {
                    for (Product next : products) {
                        dialogCallback.item.outer.pendingProducts.clear();
                        next.setDuration(0L);
                        next.flagged = false;
                    }
                    CountdownPoller.PollerHolder.instance.runTasks();
                }
            }
            ToastCompat.showToast(this.context, ResourceHelper.getInstance().getString(R.string.cchhaa), 0);
            dismiss();
        }
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        ((DialogHolder) this.getDialogHelper()).setSize(-1, -2);
        Bundle extra = getExtras();
        if (extra != null) {
            this.firstArg = extra.getString(FIRST_ARG_KEY);
            this.secondArg = extra.getString(SECOND_ARG_KEY);
        }
        this.closeButton = (LabelImageView) this.findViewById4(R.id.ddkkaa);
        this.titleIcon = (LabelImageView) this.findViewById4(R.id.iv_dialog_title);
        GradientTextView gradientTextView = (GradientTextView) this.findViewById4(R.id.tv_color_text);
        this.giftSetList = (RecyclerView) this.findViewById4(R.id.rv_send_gift_set);
        this.sendButton = (FrameLayout) this.findViewById4(R.id.fl_send_gift_set_btn);
        this.titleText = (LMAppCompatTextView) this.findViewById4(R.id.iiwwss);

        this.progressBar = (ProgressBar) this.findViewById4(R.id.ggllff);
        this.contentGroup = (Group) this.findViewById4(R.id.aappuu);
        this.closeButton.setOnClickListener(this);
        this.sendButton.setOnClickListener(this);
        // Orientation 0 is horizontal, not reversed.
        this.giftSetList.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
        this.adapter = new SendGiftSetAdapter(this.context);
        this.giftSetList.setAdapter(this.adapter);
        // The content stays hidden behind the progress bar until the request's result is handled.
        this.setLoading(true);
        GiftSetRequest giftSetRequest = new GiftSetRequest(this.firstArg, this.secondArg, new CallbackDispatcher(this,9));
        HttpManager.getInstance().send(giftSetRequest);
    }

    @Override
    public void onEnter() {
        // Clearing the listener as well as cancelling means that a tick already queued cannot call
        // back into this dialog.
        BaseCountdownTimer timer = this.request;
        if (timer != null) {
            timer.cancel();
            this.request.listener = null;
            this.request = null;
        }
        // A null token removes every pending message and callback. Because handler and mainHandler
        // are the same object, posts made under either name are cleared.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The interface has no methods. onClick and onFinish cast it to GiftSetDialogCallback, so any
     * other implementation fails with a ClassCastException there.
     */
    public interface GiftSetCallback {
    }
}
