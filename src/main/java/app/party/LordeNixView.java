/*
 * Music control bar that shows the current track's title and artist, a rotating icon while
 * playing, and previous, play/pause and next buttons. Every click passes through a time-based
 * debounce, then casts the registered listener to `LordeNixControlDialog` and works on that
 * dialog's state. When the dialog has an enabled `MusicPlayer`, actions go through
 * `controlPlayback` with an action code. Otherwise previous and next walk `musicList` to find the
 * entry matching `currentMusic` and show a neighbour through `dialog.musicView`. The play icon's
 * drawable is the only record of play or pause in this view, and both `onClick` and `showMusic`
 * read or write it.
 */
package app.party;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;
import com.valnelor.video.chat.vcall.partymode.dialog.LordeNixControlDialog;

import app.seekbar.FocusedTextView;

import app.widget5.LabelImageView;

import app.report3.ReportSender;

import app.util8.ToastCompat;

import live.music.MusicPlayer;

import media.audio.AudioItem;

public class LordeNixView extends ConstraintLayout implements MusicPlayer.MusicPlayerListener, View.OnClickListener {
    /**
     * Static, so one timestamp is shared by every instance: an accepted click on any
     * `LordeNixView` blocks clicks on all of them for the interval.
     */
    public static long lastClickTime = 0L;
    /**
     * Minimum gap in milliseconds between accepted clicks, checked by `isClickTooFast`.
     */
    public int clickIntervalMillis = 1000;
    public LabelImageView rotateIcon;
    public FocusedTextView titleText;
    public FocusedTextView artistText;
    public FrameLayout prevButton;
    public FrameLayout playPauseButton;
    public LabelImageView playIcon;
    public FrameLayout nextButton;
    public Context context;


