/*
 * Shows the outcome in a UserInfoResult for a game item. A code of 0 shows the free-result layout;
 * any other code shows a score row with the code. An optional notice link and rule link depend on
 * the result's nickname and message fields. The caller fills info, roomInfo, qualityLevel,
 * pendingQueue and callback before showDialog, because initView reads them. isHost compares the
 * logged-in user id with the item's appId. It picks the button labels and decides whether the
 * cancel tap clears the pending queue and calls the restart callback. reportAction records stages
 * 2, 3 and 4 through ChatUtils.saveFormData.
 */
package app.dialog4;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.dialog3.AvatarView;
import app.net3.UserManager;
import app.ui8.RestartCallback;
import app.ui8.WebDialog2;
import app.ui8.UserInfoResult;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import widget.IconView;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.game.GameBaseDialog;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import live.room.GameItem;

import popup.DialogQueue;

public class GameResultDialog extends GameBaseDialog implements View.OnClickListener, DialogInterface.OnShowListener {

    public Context context;
    public UserInfoResult info;
    public GameItem roomInfo;

    /**
     * Held as Object; only a DialogQueue gets cleared on cancel.
     */
    public Object pendingQueue;
    public RestartCallback callback;

    public AvatarView avatarView;
    public LMTextView nameText;
    public LMTextView freeText;
    public TextView noticeLink;
    public LMTextView detailLink;
    public TextView ruleLink;
    public LMTextView scoreText;
    public LMTextView confirmText;
    public LMTextView cancelText;
    public View scoreView;
    public View scoreHint;

    /**
     * Leaderboard data whose type maps to the quality value that reportAction sends.
     */
    public LeaderBoardInfo qualityLevel;

    public GameResultDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setLayout(R.layout.qqzz);
        builder.theme = R.style.jjdd;
        return builder.build();
    }

    @Override
    public void initView() {
        ((IconView) findView(R.id.wwyy)).setOnClickListener(this);
        avatarView = findView(R.id.ccoocc);
        nameText = findView(R.id.vvmm);
        scoreText = findView(R.id.ccggkk);
        scoreHint = findView(R.id.aappvv);
        scoreView = findView(R.id.ttww);
        freeText = findView(R.id.bbiigg);
        noticeLink = findView(R.id.eemmhh);
        noticeLink.setOnClickListener(this);
        detailLink = findView(R.id.eemmgg);
        // setFlags replaces all of the paint's flags with the underline flag, so antialiasing has
        // to be turned on again on the next line.
        detailLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        detailLink.getPaint().setAntiAlias(true);
        detailLink.setOnClickListener(this);
        ruleLink = findView(R.id.eemmff);
        ruleLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ruleLink.getPaint().setAntiAlias(true);
        ruleLink.setOnClickListener(this);
        confirmText = findView(R.id.hhxxrr);
        cancelText = findView(R.id.hhpppp);
        cancelText.setOnClickListener(this);

        if (info != null) {
            // Code 0 shows the free text and the rule link. Any other code hides them and shows
            // the score row, with the code appended to the string StringDecoder returns.
            if (info.code == 0) {
                freeText.setVisibility(View.VISIBLE);
                scoreView.setVisibility(View.GONE);
                scoreHint.setVisibility(View.GONE);
                ruleLink.setVisibility(View.VISIBLE);
            } else {
                freeText.setVisibility(View.GONE);
                scoreView.setVisibility(View.VISIBLE);
                scoreHint.setVisibility(View.VISIBLE);
                ruleLink.setVisibility(View.GONE);
                scoreText.setAppText(StringDecoder.decode("", "").concat(String.valueOf(info.code)));
            }
        }

        // An empty nickname hides the notice link but keeps its space (INVISIBLE). Otherwise its
        // text is formatted from info.avatar.
        if (TextUtils.isEmpty(info.nickname)) {
            noticeLink.setVisibility(View.INVISIBLE);
        } else {
            noticeLink.setText(String.format(ResourceHelper.getInstance().getString(R.string.aaffzz), info.avatar));
            noticeLink.setVisibility(View.VISIBLE);
        }
        // An empty message hides the rule link even when the code branch made it visible;
        // showRuleDialog also does nothing without a message.
        if (TextUtils.isEmpty(info.message)) {
            ruleLink.setVisibility(View.INVISIBLE);
        }

        if (roomInfo != null) {
            avatarView.setAvatar(roomInfo.sizeValue, R.drawable.aawwnn,
                    roomInfo.isOnline ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
            nameText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ggooqq, roomInfo.sizeText));
        }
        // The item owner and other users get different confirm and cancel labels.
        if (isHost()) {
            VcallUtils.setTextFromId(R.string.ggoooo, confirmText);
            VcallUtils.setTextFromId(R.string.ffoocc, cancelText);
        } else {
            VcallUtils.setTextFromId(R.string.ggoonn, confirmText);
            VcallUtils.setTextFromId(R.string.ggooss, cancelText);
        }
        // Stage 2 records that the result was shown.
        reportAction(2);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.wwyy) {
            this.dismiss();
        } else if (id == R.id.eemmgg) {
            showRuleDialog();
            reportAction(3);
        } else if (id == R.id.hhpppp) {
            // Only non-owners clear the queued dialogs and restart. Everyone reports stage 4 and
            // closes the dialog.
            if (!isHost()) {
                //清除等待中的弹窗
                if ((pendingQueue != null) && (pendingQueue instanceof DialogQueue)) {
                    ((DialogQueue) pendingQueue).queue.clear();
                }
                if (callback != null) {
                    callback.onRestart();
                }
            }
            reportAction(4);
            this.dismiss();
        } else if (id == R.id.eemmhh) {
            //打开链接
            if (context != null && info != null && !TextUtils.isEmpty(info.nickname)) {
                new WebDialog2(context, info.nickname, true).show();
            }
        } else if (id == R.id.eemmff) {
            //显示规则
            showRuleDialog();
            reportAction(3);
        }
    }

    public final boolean isHost() {
        // True only when an item is present and the logged-in user id equals its appId.
        // TextUtils.equals also counts two nulls as equal.
        return roomInfo != null && TextUtils.equals(UserManager.instance.getUserId(), roomInfo.appId);
    }

    /**
     * 各个状态的数据上报, 按:启动, 结果, 规则, 继续的阶段传递
     * 2-结果, 3-规则, 4-继续
     */
    public final void reportAction(int action) {
        // Nothing is reported without both an item and a result. The quality value is 6 without
        // leaderboard data; otherwise type 1 gives 4, type 2 gives 5 and any other type gives 2.
        // Example: an owner with type 2 tapping a rule link saves role 1, quality 5, stage 3.
        if ((roomInfo == null) || (info == null)) {
            return;
        }
        int qualityType = 6;
        if (qualityLevel != null) {
            qualityType = (qualityLevel.type == 1) ? 4 : ((qualityLevel.type == 2) ? 5 : 2);
        }
        ChatUtils.saveFormData(roomInfo.gameKey, isHost() ? 1 : 2, info.url, info.code, qualityType, action, 0);
    }

    public final void showRuleDialog() {
        if (context == null || info == null || TextUtils.isEmpty(info.message)) {
            return;
        }
        // Opens info.message with false as the third argument, while the notice link opens
        // nickname with true. Nothing opens without a context, a result or a message.
        WebDialog2 webDialog = new WebDialog2(context, info.message, false);
        webDialog.show();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if ((info == null) || (roomInfo == null)) {
            // Missing data closes the dialog as soon as it appears.
            this.dismiss();
        }
    }

    public <V extends View> V findView(int id) {
        return findViewById(id);
    }
}
