/*
 * A full-screen dialog that the back button cannot close; it shows a game item's cover, title and
 * a request tip. The action button sends one of two user-info requests, chosen by
 * requestInfo.fromMessage, and each request carries a callback object built from this dialog.
 * onDialogShown decides what follows for a GameBaseDialog. For this dialog, a dismissReason other
 * than 1 opens a GameResultDialog filled from the info, quality, queue and callback fields, while
 * reason 1 advances the queue. A GameResultDialog gets this dialog as its dismissListener, and
 * when it reaches onDialogShown the queue advances too.
 */
package app.dialog4;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.ui8.LegacyUserInfoRequest;
import app.ui8.RestartCallback;
import app.ui8.ResultForwarder;
import app.ui8.ResultPoster;
import app.ui8.RevealRunnable;
import app.ui8.UserInfoRequest;
import app.ui8.UserInfoResult;
import widget.IconView;
import app.widget5.LabelImageView;
import app.widget5.ServerImageView;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.game.GameBaseDialog;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import game.DialogCallback;

import live.room.GameItem;

import popup.DialogQueue;

public class GameInfoDialog extends GameBaseDialog implements View.OnClickListener, DialogInterface.OnShowListener, DialogCallback {

    public Context context;

    /**
     * Its packetId goes into either request, its title fills the tip text, and fromMessage picks
     * which request type is sent.
     */
    public TreasureBoxInfo requestInfo;
    public GameItem roomInfo;
    /**
     * Result data handed to the GameResultDialog; while it is null, onDialogShown opens no result
     * dialog.
     */
    public UserInfoResult info = null;
    /**
     * Held as Object; it is used only when it is a DialogQueue, to show the next dialog.
     */
    public Object queue = null;

    public View contentView;
    public IconView closeButton;
    public LabelImageView coverView;
    public LMTextView titleText;
    public LMTextView tipText;
    public LMTextView actionButton;
    public Handler handler;
    public ServerImageView imageLoader;
    public RestartCallback callback;
    /**
     * Passed on to the result dialog, where its type picks the quality value sent in reports.
     */
    public LeaderBoardInfo quality;

    static {
        StringDecoder.decode("", "");
    }

    public GameInfoDialog(Context context, TreasureBoxInfo info, GameItem room) {
        super(context);
        this.context = context;
        this.requestInfo = info;
        this.roomInfo = room;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setLayout(R.layout.rraa);
        // A zero dim amount leaves the screen behind undarkened. Because the dialog is not
        // cancelable, the close button is the exit this class offers.
        builder.dimAmount = 0.0f;
        builder.setCancelable(false);
        return builder.build();
    }

    @Override
    public void initView() {
        //全屏
        ((DialogHolder) getDialogWindow()).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        contentView = findView(R.id.jjnnkk);
        imageLoader = findView(R.id.uupp);
        closeButton = findView(R.id.aahhzz);
        coverView = findView(R.id.ccoocc);
        titleText = findView(R.id.jjnnss);
        actionButton = findView(R.id.ffxxdd);
        tipText = findView(R.id.jjddff);
        closeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // The action button starts disabled and is enabled only through setButtonEnabled(true).
        setButtonEnabled(false);
        if (roomInfo != null) {
            coverView.loadWithCallback(roomInfo.sizeValue, R.drawable.aawwnn, null);
            titleText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ggooqq, roomInfo.sizeText));
        }
        // An empty or null title hides the tip, but the text is set either way.
        tipText.setVisibility(TextUtils.isEmpty(requestInfo.title) ? View.GONE : View.VISIBLE);
        tipText.setAppText(requestInfo.title);
    }

    public final void setButtonEnabled(boolean enable) {
        if (actionButton != null) {
            actionButton.setEnabled(enable);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ffxxdd) {
            // Without both the request and the game item there is nothing to send, so the tap does
            // nothing.
            if ((requestInfo == null) || (roomInfo == null)) {
                return;
            }
            //设置无交互状态
            setButtonEnabled(false);
            //图片换动画
            if (imageLoader != null) {
                imageLoader.loadUri(imageLoader.resourceUri(R.drawable.ccuuqq), null);
            }

            //发送请求
            if (requestInfo.fromMessage) {
                HttpManager.getInstance().send(new LegacyUserInfoRequest(
                        roomInfo.gameKey,
                        roomInfo.appId,
                        requestInfo.packetId,
                        new ResultPoster(this)));
            } else {
                HttpManager.getInstance().send(new UserInfoRequest(
                        roomInfo.gameKey,
                        roomInfo.appId,
                        requestInfo.packetId,
                        new ResultForwarder(this)));
            }
        } else if (id == R.id.aahhzz) {
            this.dismiss();
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if ((requestInfo == null) || (roomInfo == null)) {
            this.dismiss();
        }
        if (imageLoader != null) {
            imageLoader.loadUri(imageLoader.resourceUri(R.drawable.ccuuoo), null);
            // The reveal runnable is posted 300 ms after the first image starts loading.
            handler.postDelayed(new RevealRunnable(this), 300);
        }
    }

    @Override
    public void onDialogShown(GameBaseDialog baseDialog) {
        if (baseDialog instanceof GameInfoDialog) {
            // A dismissReason of 1 skips the result and goes straight to the queue. Any other
            // reason shows the result dialog if result and item are both present.
            if (baseDialog.dismissReason != 1) {

                //没有结果数据, 或者游戏信息, 不做下一步
                if ((info == null) || (roomInfo == null)) {
                    return;
                }

                // The result dialog gets the same item, result, quality, queue and restart
                // callback, and gets this dialog as its listener.
                GameResultDialog dlg = new GameResultDialog(context);
                dlg.info = info;
                dlg.roomInfo = roomInfo;
                dlg.qualityLevel = quality;
                dlg.pendingQueue = queue;
                dlg.callback = callback;

                dlg.dismissListener = this;
                dlg.showDialog();
            } else {
                //触发等待队列
                showNextDialog();
            }
        } else if (baseDialog instanceof GameResultDialog) {
            //触发等待队列
            showNextDialog();
        }
    }

    public final void showNextDialog() {
        //房间或者游戏信息为空, 不显示
        if (roomInfo == null) {
            return;
        }
        // The queue advances with the same item and callback that were handed to the result
        // dialog.
        if ((queue != null) && (queue instanceof DialogQueue)) {
            ((DialogQueue) queue).next(roomInfo, callback);
        }
    }

    /**
     * Generic lookup, so callers assign views without casts; a wrong type fails with
     * ClassCastException at the assignment.
     */
    public <V extends View> V findView(int id) {
        return findViewById(id);
    }
}