    public LordeNixView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LordeNixView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Registers this view as the click listener of all three buttons; `onClick` tells them apart
     * by view id.
     */
    public final void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.aaaarr, this);
        rotateIcon = findViewById(R.id.ddppgg);
        titleText = findViewById(R.id.iiqqgg);
        artistText = findViewById(R.id.iiqqff);
        prevButton = findViewById(R.id.ddppjj);
        prevButton.setOnClickListener(this);
        playPauseButton = findViewById(R.id.ddpphh);
        playIcon = findViewById(R.id.ddssqq);
        playPauseButton.setOnClickListener(this);
        nextButton = findViewById(R.id.ddppii);
        nextButton.setOnClickListener(this);

        // 设置点击监听（触发播放/暂停）
        playPauseButton.setOnClickListener(this);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public void onClick(View view) {
        if (view == null) return;
        int id = view.getId();
        if (id == R.id.ddppjj) {
            // A click rejected by the debounce does nothing at all, with no report, no state
            // change and no icon change.
            if (isClickTooFast()) return;
            MusicClickListener listener = this.clickListener;
            if (listener != null){
                // The cast means any listener passed to `setOnMusicViewClickCallBack` has to be a
                // `LordeNixControlDialog`.
                LordeNixControlDialog dialog = (LordeNixControlDialog) listener;
                MusicPlayer player = dialog.musicPlayer;
                // Only the previous action has this check: with an enabled player, a nonzero first
                // entry of `pushLock` shows a toast instead of moving back.
                if (player != null && dialog.playerEnabled && player.pushLock[0] != 0) {
                    ToastCompat.show(dialog.context, R.string.ffrrcc, 0);
                } else {
                    ReportSender.send(ReportSender.PREV_ACTION, ReportSender.PREV_NAME, dialog.reportSource);
                    // Action code 4 goes to the player; without an enabled player the list is
                    // walked by hand, and an empty list does nothing after the report.
                    if (dialog.musicPlayer != null && dialog.playerEnabled) {
                        dialog.controlPlayback(4, null);
                    } else if (dialog.musicList.size() > 0) {
                        for (int i = 0; i < dialog.musicList.size(); i++) {
                            AudioItem item = dialog.musicList.get(i);
                            if (item != null) {
                                AudioItem current = dialog.currentMusic;
                                // Entries are matched to the current track by `mediaId`, and null
                                // list entries are skipped.
                                if (current != null && item.mediaId == current.mediaId) {
                                    AudioItem target;
                                    // 第一首时跳到列表最后一首
                                    if (i == 0) {
                                        target = (AudioItem) androidx.appcompat.widget.c_2.c(dialog.musicList, 1);
                                        dialog.updateMusicState(item, LordeNixControlDialog.STATUS_PLAYING, LordeNixControlDialog.SOURCE_PREVIOUS);
                                    } else {
                                        // For any index above 0 the target is the entry just
                                        // before the match.
                                        target = dialog.musicList.get(i - 1);
                                        dialog.updateMusicState(item, LordeNixControlDialog.STATUS_PLAYING, LordeNixControlDialog.SOURCE_PREVIOUS);
                                    }
                                    // Marking the target pending makes `showMusic` show the pause
                                    // icon and start the rotation on the dialog's music view.
                                    if (target != null) {
                                        target.pending = true;
                                        LordeNixView musicView = dialog.musicView;
                                        if (musicView != null) {
                                            musicView.showMusic(target);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }else if(id == R.id.ddpphh){
            if(isClickTooFast())return;
            // The drawable shown decides the action: `ddzzcc` means the next tap plays, and any
            // other drawable means the tap pauses.
            if(playIcon.getmSrcResId() == R.drawable.ddzzcc){
                MusicClickListener listener = this.clickListener;
                if (listener != null){
                    LordeNixControlDialog dialog = (LordeNixControlDialog) listener;
                    ReportSender.send(ReportSender.PLAY_ACTION, ReportSender.PLAY_NAME, dialog.reportSource);
                    MusicPlayer player = dialog.musicPlayer;
                    if (player != null && dialog.playerEnabled) {
                        AudioItem current;
                        // Example: `sourceType` 0 with a current track calls `controlPlayback(1,
                        // current)`; `sourceType` 2, or no current track, just resumes the player.
                        if (player.sourceType != 2 && (current = dialog.currentMusic) != null) {
                            dialog.controlPlayback(1, current);
                        } else {
                            player.resume();
                        }
                        // The state is reported from the player's own `currentMusic` after the
                        // call, not from the dialog's field.
                        dialog.updateMusicState(dialog.musicPlayer.currentMusic, LordeNixControlDialog.STATUS_PLAYING, LordeNixControlDialog.SOURCE_PLAY_PAUSE);
                    } else {
                        dialog.updateMusicState(dialog.currentMusic, LordeNixControlDialog.STATUS_PLAYING, LordeNixControlDialog.SOURCE_PLAY_PAUSE);
                    }
                }
                // The icon and rotation switch even when no listener is set, so the next tap on
                // this button takes the pause branch.
                playIcon.setImageResource(R.drawable.ddzzbb);
                startRotation();
            }else{
                MusicClickListener listener = this.clickListener;
                if (listener != null){
                    LordeNixControlDialog dialog = (LordeNixControlDialog) listener;
                    ReportSender.send(ReportSender.PAUSE_ACTION, ReportSender.PAUSE_NAME, dialog.reportSource);
                    if (dialog.musicPlayer != null && dialog.playerEnabled) {
                        // Action code 2 pauses the enabled player.
                        dialog.controlPlayback(2, null);
                        dialog.updateMusicState(dialog.musicPlayer.currentMusic, LordeNixControlDialog.STATUS_PAUSED, LordeNixControlDialog.SOURCE_PLAY_PAUSE);
                    } else {
                        dialog.updateMusicState(dialog.currentMusic, LordeNixControlDialog.STATUS_PAUSED, LordeNixControlDialog.SOURCE_PLAY_PAUSE);
                    }
                }
                playIcon.setImageResource(R.drawable.ddzzcc);
                stopRotation();
            }

        }else if(id == R.id.ddppii){
            if(isClickTooFast())return;
            MusicClickListener listener = this.clickListener;
            if (listener != null){
                LordeNixControlDialog dialog = (LordeNixControlDialog) listener;
                ReportSender.send(ReportSender.NEXT_ACTION, ReportSender.NEXT_NAME, dialog.reportSource);
                if (dialog.musicPlayer != null && dialog.playerEnabled) {
                    // Action code 3 goes to the player; otherwise the list is walked as in the
                    // previous branch.
                    dialog.controlPlayback(3, null);
                } else if (dialog.musicList.size() > 0) {
                    for (int i = 0; i < dialog.musicList.size(); i++) {
                        AudioItem item = dialog.musicList.get(i);
                        if (item != null) {
                            AudioItem current = dialog.currentMusic;
                            if (current != null && item.mediaId == current.mediaId) {
                                AudioItem target;
                                // 最后一首时回到列表第一首
                                if (i == dialog.musicList.size() - 1) {
                                    // Wraps around: the last entry moves to index 0, so a one-item
                                    // list selects the same item again.
                                    target = dialog.musicList.get(0);
                                    dialog.updateMusicState(target, LordeNixControlDialog.STATUS_PLAYING, LordeNixControlDialog.SOURCE_NEXT);
                                } else {
                                    target = dialog.musicList.get(i + 1);
                                    dialog.updateMusicState(target, LordeNixControlDialog.STATUS_PLAYING, LordeNixControlDialog.SOURCE_NEXT);
                                }
                                if (target != null) {
                                    target.pending = true;
                                    LordeNixView musicView = dialog.musicView;
                                    if (musicView != null) {
                                        musicView.showMusic(target);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endlessly repeating rotation once the view leaves the window.
        stopRotation();
    }

    /**
     * Example: last accepted click at 10000 and a tap at 10500 gives a gap of 500, below 1000, so
     * it is rejected without moving the timestamp; a tap at 11200 is accepted and becomes the new
     * timestamp.
     */
    public boolean isClickTooFast() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < clickIntervalMillis) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    ////////////////////////////////// 曲库 /////////////////////////////////////

    public void showMusic(AudioItem audioItem) {
        // A null item leaves the texts, icon and rotation unchanged.
        if (audioItem == null) return;
        titleText.setAppText(audioItem.title);
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee scroll without end.
        titleText.setMarqueeRepeatLimit(-1);
        artistText.setAppText(audioItem.data);
        artistText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        artistText.setMarqueeRepeatLimit(-1);
        // 初始化播放状态
        boolean playing = audioItem.pending;
        // Showing an item resets the play/pause icon from its `pending` flag, and that icon is
        // what the next play/pause tap reads.
        playIcon.setImageResource(playing ? R.drawable.ddzzbb : R.drawable.ddzzcc);

        if (playing) {
            startRotation();
        } else {
            stopRotation();
        }
    }

    /**
     * Builds a new animation on each call, and `startAnimation` replaces any animation already
     * running on the icon.
     */
    public final void startRotation() {
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, 360f,  // 开始角度，结束角度（0到360度实现旋转一周）
                Animation.RELATIVE_TO_SELF, 0.5f,  // X轴基准点（图片中心）
                Animation.RELATIVE_TO_SELF, 0.5f // Y轴基准点（图片中心）
        );
        rotateAnimation.setInterpolator(new LinearInterpolator()); // 匀速旋转，适合旋转动画
        rotateAnimation.setDuration(2000); //一次动画周期持续两秒
        rotateAnimation.setFillAfter(true); //动画结束后保持当前状态，不恢复至初始状态
        rotateAnimation.setRepeatCount(Animation.INFINITE);  // -1表示无限循环
        rotateAnimation.setRepeatMode(Animation.RESTART);
        // 启动动画
        if (rotateIcon != null) {
            rotateIcon.startAnimation(rotateAnimation);
        }
    }

    public final void stopRotation() {
        if (rotateIcon != null) {
            rotateIcon.clearAnimation();
        }
    }

    // 按钮点击回调，由音乐控制弹窗实现
    public interface MusicClickListener {
    }

    /**
     * The player callbacks have empty bodies, so this view changes only through clicks and
     * `showMusic`.
     */
    @Override
    public void onMusicStarted(AudioItem musicItem) {

    }

    @Override
    public void onProgress(long currentPosition) {

    }

    @Override
    public void onMusicChanged(AudioItem newMusicItem) {

    }

    @Override
    public void onMusicRemoved(AudioItem removedMusicItem) {

    }

    /**
     * While this is null, previous and next do nothing after the debounce, and play/pause only
     * switches the icon and rotation.
     */
    public MusicClickListener clickListener;

    public void setOnMusicViewClickCallBack(MusicClickListener listener) {
        this.clickListener = listener;
    }
}
