/*
 * Plays a shared video in a looping player and offers channel icons to share it, while downloading
 * the same video to a local file in the background. onRestoreState builds the icon row and sizes
 * the player; onShow starts playback, slides the icons in and requests the download. Until the
 * download callback sets isReady, a tapped icon only shows the loading overlay and is remembered
 * in pendingView. Once ready, the callback writes the video URL and local path into roomInfo's raw
 * JSON and posts PendingShareRunnable. After that a tap builds a message, shares it and saves a
 * record, and onEnter releases the player and drops the cached download.
 */
package app.dialog5;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.highlive.live.R;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.security.util.CustomAlertDialog;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import app.AppRuntime;
import app.download3.CacheManager;
import app.download3.DownloadInfo;
import app.download3.DownloadListener2;
import app.download3.DownloadTask;
import app.lordenix.SwitchingListener;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.assets.ResourceHelper;
import app.widget5.BitmapSafeImageView;
import app.live.ui3.MessageTextHelper;
import app.net6.HomeChannelConfig;
import app.net6.ShareHandler;
import app.net6.ShareHelper;
import live.room.GameItem;
import app.net3.UserManager;
import util.strings.StringDecoder;
import host.VideoShareOwner;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoSharePlayerDialog extends LMDialogFragmentProxy implements View.OnClickListener, DialogInterface.OnShowListener, MessageTextHelper.OnResultListener {
    public ViewGroup playerParent;
    public HorizontalScrollView optionsScroll;
    public View closeButton;
    public View loadingView;
    public KewlPlayerVideoHolder videoHolder;

    public ShareHandler shareController = null;
    public GameItem roomInfo;
    public String videoUrl;
    public String localVideoPath;
    public VideoPlayerListener listener;
    /**
     * Set by the download callback and read in onClick; it stays false until the download reports
     * retryable or done.
     */
    public AtomicBoolean isReady;
    /**
     * The last view tapped before the download was ready; each early tap overwrites it.
     */
    public View pendingView;

    public interface VideoPlayerListener {
    }

    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            ((View) this.loadingView).setVisibility(0);
        } else {
            ((View) this.loadingView).setVisibility(8);
        }
    }

    public VideoSharePlayerDialog() {
        // Starts not ready, so taps before the download reports back are held back.
        this.isReady = new AtomicBoolean(false);
        this.pendingView = null;
        (this.shareController = new ShareHandler(this.fragment, 233)).shareListener = this;
    }

    @Override
    public BaseDialog createDialog(Context actContext) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(actContext);
        builder.tag = StringDecoder.decode("", "");
        builder.setLayout(R.layout.bbttee);
        builder.dimAmount = 0;
        builder.setCancelable(false);
        builder.keyCallback = new SwitchingListener(this, 3);
        return builder.build();
    }

    @Override
    public void onRestoreState(Bundle state) {
        ArrayList<HomeChannelConfig.ChannelEntry> dataList = this.shareController.channels;

        LinearLayout viewGroup = (LinearLayout) this.findViewById4(R.id.hhiinn);
        // The row is rebuilt on each restore, and clearing it first prevents duplicate icons.
        viewGroup.removeAllViews();

        int index = 0;
        while (index < dataList.size()) {
            final HomeChannelConfig.ChannelEntry channel = dataList.get(index);
            BitmapSafeImageView icon = new BitmapSafeImageView(this.context);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ResourceHelper.getInstance().getDimensionPixelSize2(R.dimen.xxoo), ResourceHelper.getInstance().getDimensionPixelSize2(R.dimen.wwww));
            p.gravity = 81;
            p.bottomMargin = ResourceHelper.getInstance().getDimensionPixelSize2(R.dimen.yycc);
            icon.setImageResource(channel.iconId);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The tag is the channel id that onClick casts back to Integer as the share type.
            icon.setTag(channel.id);
            icon.setOnClickListener((View.OnClickListener) this);
            viewGroup.addView(icon, p);
            ++index;
        }

        this.playerParent = (ViewGroup) this.findViewById4(R.id.ggjjaa);
        this.optionsScroll = (HorizontalScrollView) this.findViewById4(R.id.hhccqq);
        this.optionsScroll.setVisibility(View.INVISIBLE);

        // Created here with the application context; onEnter releases it and sets the field to
        // null.
        this.videoHolder = new KewlPlayerVideoHolder(AppRuntime.application, null, false, false);

        int width = DisplayUtils.getEffectiveWidth() - DisplayUtils.dpToPx(80.0f);
        // The width is the effective width less 80 dp, and the height is three quarters of that:
        // with 1080 px and 80 dp equal to 240 px at density 3, this gives 840 x 630.
        int height = width * 3 / 4;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        this.videoHolder.setLayoutParams(layoutParams);
        // Hidden at first and given playerParent as its parent; its callbacks go to a
        // PlayerVideoSizeListener that holds this dialog.
        this.videoHolder.setVisibility(View.GONE);
        this.videoHolder.setParentView(this.playerParent);
        this.videoHolder.setCallback(new PlayerVideoSizeListener(this));

        this.closeButton = this.findViewById4(R.id.aakkxx);
        this.loadingView = this.findViewById4(R.id.ffbbaa);
        this.loadingView.setOnClickListener(new NoOpClickListener2(this));
        this.closeButton.setOnClickListener(new DismissClickListener2(this));

        this.onShowListener = (DialogInterface.OnShowListener) this;
    }

    @Override
    public void onEnter() {
        if (this.listener != null) {
            // Clears the owner's reference to this dialog.
            ((VideoShareOwner.DialogCallback) this.listener).this$0.videoShareDialog = null;
        }
        // The null check lets a repeated call skip the release, since the field is cleared
        // afterwards.
        if (this.videoHolder != null) {
            this.videoHolder.release();
            this.videoHolder.setCallback(null);
            this.videoHolder = null;
        }
        this.setLoadingVisible(false);
        this.shareController.resume();
        String logTag = CacheManager.logTag;
        CacheManager keyCache = CacheManager.InstanceHolder.instance;
        // Asks the shared cache to delete the downloaded entry for videoUrl and drop its task.
        keyCache.requestDelete(this.videoUrl);
        keyCache.removeTask(this.videoUrl);
    }

    @Override
    public void onResult(boolean error, int shareType) {
        if (error) {
            // Type 116 gets its own failure toast, and every other type shares one message;
            // success shows nothing.
            if (shareType == 116) {
                ToastCompat.showResToast(this.context, R.string.bbaajj, 0);
            } else {
                ToastCompat.showResToast(this.context, R.string.hhmmhh, 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.shareController.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Before the download is ready, a tap only shows the loading overlay and stores the view;
        // nothing is shared.
        if (!this.isReady.get()) {
            this.setLoadingVisible(true);
            this.pendingView = v;
        } else {
            int type = (Integer) v.getTag();

            MessageTextHelper.MessageInfo dataObject = new MessageTextHelper.MessageInfo();
            dataObject.msg = this.roomInfo;
            dataObject.code = 233;
            dataObject.emptyText = dataObject.buildText();
            dataObject.status = type;
            dataObject.count = 9;

            // 1 when the room's appId matches the current user id, otherwise 2; passed to
            // saveRecord.
            int value = TextUtils.equals(this.roomInfo.appId, UserManager.instance.getUserId())?1:2;

            String logTag = ShareHandler.logTag;
            int shareCode = ShareHelper.mapCodeToType(type);

            if (100 == type) {
                this.setLoadingVisible(true);
            }

            String copyText = "";
            // Type 106 asks for confirmation first: the share and the record happen only from the
            // positive button, while the extraPath text is copied to the clipboard right away.
            if (106 == type) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this.context);
                String message = ResourceHelper.getInstance().getString(R.string.hhmmpp);
                builder.params.message = message;
                builder.setPositiveButton(R.string.ffoocc, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VideoSharePlayerDialog.this.shareController.share(dataObject);
                        RecordController.saveRecord(shareCode, VideoSharePlayerDialog.this.roomInfo.gameKey, UserManager.instance.getUserId(), 0L, value, 0);
                    }
                });
                CustomAlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                // Outside touches do not close the confirmation.
                dialog.show();

                copyText = dataObject.msg.extraPath;
                ((ClipboardManager) this.context.getSystemService(StringDecoder.decode("", ""))).setPrimaryClip(ClipData.newPlainText("", copyText));
                // Returning skips the direct share below, so for type 106 sharing runs only in the
                // dialog callback.
                return;
            } else if (114 == type) {
                // Type 114 calls access_status(7, 2) on the room's raw JSON and reloads the room
                // before sharing.
                dataObject.msg.rawJson.access_status(7, 2);
                dataObject.msg.reload();
            }

            this.shareController.share(dataObject);
            // Saved right after the message is handed off, regardless of how the share turns out.
            RecordController.saveRecord(shareCode, this.roomInfo.gameKey, UserManager.instance.getUserId(), 0L, value, 0);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // With an empty videoUrl nothing happens: there is no playback, no download and no
        // animation, so the icon row stays invisible.
        if (!TextUtils.isEmpty(this.videoUrl)) {
            this.videoHolder.setVideoPath(this.videoUrl);
            this.videoHolder.setLooping(true);

            TranslateAnimation translateAnim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, (float) ResourceHelper.getInstance().getDimensionPixelSize2(R.dimen.uuhh), TranslateAnimation.RELATIVE_TO_SELF, (float) 0, TranslateAnimation.RELATIVE_TO_SELF, (float) 0, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            translateAnim.setDuration(450);
            this.optionsScroll.startAnimation(translateAnim);
            this.optionsScroll.setVisibility(View.VISIBLE);
            this.setLoadingVisible(false);
            // Reset before the download starts; the callback fills it in, or leaves it empty when
            // no file is renamed.
            this.localVideoPath = "";

            DownloadInfo.Builder builder = new DownloadInfo.Builder(this.videoUrl);
            builder.notes = StringDecoder.decode("", "");
            builder.description = StringDecoder.decode("", "");
            // Requests a non-resumable download with priority 3 that is visible and not marked
            // deleted.
            builder.resumable = false;
            builder.visible = true;
            builder.deleted = false;
            builder.priority = 3;
            DownloadInfo downloadInfo = new DownloadInfo(builder);

            String logTag = CacheManager.logTag;
            CacheManager cacheMgr = CacheManager.InstanceHolder.instance;
            cacheMgr.requestDownloadListened(downloadInfo, new DownloadListener2() {
                @Override
                public void onTaskUpdated(DownloadTask task) {
                    // A retryable task marks the video ready, renames the file and stores both
                    // paths in roomInfo. A done task only marks it ready, and any other task just
                    // has its progress read.
                    if (task.isRetryable()) {
                        VideoSharePlayerDialog.this.isReady.set(true);

                        String prefix, separator;

                        DownloadInfo taskInfo = task.info;
                        File newFile = null;
                        String after = "";
                        // Moves the downloaded file to a unique name and keeps its path.
                        if (task.isRetryable() && !task.isDone() && taskInfo != null && !TextUtils.isEmpty(taskInfo.mediaType)) {
                            String curFilePath = taskInfo.mediaType;
                            // Drops the last character of mediaType before splitting it into path
                            // segments.
                            curFilePath = curFilePath.substring(0, curFilePath.length() - 1);
                            separator = StringDecoder.decode("", "");
                            String[] parts = curFilePath.split(separator);
                            if (parts.length > 0) {
                                after = parts[parts.length - 1];
                                // later keeps everything before the last segment, separator
                                // included, so the new name stays in the same directory.
                                String later = curFilePath.substring(0, curFilePath.length() - after.length());
                                prefix = StringDecoder.decode("", "");
                                // The current time in milliseconds makes the new name unique
                                // across downloads.
                                String uniq = prefix + System.currentTimeMillis();
                                after = later + uniq + StringDecoder.decode("", "");
                                File prevFile = new File(curFilePath);
                                newFile = new File(after);
                                // Proceeds only if no file holds the new name or that file could
                                // be deleted; any failure leaves the path empty.
                                if (!newFile.exists() || newFile.delete()) {
                                    if (prevFile.renameTo(newFile)) {
                                        prevFile.delete();
                                        after = newFile.getAbsolutePath();
                                    } else {
                                        after = "";
                                    }
                                } else {
                                    after = "";
                                }
                            } else {
                                after = "";
                            }
                        }
                        // Empty whenever no rename took place, including when mediaType was empty.
                        VideoSharePlayerDialog.this.localVideoPath = after;

                        // Writes the remote URL and the local path (possibly empty) into the
                        // room's raw JSON, then reloads the room so later shares carry them.
                        VideoSharePlayerDialog.this.roomInfo.rawJson.access_shareVideoUrl(VideoSharePlayerDialog.this.videoUrl, 2);
                        VideoSharePlayerDialog.this.roomInfo.rawJson.access_videocapture(VideoSharePlayerDialog.this.localVideoPath, 2);
                        VideoSharePlayerDialog.this.roomInfo.reload();
                        // Hands PendingShareRunnable, which is given this dialog, to mainHandler
                        // only after isReady has been set.
                        VideoSharePlayerDialog.this.mainHandler.post(new PendingShareRunnable(VideoSharePlayerDialog.this));
                    } else {
                        if (task.isDone()) {
                            VideoSharePlayerDialog.this.isReady.set(true);
                            VideoSharePlayerDialog.this.mainHandler.post(new PendingShareRunnable(VideoSharePlayerDialog.this));
                            return;
                        }
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        // Neither retryable nor done: only the task's progress is read.
                        task.progress();
                    }
                }
            });
        }
    }
}
