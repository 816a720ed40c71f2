/*
 * Shows the room PK matching panel and mirrors the state held by a shared FollowController.
 * onCreate2 binds views, resets a leftover state 2 to 0, registers the dialog as a controller
 * callback and draws the current state. Later changes arrive through onStateChanged, which redraws
 * via setState. setState chooses which panels are visible for states 0, 1 and 2, and in state 1
 * subscribes stateListener to the controller's count updates. onClick forwards taps to the
 * controller, and onStart unregisters both the count listener and the callback.
 */
package app.pet.listener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.net3.UserManager;
import app.util2.Analytics;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.game.pk.rendabex.data.RendaBexUserData;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import dialog.ActionClickListener;
import dialog.DismissClickListener;

import game.pk.request.FollowController;

import java.util.Iterator;

/**
 * 匹配房间PK
 */
public class RendaBexMatchDialog extends LMDialogProxy
        implements View.OnClickListener,
        FollowController.ManagerCallback {

    public Context context;
    public LabelImageView avatar;

    public BitmapSafeImageView actionView;
    public TextView statusText;

    public ViewGroup waitingPanel;

    public LabelImageView secondAvatar;
    public CardView card;

    public LabelImageView opponentAvatar;
    public TextView inviteView;
    public LoadingImageView iconView;


    public ViewGroup panelIdle;
    public ViewGroup panelReady;

    public ViewGroup panelBusy;
    public ViewGroup panelMatched;

    public LoadingImageView inviteIcon;
    public ViewGroup followButton;
    public LabelImageView opponentSlot;

    public LMTextView countText;

    /**
     * Room passed to startMatch and startInvite when the user taps the match or invite views.
     */
    public String roomId;
    public FollowController pkManager;

    public RendaBexMatchDialog(@NonNull Context context, String roomId, FollowController manager) {
        super(context);
        this.context = context;
        this.roomId = roomId;
        this.pkManager = manager;
    }

    /**
     * Controller callback; it only redraws, so the visible panels follow whatever state the
     * controller reports.
     */
    @Override
    public void onStateChanged(int state) {
        setState(state);
    }

    @Override
    public BaseDialog createDialog(Context context) {

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setContentView(R.layout.bbvvpp, -1, -2);

        return new BaseDialog.DialogParams(builder, 2)
                .build();
    }

    @Override
    public void onCreate2() {

        panelIdle = (ViewGroup) findViewById2(R.id.ggffzz);
        panelReady = (ViewGroup) findViewById2(R.id.hhvvff);
        avatar = (LabelImageView) findViewById2(R.id.gghhdd);
        card = (CardView) findViewById2(R.id.hhvvgg);
        secondAvatar = (LabelImageView) findViewById2(R.id.ggffqq);
        actionView = (BitmapSafeImageView) findViewById2(R.id.ggffmm);
        statusText = (TextView) findViewById2(R.id.gghhhh);

        // The close and action views get listeners built around this dialog rather than this
        // dialog's onClick.
        View closeView = findViewById2(R.id.ggggaa);
        closeView.setOnClickListener(new ActionClickListener(this));
        actionView.setOnClickListener(new DismissClickListener(this));


        iconView = (LoadingImageView) findViewById2(R.id.ggmmxx);

        opponentAvatar = (LabelImageView) findViewById2(R.id.gghhcc);

        opponentAvatar.loadImage(UserManager.instance.getUser().nickname, R.drawable.eeggcc, null);
        VcallUtils.setColor("","",opponentAvatar,1);
        VcallUtils.setColor("","",avatar,1);
        iconView.setOnClickListener(this);
        avatar.setOnClickListener(this);
        card.setOnClickListener(this);

        panelMatched = (ViewGroup) findViewById2(R.id.ggffpp);
        panelBusy = (ViewGroup) findViewById2(R.id.aazzkk);
        inviteIcon = (LoadingImageView) findViewById2(R.id.ggffll);

        opponentSlot = (LabelImageView) findViewById2(R.id.hhvvdd);

        followButton = (ViewGroup) findViewById2(R.id.ppuu);
        countText = (LMTextView) findViewById2(R.id.ffaazz);

        inviteIcon.setOnClickListener(this);
        followButton.setOnClickListener(this);

        waitingPanel = (ViewGroup) findViewById2(R.id.aazzjj);

        inviteView = (TextView) findViewById2(R.id.hhvvii);


        // Invite entry points are shown only when the controller allows invites. refreshHeader
        // repeats this check at the end of onCreate2 and also sets statusText.
        if (pkManager.inviteEnabled) {
            inviteView.setVisibility(View.VISIBLE);
            inviteIcon.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.VISIBLE);
        } else {
            inviteView.setVisibility(View.GONE);
            inviteIcon.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
        }
        // inviteView gets this listener even when hidden; onClick re-checks inviteEnabled before
        // acting.
        inviteView.setOnClickListener(this);

        // A leftover state 2 is reset to 0 before the dialog registers, so this dialog is not yet
        // a callback when the reset happens. The explicit setState below then draws the resulting
        // state; a controller left at 2 therefore opens on the idle panels.
        if (pkManager.state == 2) {
            pkManager.setState(0);
        }

        pkManager.callbacks.add(this);

        setState(pkManager.state);

        refreshHeader();
    }

    @Override
    public void onStart() {
        // The loop stops at the first element equal to stateListener, so one onStart removes one
        // subscription. setState adds one each time it enters state 1.
        if (pkManager != null) {
            Iterator<FollowController.FollowCountListener> iterator = pkManager.countListeners.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().equals(stateListener)) {
                    iterator.remove();
                    break;
                }
            }
            // Unregisters the callback added in onCreate2, so the controller stops redrawing this
            // dialog's views.
            pkManager.removeCallback(this);
        }
    }

    @Override
    public void onClick(View v) {

        // The card and inviteView both start a match, and the event id tells them apart: 164101
        // for the card, 164104 for inviteView. Taps do nothing while invites are disabled.
        if (v == card || v == inviteView) {
            if (pkManager.inviteEnabled) {
                pkManager.startMatch(roomId);

                Analytics.trackEvent(v != inviteView ? 164101 : 164104);
            }
        } else {
            // The invite icon and the follow button both start an invite and share event 164103,
            // again only when invites are enabled.
            if (v == inviteIcon || v == followButton) {
                if (pkManager.inviteEnabled) {
                    pkManager.startInvite(roomId);

                    Analytics.trackEvent(164103);
                }
            } else {
                if (v == avatar || v == iconView) {
                    // With no selected user the tap opens the user picker; with one, it opens that
                    // user's card by accountId.
                    RendaBexUserData userData = pkManager.selectedUser;
                    if (userData == null) {
                        pkManager.showUserPicker(context);
                    } else {
                        if (pkManager != null && userData != null) {
                            pkManager.openUserCard(userData.accountId, true);
                        }
                    }


                }
            }
        }
    }

    /**
     * 刷新PK头像相关的图标
     */
    public void refreshHeader() {

        // The header avatar and iconView follow the selected user. A user shows their image and
        // iconView; no user hides iconView and sets a default drawable.
        RendaBexUserData userData = pkManager.selectedUser;
        if (userData != null) {
            avatar.loadImage(userData.userName, R.drawable.aawwnn, null);
            iconView.setVisibility(View.VISIBLE);
        } else {

            iconView.setVisibility(View.GONE);
            avatar.setImageResource(R.drawable.eeffmm);
        }

        // Same visibility rule as onCreate2, plus a status text that differs between the enabled
        // and disabled cases.
        if (pkManager.inviteEnabled) {
            inviteView.setVisibility(View.VISIBLE);
            inviteIcon.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.VISIBLE);
            statusText.setText(R.string.ffyytt);
        } else {
            inviteView.setVisibility(View.GONE);
            inviteIcon.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
            statusText.setText(R.string.hhyygg);
        }
    }

    /**
     * Subscribed in state 1 and removed in onStart; the start and change events format count the
     * same way.
     */
    public FollowController.FollowCountListener stateListener = new FollowController.FollowCountListener() {
        @Override
        public void onCountStarted(int count) {
            // Zero shows a fixed decoded text. Any other count shows a decoded prefix followed by
            // count / 1000 with integer division: 25000 gives 25, 1500 gives 1 and 999 gives 0.
            if (count == 0) {
                countText.setAppText(StringDecoder.decode("", ""));
            } else {

                if (count >= 10000) {

                    countText.setAppText(StringDecoder.decode("", "") + count / 1000);
                } else {
                    countText.setAppText(StringDecoder.decode("", "") + count / 1000);
                }
            }
        }

        @Override
        public void onCountChanged(int count) {


            // Same formatting as onCountStarted, applied on every later count change.
            if (count == 0) {
                countText.setAppText(StringDecoder.decode("", ""));
            } else {

                if (count >= 10000) {

                    countText.setAppText(StringDecoder.decode("", "") + count / 1000);
                } else {
                    countText.setAppText(StringDecoder.decode("", "") + count / 1000);
                }
            }

        }
    };

    /**
     * Panels map to states: 0 shows panelIdle and panelReady, 1 shows panelMatched and panelBusy,
     * and 2 shows panelMatched and waitingPanel. Any other value changes nothing.
     */
    public final void setState(int state) {
        if (state == 0) {

            panelIdle.setVisibility(View.VISIBLE);
            panelReady.setVisibility(View.VISIBLE);
            panelMatched.setVisibility(View.GONE);
            panelBusy.setVisibility(View.GONE);
            waitingPanel.setVisibility(View.GONE);

            // Moving to the idle state stops the controller's countdown; state 2 does the same.
            pkManager.stopCountdown();
        } else {

            if (state == 1) {
                panelIdle.setVisibility(View.GONE);
                panelReady.setVisibility(View.GONE);
                panelMatched.setVisibility(View.VISIBLE);
                panelBusy.setVisibility(View.VISIBLE);
                // secondAvatar shows the selected user, or a default drawable when none is
                // selected.
                RendaBexUserData userData = pkManager.selectedUser;
                if (userData != null) {
                    secondAvatar.loadImage(userData.userName, R.drawable.aawwnn, null);
                } else {

                    secondAvatar.setImageResource(R.drawable.eeffll);
                }
                waitingPanel.setVisibility(View.GONE);

                // The initial count is read from the controller, so the text is right before the
                // first listener event; the format matches stateListener.
                int count = pkManager.count;
                if (count == 0) {
                    countText.setAppText(StringDecoder.decode("", ""));
                } else {

                    if (count >= 10000) {

                        countText.setAppText(StringDecoder.decode("", "") + (count / 1000));
                    } else {
                        countText.setAppText(StringDecoder.decode("", "") + (count / 1000));
                    }
                }

                VcallUtils.setColor("","",opponentSlot,1);
                opponentSlot.loadImage(UserManager.instance.getUser().nickname, R.drawable.eeggcc, null);


                // Subscribes after drawing the initial value; each entry into state 1 adds the
                // listener again.
                pkManager.countListeners.add(stateListener);

            } else {
                //准备抢座的状态
                if (state == 2) {
                    panelIdle.setVisibility(View.GONE);
                    panelReady.setVisibility(View.GONE);
                    panelMatched.setVisibility(View.VISIBLE);
                    panelBusy.setVisibility(View.GONE);
                    waitingPanel.setVisibility(View.VISIBLE);

                    VcallUtils.setColor("","",opponentSlot,1);
                    opponentSlot.loadImage(UserManager.instance.getUser().nickname, R.drawable.eeggcc, null);
                    pkManager.stopCountdown();
                }

            }
        }
    }

}
