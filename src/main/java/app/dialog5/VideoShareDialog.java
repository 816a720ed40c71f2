/*
 * A non-dimmed, non-cancelable dialog fragment that previews a recorded video on a muted loop and
 * offers share channels and a favourite toggle. The host calls bindVideo before showing it.
 * onRestoreState builds the channel icons, creates the VideoView and wires the listeners. onShow
 * starts playback and slides in the channel bar. onClick hands the chosen channel's code to the
 * ShareHandler and records the action. onEnter stops playback, notifies dismissListener, passes on
 * the favourite state and detaches the player.
 */
package app.dialog5;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.security.util.CustomAlertDialog;
import com.hl.shortvideo.presenter.VidInfo;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.settings3.PrefsStore;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.live.ui3.MessageTextHelper;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.net3.UserManager;
import app.net6.HomeChannelConfig;
import app.net6.ShareHandler;
import app.net6.ShareHelper;
import app.report4.ScreenRecorder;
import app.request.base.ErrorCodes;
import util.strings.StringDecoder;
import app.util2.StringConstants;
import widget.IconView;
import live.room.GameItem;

import java.util.ArrayList;
import java.util.Objects;

public class VideoShareDialog extends LMDialogFragmentProxy
        implements View.OnClickListener, DialogInterface.OnShowListener, MessageTextHelper.OnResultListener {

    public IconView favoriteButton;
    public VideoView videoView;
    public View closeView;
    public LinearLayout videoContainer;
    public HorizontalScrollView optionsScroll;
    public View loadingView;

    /**
     * A clone of the item given to bindVideo, so field writes such as parcelStr4 land on the clone
     * rather than on the caller's object.
     */
    public GameItem currentItem;
    public String videoPath;
    public DismissListener listener;
    // The hosts hand their listener in under this name.
    public DismissListener dismissListener;

    /**
     * Built with request code 209, the same value onClick puts in info.code. onActivityResult
     * forwards every result here.
     */
    public ShareHandler shareHelper=null;

    public VideoShareDialog() {
        shareHelper = new ShareHandler(fragment,209);
    }

    /**
     * Call before the dialog shows: the share path in onClick reads currentItem directly, and
     * onShow checks videoPath.
     */
    public void bindVideo(GameItem msg, VidInfo vidInfo) {
        currentItem = msg.clone();
        videoPath = vidInfo.videoPath;
        currentItem.rawJson.access_videocapture(videoPath, 2);
        // reload runs after the raw data receives the video path, so it works from the updated
        // data.
        currentItem.reload();
        currentItem.parcelStr4 = vidInfo.parcelStr;
    }

    public void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder=new BaseDialog.DialogBuilder(context);
        builder.tag=StringDecoder.decode("","");
        builder.setContentLayout(R.layout.bbttff);
        // Zero dim leaves the screen behind unshaded. Non-cancelable means the back key and
        // outside taps do not close the dialog.
        builder.dimAmount = 0f;
        builder.setCancelable(false);
        builder.dismissListener=new androidx.constraintlayout.core.state.h_2(this,25);
        return builder.build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // The lite-mode entry, registered only in lite mode, returns here and never reaches the
        // sharing code below.
        if(id == R.id.ddrryy) {
            if (currentItem != null) {
                if (currentItem != null && TextUtils.isEmpty(ErrorCodes.getLocalizedErrorMessage(6))) {
                    StringConstants.buildLabel();
                    StringDecoder.decode("","");
                }
                DialogFactoryProvider provider = SessionHolder.getInstance().session;
                Activity activity = (Activity) context;
                Objects.requireNonNull(provider);
            }
            return;
        }

        // Channel icons carry their channel id as an Integer tag, set in onRestoreState; that id
        // selects every branch below.
        int code = (Integer) v.getTag();
        MessageTextHelper.MessageInfo info=new MessageTextHelper.MessageInfo();
        info.msg = currentItem;
        info.code = 209;
        info.emptyText = info.buildText();

        boolean isOwner;
        if (TextUtils.equals(currentItem.appId, UserManager.instance.getUserId())) {
            isOwner = true;
        } else {
            isOwner = false;
        }
        boolean isFavourite;
        if (favoriteButton.isSelected()) {
            isFavourite = true;
        } else {
            isFavourite = false;
        }
        info.status = code;
        info.count = 9;

        // The flags go to saveRecord as 1 for true and 2 for false. A user's own video that is not
        // favourited gives isO 1 and isF 2.
        final int isO = isOwner ? 1 : 2;
        final int isF = isFavourite ? 1 : 2;
        String shareTag = ShareHandler.logTag;
        final int type = ShareHelper.mapCodeToType(code);
        // Code 100 shows the loading cover before sharing; onShow and onEnter hide it again.
        if (code == 100) {
            setLoadingVisible(true);
        }

        // Code 106 asks for confirmation first: sharing and recording run only from the positive
        // button. The extraPath text is copied to the clipboard straight away, whether or not the
        // user confirms.
        if (code == 106) {
            CustomAlertDialog dialog = new CustomAlertDialog.Builder(context)
                    .setMessage(ResourceHelper.getInstance().getString(R.string.hhmmpp))
                    .setPositiveButton(R.string.ffoocc, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            shareHelper.share(info);
                            RecordController.saveRecord(type, currentItem.gameKey, UserManager.instance.getUserId(), 0, isO, isF);
                        }
                    })
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            String text = info.msg.extraPath;
            ClipboardManager c = (ClipboardManager) context.getSystemService(StringDecoder.decode("",""));
            ClipData clipData = ClipData.newPlainText("", text);
            c.setPrimaryClip(clipData);
            return;
        }

        // Code 114 changes the item's status and reloads it, then falls through to the common
        // share below.
        if (code == 114) {
            info.msg.rawJson.access_status(7, 2);
            info.msg.reload();
        }


        // Every code except 106 shares at once and records with the same arguments.
        shareHelper.share(info);
        RecordController.saveRecord(type, currentItem.gameKey, UserManager.instance.getUserId(), 0, isO, isF);
    }





    @Override
    public void onShow(DialogInterface dialog) {
        //视频是否存在
        if (!ScreenRecorder.isValidVideoFile(videoPath)) {
            // With no valid file nothing plays, and the channel bar stays INVISIBLE as
            // onRestoreState left it.
            return;
        }
        videoView.setVideoPath(videoPath);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Muted and looping, so the preview repeats silently until onEnter stops it.
                mp.setVolume(0, 0);
                mp.setLooping(true);
                mp.start();
            }
        });
        // 操作栏的出现动画
        TranslateAnimation in = new TranslateAnimation(Animation.ABSOLUTE, ResourceHelper.getInstance().getDimensionPixelSize2(R.dimen.uuhh),
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        // Slides from an absolute x offset taken from a dimension back to the view's own position
        // over 450 ms, with no vertical movement.
        in.setDuration(450);
        optionsScroll.startAnimation(in);
        optionsScroll.setVisibility(View.VISIBLE);
        setLoadingVisible(false);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        ArrayList<HomeChannelConfig.ChannelEntry> options = shareHelper.channels;

        // Lite mode shows a single fixed entry; otherwise one icon is built per share channel.
        if (CommonsSDK.isLiteMode()) {
            View layout = findViewById4(R.id.ddrryy);
            layout.setOnClickListener(this);
            layout.setVisibility(View.VISIBLE);
        } else {
            LinearLayout container = (LinearLayout) findViewById4(R.id.hhiinn);
            // Clearing first means a repeated restore replaces the icons rather than adding
            // duplicates.
            container.removeAllViews();
            for (int i = 0; i < options.size(); i++) {
                HomeChannelConfig.ChannelEntry info = options.get(i);

                IconView iconView = new IconView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ResourceHelper.getInstance().getDimensionPixelSize2(R.dimen.xxoo),
                        ResourceHelper.getInstance().getDimensionPixelSize2(R.dimen.wwww));
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                params.bottomMargin = ResourceHelper.getInstance().getDimensionPixelSize2(R.dimen.yycc);
                iconView.setImageResource(info.iconId);
                iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // onClick reads this tag back as the channel code.
                iconView.setTag(info.id);
                iconView.setOnClickListener(this);
                container.addView(iconView, params);
            }
        }


        //获取控件
        videoContainer = (LinearLayout) findViewById4(R.id.ggjjaa);
        optionsScroll = (HorizontalScrollView) findViewById4(R.id.hhccqq);
        // Kept INVISIBLE until onShow animates it in.
        optionsScroll.setVisibility(View.INVISIBLE);

        //初始化播放器
        videoView = new VideoView(AppRuntime.application);
        LinearLayout.LayoutParams videoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(videoParams);
        // Created with the application context and added in code to fill its container; onEnter
        // removes it again.
        videoContainer.addView(videoView);
        videoView.setOnErrorListener(new PlayerErrorListener(this));

        closeView = findViewById4(R.id.aakkxx);
        loadingView = findViewById4(R.id.ffbbaa);
        loadingView.setOnClickListener(new NoOpClickListener3(this));


        favoriteButton = (IconView) findViewById4(R.id.hhbbbb);
        // The favourite selection is read per user id from PrefsStore. onEnter passes the current
        // selection back under PrefsStore.selectedStateKey.
        boolean isFavourite=PrefsStore.getInstance(context).getSelectedState(UserManager.instance.getUserId());
        favoriteButton.setSelected(isFavourite);
        favoriteButton.setOnClickListener(new SelectToggleListener(this));


        closeView.setOnClickListener(new CloseClickListener(this));

        // Registered last, after every view onShow uses has been assigned.
        this.onShowListener = this;
    }

    @Override
    public void onResult(boolean retry, int code) {
    }

    @Override
    public void onEnter() {
        if(videoView.canPause()){
            videoView.stopPlayback();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(VideoShareDialog.this);
        }


        PrefsStore u = PrefsStore.getInstance(context);
        String toSend = UserManager.instance.getUserId();
        boolean isFavourite;
        if (favoriteButton.isSelected()) {
            isFavourite = true;
        } else {
            isFavourite = false;
        }
        // Passes the user id and current favourite selection under selectedStateKey, the key of
        // the store that onRestoreState reads from.
        TextHelper.sendChatText(ChatHelper.newBuilder(u), PrefsStore.selectedStateKey,
                toSend, u, isFavourite);


        // Clearing the prepared listener first stops a late prepare from starting playback on a
        // player that is being removed.
        videoView.setOnPreparedListener(null);
        videoContainer.removeView(videoView);
        setLoadingVisible(false);
        shareHelper.resume();
    }

    /**
     * Delegates to showDialog with the given manager and tag.
     */
    public void show(androidx.fragment.app.FragmentManager fragmentMgr, String tag) {
        showDialog(fragmentMgr, tag);
    }

    public interface DismissListener {
        void onDismiss(DialogInterface dialog);
    }

}
