/*
 * Shows a bottom-anchored, cancelable dialog that loads coffer information and lets the user act
 * on it or read its rules. onRestoreState binds the views, routes every clickable view to onClick,
 * creates a TreasuryViewModel and fires an info request whose response arrives through
 * infoLiveData. The action button can later fire a claim request, answered through actionLiveData.
 * onClick swaps between the normal content and a rules layout by toggling three Groups, and uses
 * coffer.status and isClaimed to choose which group comes back. onEnter releases the countdown
 * timer and the callback.
 */
package com.valnelor.video.chat.presenter.treasury;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import app.net3.ApiManager;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.presenter.treasury.viewmodel.TreasuryViewModel;

import app.util2.CountdownTimer;

import app.live.room.LiveRoomFragment3;

import app.widget5.LabelImageView;

import app.legion.TaggedObserver;
import app.dispatch3.ObserverDispatcher;

import treasuryapi.ClaimBoxRequest;
import treasurehttp.TreasuryInfoRequest;

import util.strings.StringDecoder;

public class TreasuryViewDialog extends LMDialogFragmentProxy implements View.OnClickListener {
    public interface DialogCallback {
    }

    /**
     * Extras key read in onRestoreState; when the extras or the key are absent, fromLive stays
     * false.
     */
    public static final String ARG_FROM_LIVE = StringDecoder.decode("", "");

    public static final String TAG;

    static {
        TAG = "TreasuryViewDialog";
    }

    public boolean fromLive;

    /** 宝箱图片 */
    public LabelImageView boxImage;

    /** 用户头像 */
    public LabelImageView avatarImage;

    public LMTextView rewardDescText;

    /** 触发按钮 */
    public LMTextView actionButton;

    /** 计时器 */
    public LMTextView countdownText;

    public CountdownTimer timerTask;

    /** 金币数 */
    public LMTextView coinCountText;

    /** 当前进度值 */
    public LMTextView progressText;

    /** 规则 */
    public LMTextView ruleButton;

    public LMTextView progressValueText;

    public LMTextView progressTitleText;

    public LMTextView bottomHintText;

    /**
     * Combined with coffer.status == 2 in onClick, this decides whether returning from the rules
     * shows vipBonusGroup or rewardGroup.
     */
    public boolean isClaimed;

    /** treasure box */
    public PrivateCofferInfoBean coffer;

    /**
     * When set, it must be a LiveRoomFragment3.LiveRoomVideoListener, because onClick casts it to
     * that type before forwarding code 801.
     */
    public DialogCallback callback;

    public Group normalGroup;

    public Group rewardGroup;

    public Group vipBonusGroup;

    public View loadingView;

    public LabelImageView closeButton;

    public ConstraintLayout ruleLayout;

    public ConstraintLayout rulePanel;

    public LabelImageView ruleBackButton;

