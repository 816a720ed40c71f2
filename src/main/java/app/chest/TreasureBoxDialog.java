/*
 * Shows one opened chest reward in a dialog and reports the user's choice back to the queueing
 * controller. onCreate2 binds the layout views and wires the confirm, cancel and close buttons to
 * onClick. Confirm either claims a type 1 reward through a GiftMessageRequest or calls the action
 * listener, and records the choice with ChatUtils.saveFormData in both cases; every button ends by
 * dismissing. onDismiss hands control back to the TreasureBoxController reached through the
 * listener: it releases the gate, marks the controller idle and running, schedules its next
 * processNext, and tells its BonusListener whether more chests remain.
 */
package app.chest;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.text.TextCodec;
import app.util2.ChatUtils;
import app.gift3.GiftMessageRequest;
import app.marquee2.EmptyResultCallback;
import app.tips.TipHelper;
import widget.AvatarView2;
import app.widget5.CoverImageView;
import widget.IconView;
import live.room.GameItem;
import app.report4.DialogRequest;

import java.util.Queue;

public class TreasureBoxDialog extends LMDialogProxy implements DialogInterface.OnDismissListener, View.OnClickListener {
    public IconView closeButton;
    public FrameLayout contentContainer;
    public AvatarView2 imageView;
    public LMTextView titleText;
    public LinearLayout bottomLayout;
    public CoverImageView progressView;
    public LMTextView descText;
    public LMTextView subtitleText;
    public LinearLayout actionLayout;
    public LMTextView tipText;
    public LMTextView confirmButton;
    public LMTextView cancelButton;
    public AvatarView2 avatarView;
    public IconView rewardView;
    /**
     * Chooses the first source value passed to saveFormData: 1 when true, otherwise 2.
     */
    public boolean fromFeed = false;
    /**
     * With this left null, confirm claims and records nothing and only dismisses.
     */
    public ChestOpenRequest.ChestOpenResult bonusInfo;
    public GameItem userInfo;
    public ActionListener listener;
    public TreasureBoxController.FinishCallback callback;

    public interface ActionListener {
        void onAction();
    }

    public TreasureBoxDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        final BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.mask = TextCodec.decode("", "");
        builder.setContentLayout(R.layout.wwdd);
        builder.styleRes = R.style.aaddvv;
        return builder.build();
    }

    @Override
    public void onCreate2() {
        closeButton = (IconView) findViewById2(R.id.hhttnn);
        contentContainer = (FrameLayout) findViewById2(R.id.hhttww);
        imageView = (AvatarView2) findViewById2(R.id.hhttvv);
        titleText = (LMTextView) findViewById2(R.id.hhttmm);
        bottomLayout = (LinearLayout) findViewById2(R.id.hhtttt);
        progressView = (CoverImageView) findViewById2(R.id.hhttss);
        descText = (LMTextView) findViewById2(R.id.hhttrr);
        subtitleText = (LMTextView) findViewById2(R.id.hhttpp);
        actionLayout = (LinearLayout) findViewById2(R.id.hhttzz);
        tipText = (LMTextView) findViewById2(R.id.hhttoo);
        confirmButton = (LMTextView) findViewById2(R.id.hhttyy);
        cancelButton = (LMTextView) findViewById2(R.id.hhttxx);
        avatarView = (AvatarView2) findViewById2(R.id.hhuuaa);
        rewardView = (IconView) findViewById2(R.id.hhuubb);

        // Only these three views get click handling; the other bound views are display only.
        this.closeButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.hhttyy) {
            // With no reward set, confirm skips both branches and just dismisses.
            final ChestOpenRequest.ChestOpenResult reward = this.bonusInfo;
            if (reward != null) {
                // Any type other than 1 goes to the action listener instead of being claimed here.
                if (reward.type != 1) {
                    if (this.listener != null) {
                        this.listener.onAction();
                    }
                    // Reads userInfo.gameKey, so userInfo must be set whenever a reward is
                    // present.
                    ChatUtils.saveFormData(this.userInfo.gameKey, this.fromFeed ? 1 : 2, this.bonusInfo.title, 0, 7, 4, 2);
                }
                else {
                    if (this.listener != null) {
                        // type 1 rewards are claimed through a request
                        final String rewardId = reward.title;
                        final int count = reward.amount;
                        // The claim path needs the controller behind the listener, so the listener
                        // must be a ChestDismissListener here or the cast throws.
                        final ChestDismissListener handler = (ChestDismissListener) this.listener;
                        // No claim is sent when the reward has an empty id or the controller has
                        // no user; the choice is still recorded below.
                        if (!TextUtils.isEmpty(rewardId) && handler.panel.userInfo != null) {
                            // In restricted mode a tip is shown instead of sending the claim.
                            if (CommonsSDK.isRestricted()) {
                                TipHelper.show(handler.panel.activity, TextCodec.decode("", ""));
                            }
                            else {
                                // The amount is sent as a decimal string, so 5 becomes "5". The
                                // result goes to an EmptyResultCallback.
                                final GiftMessageRequest request = new GiftMessageRequest(1, rewardId, handler.panel.userInfo.appId, TextCodec.decode("", ""),
                                        TextCodec.decode("", ""), String.valueOf(count), handler.panel.userInfo.gameKey, null,
                                        new EmptyResultCallback(handler), "", "", false);
                                HttpManager.getInstance().send(request);
                                // The controller's dialog is dismissed right after sending,
                                // without waiting for the request's result.
                                final LMDialogProxy dialog = handler.panel.dialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    }
                    ChatUtils.saveFormData(this.userInfo.gameKey, this.fromFeed ? 1 : 2, this.bonusInfo.title, 0, 7, 4, 2);
                }
            }
            // Every confirm path ends here, so the dismissal handling runs after a claim too.
            this.dismiss();
        }
        else if (id == R.id.hhttxx) {
            if (this.listener != null) {
                this.listener.onAction();
            }
            this.dismiss();
        }
        else if (id == R.id.hhttnn) {
            // Close dismisses without calling the action listener, unlike cancel.
            this.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Without a listener nothing reaches the controller, so its gate stays held and its
        // current entry stays marked as showing.
        if (this.listener != null) {
            final ChestDismissListener handler = (ChestDismissListener) this.listener;
            final TreasureBoxController controller = handler.panel;
            final DialogRequest gate = controller.gate;
            if (gate != null) {
                // Releasing first lets the next processNext acquire the gate.
                gate.release(controller);
            }
            handler.panel.dialog = null;
            // setRunning(true) sends message 1000 at once and another follows after 1500 ms.
            // Because status is reset only after this call, the delayed message covers the case
            // where the immediate one is handled before the reset.
            handler.panel.setRunning(true);
            handler.panel.current.status = -1;
            final Handler taskHandler = handler.panel.handler;
            if (taskHandler != null) {
                taskHandler.sendEmptyMessageDelayed(1000, 1500L);
            }
            TextCodec.decode("", "");
            TextCodec.decode("", "");
            final Queue<TreasureBoxController.chestType> queue = handler.panel.queue;
            // hasMore is false only for a queue that exists and is empty; a null queue reports
            // true.
            if (queue != null && queue.isEmpty()) {
                handler.panel.listener.onBonusDismiss(handler.panel.current.getBean(), false);
            }
            else {
                handler.panel.listener.onBonusDismiss(handler.panel.current.getBean(), true);
            }
        }
    }

}