    /**
     * Created in onRestoreState; its infoLiveData and actionLiveData are the targets of the info
     * and claim requests.
     */
    public TreasuryViewModel viewModel;

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.setLayout(R.layout.wwpp);
        builder.gravity = Gravity.BOTTOM;
        builder.title = StringDecoder.decode("", "");
        builder.setCancelable(true);
        return builder.build();
    }

    @Override
    public void onClick(View v) {
        if (v == actionButton) {
            // The button's tag, not its visible text, selects the action. An untagged button does
            // nothing, and a tag matching neither branch is ignored.
            String text = (String) actionButton.getTag();
            if (text == null) {
                return;
            }

            if (text.equals(StringDecoder.decode("", ""))) {
                // Without a callback the tap is ignored and the dialog stays open. With one, code
                // 801 goes to the listener's owner and then the dialog is dismissed.
                if (callback != null) {
                    LiveRoomFragment3.LiveRoomVideoListener roomVideoListener = (LiveRoomFragment3.LiveRoomVideoListener) callback;
                    roomVideoListener.owner.onCodeMessage(801, null);
                    dismiss();
                }
            } else if (text.equals(StringDecoder.decode("", ""))) {
                if (this.viewModel != null) {
                    // Shows loadingView, then sends a ClaimBoxRequest whose response is delivered
                    // to actionLiveData, which is observed with tag 12 in onRestoreState.
                    loadingView.setVisibility(View.VISIBLE);
                    ApiManager.BaseRequest request = new ClaimBoxRequest();
                    request.liveData = this.viewModel.actionLiveData;
                    HttpManager.getInstance().execute(request);
                }
            }
        } else if (v == ruleButton) {
            // Hides all three content groups so only ruleLayout is visible; the ruleBackButton
            // branch reverses this.
            normalGroup.setVisibility(View.GONE);
            rewardGroup.setVisibility(View.GONE);
            vipBonusGroup.setVisibility(View.GONE);
            ruleLayout.setVisibility(View.VISIBLE);
        } else if (v == closeButton) {
            // Hides only rulePanel; ruleLayout and the three groups keep their current visibility.
            rulePanel.setVisibility(View.GONE);
        } else if (v == ruleBackButton) {
            ruleLayout.setVisibility(View.GONE);
            normalGroup.setVisibility(View.VISIBLE);
            // Example: a coffer with status 2, or isClaimed true, restores vipBonusGroup; a null
            // coffer with isClaimed false restores rewardGroup.
            if ((coffer != null && coffer.status == 2) || isClaimed) {
                vipBonusGroup.setVisibility(View.VISIBLE);
            } else {
                rewardGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        ((DialogHolder) this.getDialogHelper()).setSize(-1, -2);
        Bundle bundle = getExtras();
        if (bundle != null) {
            this.fromLive = bundle.getBoolean(ARG_FROM_LIVE, false);
        }

        avatarImage = (LabelImageView) findViewById4(R.id.iv_treasury_avatar);
        boxImage = (LabelImageView) findViewById4(R.id.iv_treasury_img);
        LMTextView titleText = (LMTextView) findViewById4(R.id.tv_treasury_title);
        actionButton = (LMTextView) findViewById4(R.id.tv_treasury_btn);
        countdownText = (LMTextView) findViewById4(R.id.tv_treasury_countdown);
        loadingView = findViewById4(R.id.ggllvv);
        normalGroup = (Group) findViewById4(R.id.hhjjjj);
        rewardGroup = (Group) findViewById4(R.id.cciiff);
        vipBonusGroup = (Group) findViewById4(R.id.cchhdd);
        coinCountText = (LMTextView) findViewById4(R.id.tv_coin_count);
        progressText = (LMTextView) findViewById4(R.id.tv_current_progress);
        ruleButton = (LMTextView) findViewById4(R.id.tv_rule);
        rewardDescText = (LMTextView) findViewById4(R.id.iijjqq);
        progressTitleText = (LMTextView) findViewById4(R.id.iiggxx);
        progressValueText = (LMTextView) findViewById4(R.id.iiggyy);
        bottomHintText = (LMTextView) findViewById4(R.id.iiqqoo);
        closeButton = (LabelImageView) findViewById4(R.id.ddkkrr);
        rulePanel = (ConstraintLayout) findViewById4(R.id.aajjff);
        ruleBackButton = (LabelImageView) findViewById4(R.id.iv_rule_back);
        ruleLayout = (ConstraintLayout) findViewById4(R.id.aakkcc);

        actionButton.setOnClickListener(this);
        ruleButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        ruleBackButton.setOnClickListener(this);
        // rulePanel gets this listener too, which makes it clickable so taps on it are consumed;
        // onClick has no branch for it, so those taps do nothing.
        rulePanel.setOnClickListener(this);

        // Loads the avatar from the current user's note field, passing a drawable resource as the
        // second argument.
        avatarImage.displayImage(UserManager.instance.getCurrentUser().note,
                R.drawable.aawwnn, null);

        // NewInstanceFactory builds a fresh TreasuryViewModel on every call instead of retrieving
        // one from a ViewModelStore, so its data lives only as long as this dialog keeps the
        // reference.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        this.viewModel = factory.create(TreasuryViewModel.class);
        // Both observers are bound to the fragment's view lifecycle, so deliveries stop once that
        // view is destroyed. They carry different integers: 11 for info responses, 12 for action
        // responses.
        viewModel.infoLiveData.observe(fragment.getViewLifecycleOwner(), new TaggedObserver(this, 11));
        viewModel.actionLiveData.observe(fragment.getViewLifecycleOwner(), new ObserverDispatcher(this, 12));
        // Sent after both observers are attached; its response lands in infoLiveData.
        ApiManager.BaseRequest request = new TreasuryInfoRequest();
        request.liveData = this.viewModel.infoLiveData;
        HttpManager.getInstance().execute(request);
    }

    @Override
    public void onEnter() {
        // Cancels the timer and clears its listener before dropping the reference. Clearing
        // callback afterwards turns the 801 branch of onClick into a no-op.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask.listener = null;
            timerTask = null;
        }
        callback = null;
    }
}
