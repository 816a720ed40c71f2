/*
 * Previews a recorded clip on a SurfaceView and lets the user layer stickers, text, music and
 * playback settings over it through panels shown one at a time in a shared container, then queues
 * the edited session with ShortVideoGenerateManager. Data flows from the launching intent into
 * editVideoInfo and musicInfo, then into one SessionController, editSession, which the audio
 * player, menu builder, exporter, preview player and generate task all read. The preview player
 * and GL renderer are rebuilt on every surfaceChanged and torn down in surfaceDestroyed, with
 * playback position state handed back and forth through editSession.videoState. isGenerating and
 * generatingState record why playback is paused, so lifecycle callbacks, a new surface and closing
 * a panel know whether to resume.
 */
package live.room;

import app.analytics.AnalyticsReporter;

import app.audio2.AudioPlayer;
import app.audio2.ListLoader;
import app.audio2.MenuBuilder;

import app.live.ui.UploadCallback;
import app.live.ui.ShortVideoGenerateListener;
import app.live.ui.ProcessorProgressListener;
import app.live.ui.StopTaskRunnable;
import app.live.ui.ProxyCallbackHolder;
import app.live.ui.HostBinding;
import app.live.ui.TouchBitmapListener;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.text.TextCodec;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.common.util.NetworkUtil;
import com.hl.shortvideo.CompositeListener;
import com.hl.shortvideo.ManagerTaskCallback;
import com.hl.shortvideo.ShortVideoGenerateManager;
import com.lorvirio.recordlib.service.model.base.WrapBitmap;
import com.lorvirio.recordlib.service.model.base.WrapText;
import com.lorvirio.recordlib.service.model.processor.GLRenderer;
import com.lorvirio.recordlib.service.model.processor.MediaPlaybackProcessor;
import com.lorvirio.recordlib.service.util.BaseMediaHelper;
import com.lorvirio.recordlib.service.util.BaseMediaHelper.EditVideoInfo;

import app.format.TextHelper;

import media.MediaProbe;
import media.SessionController;

import app.format2.UiHelper;
import ui.widget.LockedBoundsLayout;

import app.live.ui3.VoiceEffectFragment;
import app.live.ui3.TextOverlayFragment;
import app.live.ui3.PlaybackControlFragment;
import app.live.ui3.BgmSelectFragment;
import app.live.ui3.MusicPlayerFragment;
import app.live.ui3.MusicPlayerFragment.MusicInfo;
import app.live.ui3.SearchInputFragment;
import app.live.ui3.SongListFragment;
import app.live.ui3.RecordFragment2;
import app.live.ui3.MusicPickerFra;
import app.live.ui3.InviteListFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.widget5.LabelImageView;
import app.widget5.BitmapSafeImageView;
import app.widget5.StickerTouchListener;

import base.BaseActivity;

import logging.LogUtil;

import app.listener2.MediaUtils;

import app.recording.ClipExporter;
import app.recording.SurfaceOutput;
import app.recording.RenderSync;

import app.task6.TaskRewardActivity;

import app.util8.DisplayUtils;
import app.util8.ToastCompat;

import app.assets.ResourceHelper;

import app.AppRuntime;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import app.text.TextDecoder;

import app.net3.UserManager;

/**
 * Serves as its own click listener, surface callback, ListLoader item target and text-overlay
 * host, so the buttons, the preview surface, the drag helper and the text editor all report back
 * here.
 */
public class VideoEditActivity extends TaskRewardActivity implements View.OnClickListener, SurfaceHolder.Callback, ListLoader.ItemTarget, TextOverlayFragment.TextEditHost
{
    /**
     * Keys shared by start(), initIntentData and the saved-state methods. Both sides must use
     * these same constants, and EXTRA_EDIT_MODE is reused as the saved-state key for editMode.
     */
    public static final String EXTRA_POSITION = StringDecoder.decode("", "");
    public static final String EXTRA_EDIT_MODE = StringDecoder.decode("", "");
    public static final String EXTRA_VIDEO_INFO = StringDecoder.decode("", "");
    public static final String EXTRA_MUSIC_INFO = StringDecoder.decode("", "");
    public static final String EXTRA_TEXT = StringDecoder.decode("", "");
    public static final String KEY_SAVED_STICKERS = StringDecoder.decode("", "");
    public static final String KEY_GENERATING = StringDecoder.decode("", "");
    /**
     * Filled by initIntentData from EXTRA_VIDEO_INFO. onCreate reads its width, height and
     * sourcePath right after that call, so the intent must carry it.
     */
    public EditVideoInfo editVideoInfo;
    /**
     * Task built by the last generate click, or null when the task config had no encoder config.
     */
    public ShortVideoGenerateManager.GenerateTask generateTask;
    /**
     * Registered with the manager at most once, on the first generate click in edit modes 2, 5 or
     * 6. onDestroy removes it, since it was built around this activity.
     */
    public ShortVideoGenerateManager.GenerateListener generateListener;
    public ViewGroup closeContainer;
    public ViewGroup bottomBar;
    public ViewGroup fragmentContainer;
    public LabelImageView musicToggle;
    public BitmapSafeImageView previewLayout;
    public TextView titleView;
    public LabelImageView coverImage;
    public BitmapSafeImageView playingIndicator;
    /**
     * Sticker list kept across onStop and recreation. surfaceChanged hands it back to the touch
     * listener and replays each entry.
     */
    public ArrayList<WrapBitmap> savedStickers;
    public View stickerContainer;
    public View secondaryOverlay;
    /**
     * Recomputed in surfaceCreated. Each edge is previewLayout's edge in its parent plus that
     * side's padding.
     */
    public Rect previewRect;
    /**
     * Only for clips at least as wide as tall: onCreate pins its first child to the band between
     * previewTop and previewBottom.
     */
    public LockedBoundsLayout previewFrame;
    public SurfaceView surfaceView;
    /**
     * The single panel shown in fragmentContainer, or null when none is open. onBackPressed,
     * closeFragment and the layout logic all key off it.
     */
    public RecordFragment2 currentFragment;
    public MusicPlayerFragment musicFragment;
    /**
     * Panel instances are created lazily on first use. closeFragment nulls effectFragment,
     * cutFragment, overlayFragment and textEditFragment so they are rebuilt next time, while
     * musicFragment and speedFragment survive a close.
     */
    public BgmSelectFragment effectFragment;
    public VoiceEffectFragment cutFragment;
    public InviteListFragment overlayFragment;
    public TextOverlayFragment textEditFragment;

    /**
     * Start at 360x640 with rotation 0. onCreate replaces them from editVideoInfo and then, if the
     * probe finds a video track, with the rotated track size and rotation. surfaceChanged builds
     * the renderer from them.
     */
    public int videoWidth;
    public int videoHeight;
    public int videoRotation;
    /**
     * Created anew in every surfaceChanged and null before the first one. resumePlayback and
     * surfaceDestroyed dereference it without a check, so they rely on a surface having been set
     * up.
     */
    public MediaPlaybackProcessor player;
    /**
     * Set only in onCreate's landscape branch (width >= height). onWindowFocusChanged uses them as
     * the crop band.
     */
    public int previewTop;
    public int previewBottom;
    public int screenWidth;

    /**
     * Shared edit state: video info, sticker list, saved playback state, scale and level. It is
     * passed to every helper built in onCreate and to the generate task.
     */
    public SessionController editSession;
    public ClipExporter videoExporter;
    public MusicInfo musicInfo;
    /**
     * True while playback is paused on purpose. It is the only playback flag written to the saved
     * bundle.
     */
    public boolean isGenerating;
    /**
     * 0 means playing, 1 means paused for generation (generate click) and 2 means paused by
     * togglePlayback. surfaceChanged uses it to decide what the new player does, and it is not
     * saved in the bundle.
     */
    public int generatingState;
    /**
     * Built once, on the first surfaceChanged, around stickerContainer. Its bitmaps list is what
     * onStop snapshots and what editSession reads.
     */
    public StickerTouchListener stickerView;
    /**
     * Advanced once per generate task that gets built, and returned by getTaskId.
     */
    public int taskCounter;
    /**
     * Defaults to 1, then comes from the intent. reportEvent reports it as 1 or 2, and modes 2, 5
     * and 6 show a loading view during generation.
     */
    public int editMode;
    public GLRenderer renderer;
    public SurfaceOutput surfaceOutput;
    public PlaybackControlFragment speedFragment;
    public SearchInputFragment textFragment;
    public SongListFragment filterFragment;
    /**
     * All three are built in onCreate. touchHandler and gestureHandler wrap editSession, and
     * dragHelper reports to this activity as its target. onDestroy releases gestureHandler and
     * empties dragHelper's items.
     */
    public MenuBuilder touchHandler;
    public AudioPlayer gestureHandler;
    // the same player, under the name the music and splice screens read
    public AudioPlayer audioPlayer;
    public ListLoader dragHelper;
    public Bitmap coverBitmap;
    /**
     * Defaults used until onCreate reads the intent. editMode 1 matches initIntentData's fallback.
     */
    public VideoEditActivity()
    {
        videoWidth = 360;
        videoHeight = 640;
        videoRotation = 0;
        surfaceOutput = new SurfaceOutput();
        editMode = 1;
    }

    /**
     * The two ints become EXTRA_POSITION and EXTRA_EDIT_MODE. paramMusicInfo must be non-null: its
     * active flag is cleared on the caller's object before it is put. Null strings are left out so
     * the receiver gets null for them.
     */
    public static void start(BaseActivity paramBaseActivity, int paramInt1, int paramInt2, EditVideoInfo paramEditVideoInfo, String paramString1, MusicInfo paramMusicInfo, String paramString2)
    {
        if(paramBaseActivity == null)
            return;
        Intent intent = new Intent(paramBaseActivity, VideoEditActivity.class);
        intent.putExtra(EXTRA_POSITION, paramInt1);
        intent.putExtra(EXTRA_EDIT_MODE, paramInt2);
        intent.putExtra(EXTRA_VIDEO_INFO, paramEditVideoInfo);
        paramMusicInfo.active = false;
        intent.putExtra(EXTRA_MUSIC_INFO, paramMusicInfo);
        if(paramString1 != null)
            intent.putExtra(EXTRA_TEXT, paramString1);
        if(paramString2 != null)
            intent.putExtra(StringDecoder.decode("", ""), paramString2);
        paramBaseActivity.startActivity(intent);
    }

    /**
     * Assembles ContentValues for event code i: a sticker index string, the edit mode as 1 or 2, a
     * playback code from the player's state, a music rank text and a level percentage. musicInfo
     * and editSession must already be set.
     */
    public void reportEvent(int i)
    {
        String s = StringDecoder.decode("", "");
        StickerTouchListener stickerListener = stickerView;
        String rankText = "";
        int defaultMode = 1;
        if(stickerListener != null)
        {
            ArrayList<WrapBitmap> bitmaps = stickerListener.bitmaps;
            if(bitmaps != null && bitmaps.size() > 0)
            {
                // Each pass overwrites s rather than appending, so only the last sticker counts.
                // Indices [3, 0] end with s empty, while [0, 5] end with the fixed prefix followed
                // by 5. The following substring then drops the first character.
                for(WrapBitmap wrapbitmap : stickerView.bitmaps)
                {
                    if(wrapbitmap.getIndex() > 0)
                    {
                        s = TextHelper.newBuilder("").append(StringDecoder.decode("", "")).append(wrapbitmap.getIndex()).toString();
                        continue;
                    }
                    s = "";
                }
                if(s.length() > 1)
                    s = s.substring(1, s.length());
            }
        }
        MediaPlaybackProcessor processor = player;
        int playbackMode = 0;
        if(processor != null)
        {
            RenderSync rsync = processor.playbackState;
            if(rsync != null)
            {
                // Maps the render state to a report code: 2 gives 3, 8 gives 2, 16 gives 1, and
                // anything else, a null player or null state gives 0.
                int state = rsync.state;
                if(state == 2)
                    playbackMode = 3;
                else if(state == 8)
                    playbackMode = 2;
                else if(state == 16)
                    playbackMode = 1;
            }
        }
        String s2;
        // Only event codes 1 and 2 report the music rank. A rank of -2 reports fixed text instead
        // of the number, and every other code reports a second fixed text.
        if(i != 1 && i != 2)
        {
            s2 = StringDecoder.decode("", "");
        } else
        {
            int rank = musicInfo.rank;
            if(rank == -2)
                s2 = StringDecoder.decode("", "");
            else
                s2 = Integer.toString(rank);
        }
        // Locked music always reports 100. Otherwise the level is scaled and truncated, so a level
        // of 0.374 reports 37.
        int k1 = musicInfo.locked ? 100 : (int)(editSession.level * 100F);
        ContentValues contentvalues = VcallUtils.newValues("", "");
        String s6 = VcallUtils.putIntAndGet(i, contentvalues, StringDecoder.decode("", ""), "", "");
        if(s == null)
            s = "";
        // Non-empty text has one substring replaced before it is stored. An empty string is stored
        // unchanged.
        contentvalues.put(s6, !TextUtils.isEmpty(s) ? s.replace(TextDecoder.decode("", ""), TextDecoder.decode("", "")) : s);
        String s4 = StringDecoder.decode("", "");
        // Each putIntAndGet call stores its int and returns the key used by the next put. The
        // order is therefore fixed: edit mode (2 for any mode other than 1), then playback code,
        // then rank text under s7.
        String s7 = VcallUtils.putIntAndGet(playbackMode, contentvalues, VcallUtils.putIntAndGet(editMode != 1 ? 2 : defaultMode, contentvalues, s4, "", ""), "", "");
        if(s2 != null)
            rankText = s2;
        contentvalues.put(s7, !TextUtils.isEmpty(rankText) ? rankText.replace(TextDecoder.decode("", ""), TextDecoder.decode("", "")) : rankText);
        contentvalues.put(StringDecoder.decode("", ""), Integer.valueOf(k1));
    }

    /**
     * Same layout and transaction steps as showCurrentFragment, but it first pushes musicInfo with
     * kind 2 into the existing musicFragment, which must be non-null. When flag is set it adds
     * enter and exit animations.
     */
    public void showMusicFragment(boolean flag)
    {
        MusicInfo musicinfo = musicInfo;
        musicinfo.kind = 2;
        musicFragment.setMusicInfo(musicinfo);
        MusicPlayerFragment musicplayerfragment = musicFragment;
        musicplayerfragment.withAnimation = flag;
        currentFragment = musicplayerfragment;
        StringDecoder.decode("", "");
        reportEvent(9);
        if(!isFinishing())
        {
            ViewGroup.LayoutParams layoutparams = fragmentContainer.getLayoutParams();
            if(layoutparams != null)
            {
                // A panel whose enabled flag is set fills the screen (-1 is MATCH_PARENT) and
                // hides the close area (8 is GONE). Otherwise it wraps its height (-2) and the
                // close area becomes clickable, so a tap outside the panel calls closeFragment.
                if(currentFragment.enabled)
                {
                    layoutparams.width = -1;
                    layoutparams.height = -1;
                    closeContainer.setVisibility(8);
                } else
                {
                    layoutparams.width = -1;
                    layoutparams.height = -2;
                    closeContainer.setClickable(true);
                }
                fragmentContainer.setLayoutParams(layoutparams);
            }
            try
            {
                // commitAllowingStateLoss lets the swap go through even after the state has been
                // saved. Any exception is printed, leaving currentFragment set with nothing shown.
                FragmentTransaction fragmenttransaction = getSupportFragmentManager().beginTransaction();
                if(flag)
                    fragmenttransaction.setCustomAnimations(R.anim.ddvv, R.anim.eebb);
                fragmenttransaction.replace(R.id.ddzzll, currentFragment).commitAllowingStateLoss();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Removes the open panel, with an exit animation for the music panel, and drops the cached
     * panels listed at their fields. The close area is always made visible and unclickable again,
     * even when no panel was open.
     */
    public void closeFragment()
    {
        if(!isFinishing() && currentFragment != null)
        {
            FragmentTransaction fragmenttransaction = getSupportFragmentManager().beginTransaction();
            if(currentFragment instanceof MusicPlayerFragment)
                fragmenttransaction.setCustomAnimations(0, R.anim.aass);
            fragmenttransaction.remove(currentFragment).commitAllowingStateLoss();
            currentFragment = null;
            effectFragment = null;
            cutFragment = null;
            overlayFragment = null;
            textEditFragment = null;
        }
        closeContainer.setVisibility(0);
        closeContainer.setClickable(false);
        MediaPlaybackProcessor processor = player;
        // A paused player is resumed and both pause flags are cleared, so closing a panel restarts
        // a clip that was paused by togglePlayback.
        if(processor != null && !processor.isPlaybackActive())
        {
            resumePlayback();
            isGenerating = false;
            generatingState = 0;
        }
    }

    /**
     * Worked example: left 10 with paddingStart 4 gives 14, and right 300 with paddingEnd 4 gives
     * 304. Positions come from the last layout pass, which is why it runs from surfaceCreated.
     */
    public final void updatePreviewRect()
    {
        int i = previewLayout.getLeft();
        int j = previewLayout.getPaddingStart() + i;
        int k = previewLayout.getTop();
        int l = previewLayout.getPaddingTop() + k;
        int i1 = previewLayout.getRight();
        int j1 = previewLayout.getPaddingEnd() + i1;
        int k1 = previewLayout.getBottom();
        int l1 = previewLayout.getPaddingBottom() + k1;
        previewRect = new Rect(j, l, j1, l1);
    }

    /**
     * Returns true when playback is now paused. With no player it changes nothing and returns the
     * current flag.
     */
    public boolean togglePlayback()
    {
        MediaPlaybackProcessor processor = player;
        if(processor != null)
        {
            if(processor.isPlaybackActive())
            {
                player.pausePlayback();
                isGenerating = true;
                generatingState = 2;
            } else
            {
                player.resumePlayback(true);
                isGenerating = false;
                generatingState = 0;
            }
        }
        return isGenerating;
    }

    /**
     * The cover art and indicator follow the field musicInfo, not the argument. The title follows
     * the argument: empty falls back to a resource string plus the user's nickname, and null
     * leaves the text unchanged. A negative f skips the session update; otherwise locked music
     * gets setScale and other music gets setLevel.
     */
    public void updateMusicInfo(MusicInfo musicinfo, float f)
    {
        MusicInfo current = musicInfo;
        if(!current.locked && !current.active)
        {
            coverImage.loadWithCallback(current.coverUrl, R.drawable.ddhhjj, null);
            playingIndicator.setVisibility(8);
        } else
        {
            coverImage.loadWithCallback(current.coverUrl, R.drawable.ddooqq, null);
            playingIndicator.setVisibility(0);
        }
        String title = musicinfo.title;
        if(title != null)
        {
            if(title.isEmpty())
            {
                TextView textview = titleView;
                UiHelper.appendToView(new StringBuilder().append(ResourceHelper.getInstance().getString(R.string.hhnnuu))
                        .append(StringDecoder.decode("", "")), UserManager.instance.getUser().nickname, textview);
            } else
            {
                titleView.setText(musicinfo.title);
            }
        }
        startRotateAnimation(coverImage);
        if(f >= 0.0F)
        {
            if(musicInfo.locked)
                editSession.setScale(f);
            else
                editSession.setLevel(f);
        }
    }

    /**
     * wraptext is null when opened from the add-text button, so the editor starts empty. Arguments
     * are reused and overwritten under the same key on each call, and because closeFragment nulls
     * textEditFragment a new editor is built after every close.
     */
    public final void showTextEditor(WrapText wraptext)
    {
        if(textEditFragment == null)
        {
            TextOverlayFragment textOverlayFragment1 = new TextOverlayFragment();
            textOverlayFragment1.setArguments(new Bundle());
            textEditFragment = textOverlayFragment1;
            textOverlayFragment1.host = this;
        }
        textEditFragment.getArguments().putParcelable(StringDecoder.decode("", ""), wraptext);
        currentFragment = textEditFragment;
        StringDecoder.decode("", "");
        reportEvent(5);
        showCurrentFragment(null);
    }

    /**
     * Action codes used here are 314 to 320, one per button. The other arguments are fixed.
     */
    public void reportClickAction(int action)
    {
        AnalyticsReporter.dispatchEvent((short) action, (byte) 53, (byte) 11, "", (byte) 1, 0, "");
    }

    /**
     * Uses the default cover placeholder, hides the playing indicator and titles the track with a
     * resource string plus the current user's nickname.
     */
    public void showDefaultMusic()
    {
        coverImage.loadWithCallback(musicInfo.coverUrl, R.drawable.ddhhjj, null);
        startRotateAnimation(coverImage);
        playingIndicator.setVisibility(8);
        TextView textview = titleView;
        UiHelper.appendToView(new StringBuilder().append(ResourceHelper.getInstance().getString(R.string.hhnnuu)).append(StringDecoder.decode("", "")),
                UserManager.instance.getUser().nickname, textview);
    }

    /**
     * One full turn every 2000 ms about the view's centre (1 is RELATIVE_TO_SELF at 0.5), at
     * constant speed, repeating forever (-1) from the start each time (1 is RESTART).
     */
    public final void startRotateAnimation(BitmapSafeImageView view)
    {
        RotateAnimation animation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(2000L);
        animation.setFillAfter(true);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(1);
        view.startAnimation(animation);
    }

    /**
     * Counterpart to the showLoading call made by the generate click in modes 2, 5 and 6.
     */
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * currentFragment must be set before the call. Layout rules match showMusicFragment but no
     * animation is used, and every shown caller passes null for callback.
     */
    public final void showCurrentFragment(FragmentCallback callback)
    {
        if(!isFinishing())
        {
            ViewGroup.LayoutParams layoutparams = fragmentContainer.getLayoutParams();
            if(layoutparams != null)
            {
                if(currentFragment.enabled)
                {
                    layoutparams.width = -1;
                    layoutparams.height = -1;
                    closeContainer.setVisibility(8);
                } else
                {
                    layoutparams.width = -1;
                    layoutparams.height = -2;
                    closeContainer.setClickable(true);
                }
                fragmentContainer.setLayoutParams(layoutparams);
            }
            try
            {
                getSupportFragmentManager().beginTransaction().replace(R.id.ddzzll, currentFragment).commitAllowingStateLoss();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Restarts playback according to the saved render state. If hasFlag2 is set, it plays from 0
     * up to Integer.MAX_VALUE ms. States 8 and 16 replay a one-second segment from minFrameTime
     * with the same state and mode, so minFrameTime 5000 gives 5000 to 6000. Anything else is a
     * plain resume.
     */
    public final void resumePlayback()
    {
        if(player.playbackState.hasFlag2())
        {
            player.startPlayback(0L, 2147483647L);
        } else
        {
            MediaPlaybackProcessor rsync = player;
            RenderSync rsync1 = rsync.playbackState;
            int i = rsync1.state;
            boolean flag = i == 8 || i == 16;
            if(flag)
            {
                long l = rsync1.minFrameTime;
                rsync.startSegmentPlayback(l, l + 1000L, i, rsync1.mode);
            } else
            {
                rsync.resumePlayback(true);
            }
        }
    }

    /**
     * Returns the count of generate tasks built so far.
     */
    @Override
    public int getTaskId()
    {
        return taskCounter;
    }

    /**
     * Only request codes with bits set above the low 16 reach super. 0x10001 shifts to 1 and is
     * passed on, while 100 shifts to 0 and is dropped here.
     */
    @Override
    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        if(paramInt1 >> 16 == 0)
            return;
        else
            super.onActivityResult(paramInt1, paramInt2, paramIntent);
    }

    /**
     * With a panel open, back is consumed. A recording panel gets onRecordStart, and any other
     * panel is closed. With no panel, or while finishing, the default back handling runs.
     */
    @Override
    public void onBackPressed()
    {
        if(!isFinishing())
        {
            RecordFragment2 recordFragment2 = currentFragment;
            if(recordFragment2 != null)
            {
                if(recordFragment2.isRecording)
                {
                    recordFragment2.onRecordStart();
                    return;
                }
                closeFragment();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Dispatches by view id. The close area, back button, generate button, each panel button and
     * the play toggle each have their own branch.
     */
    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if(id == R.id.ddwwmm)
        {
            closeFragment();
        } else if(id == R.id.ccuuzz)
        {
            // Back runs first and the events are reported after it, even if back finishes the
            // activity.
            this.onBackPressed();
            StringDecoder.decode("", "");
            reportEvent(2);
            reportClickAction(314);
        } else
        {
            ShortVideoGenerateManager.GenerateTask task = null;
            if(id == R.id.ccyyhh)
            {
                // The labelled block lets a failed probe leave the generate path early while still
                // reporting action 315 below.
                generate: {
                    if(player != null)
                    {
                        SessionController sessionController = editSession;
                        if(sessionController != null)
                        {
                            ArrayList<WrapBitmap> arraylist = sessionController.bitmaps;
                            if(arraylist != null && arraylist.size() > 0)
                            {
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                editSession.bitmaps.size();
                                // Bakes each sticker's rotation into its bitmap and grows its rect
                                // about the same centre. A 100x50 sticker at (20,30) rotated 90
                                // degrees becomes 50x100 at left 20-(50-100)/2=45 and top
                                // 30-(100-50)/2=5, giving (45,5,95,105) with centre (70,55)
                                // unchanged.
                                for(WrapBitmap wbm : editSession.bitmaps)
                                {
                                    if(wbm.getLastRotate() != 0.0F && wbm.getBitmap() != null)
                                    {
                                        wbm.setOldLoc(wbm.getLoc());
                                        Matrix matrix = new Matrix();
                                        matrix.postRotate(wbm.getLastRotate());
                                        Bitmap bitmap1 = LMBitmapHelper.createBitmap(wbm.getBitmap(), wbm.getBitmap().getWidth(), wbm.getBitmap().getHeight(), matrix, true);
                                        if(bitmap1 != wbm.getBitmap())
                                        {
                                            int i2 = wbm.getLoc().left - (bitmap1.getWidth() - wbm.getBitmap().getWidth()) / 2;
                                            int j2 = bitmap1.getWidth() + i2;
                                            int k2 = wbm.getLoc().top - (bitmap1.getHeight() - wbm.getBitmap().getHeight()) / 2;
                                            int l2 = bitmap1.getHeight() + k2;
                                            wbm.getLoc().set(i2, k2, j2, l2);
                                            wbm.setBitmap(bitmap1);
                                            StringDecoder.decode("", "");
                                            StringDecoder.decode("", "");
                                            wbm.getLastRotate();
                                        }
                                    }
                                }
                            }
                        }
                        // closeFragment resumes a paused player, so it must run before the pause
                        // below. This leaves the player paused for generation.
                        closeFragment();
                        BaseMediaHelper mediahelper = editSession;
                        long durationMs = player.mediaInfo.durationMs;
                        mediahelper.editVideoInfo.durationMs = durationMs;
                        ClipExporter clipExporter1 = videoExporter;
                        BaseMediaHelper mediahelper1 = clipExporter1.callback;
                        // Empties the exporter's cache folder for mode 3 before the new task
                        // writes output.
                        mediahelper1.clearDirectory(mediahelper1.getCacheSubPath(clipExporter1.modeName(3)));
                        new ArrayList<>();
                        player.pausePlayback();
                        isGenerating = true;
                        // State 1 makes a later surfaceChanged keep the new player paused instead
                        // of playing.
                        generatingState = 1;
                        // The source is probed again to feed the task its rotated size and
                        // rotation. If reading fails, a toast is shown and the task is skipped.
                        MediaProbe probe = new MediaProbe();
                        try
                        {
                            probe.loadMetadata(MediaUtils.toFileUri(editSession.editVideoInfo.sourcePath));
                        }
                        catch(Exception exception)
                        {
                            ToastCompat.showResToast(this, R.string.cceekk, 0);
                            exception.printStackTrace();
                            break generate;
                        }
                        if(probe.hasVideo())
                        {
                            int[] size = probe.getRotatedSize(probe.videoFormat);
                            int k2 = size[0];
                            int f2 = size[1];
                            int l2 = probe.rotation;
                            ShortVideoGenerateManager shortvideogeneratemanager1 = ShortVideoGenerateManager.getInstance();
                            Context application1 = getApplicationContext();
                            int i3 = editMode;
                            SessionController sessionController2 = editSession;
                            EditVideoInfo musvideoinfo = sessionController2.editVideoInfo;
                            String s4 = musvideoinfo.sourcePath;
                            String s5 = musvideoinfo.coverPath;
                            LogUtil.debug(TextCodec.decode("", ""), TextCodec.decode("", "") + sessionController2.videoState.state);
                            // The config carries edit mode, rotated width and height, rotation,
                            // source and cover paths, the range 0 to Long.MAX_VALUE and the
                            // session. A task is built only when the config produced an encoder
                            // config; otherwise generateTask becomes null and a toast is shown.
                            ShortVideoGenerateManager.TaskConfig taskconfig2 = new ShortVideoGenerateManager.TaskConfig(application1, 20, 2, i3, 3, k2, f2, l2, s4, s5, 0L, Long.MAX_VALUE, sessionController2);
                            if(taskconfig2.encoderConfig != null)
                                task = new ShortVideoGenerateManager.GenerateTask(taskconfig2, null);
                            generateTask = task;
                            if(task == null)
                            {
                                ToastCompat.showResToast(this, R.string.cceekk, 0);
                            } else
                            {
                                // The log id is the counter before the increment, then a
                                // separator, then the task's hash, so the first task logs with 0
                                // and leaves taskCounter at 1.
                                String s = String.valueOf(this.taskCounter++) + StringDecoder.decode("", "") + generateTask.hashCode();
                                LogUtil.debug(StringDecoder.decode("", ""), String.format(StringDecoder.decode("", ""), s, editSession.editVideoInfo.sourcePath));
                                ShortVideoGenerateManager manager1 = ShortVideoGenerateManager.getInstance();
                                ShortVideoGenerateManager.GenerateTask pendingTask = generateTask;
                                // Locked on the manager so queue creation and enqueue happen as
                                // one step. The task is queued, wired to the manager's callbacks
                                // and executed only when sharedContext is set. tasks and taskQueue
                                // are made to point at the same new list.
                                synchronized(manager1)
                                {
                                    if(ShortVideoGenerateManager.sharedContext != null)
                                    {
                                        LogUtil.debug(TextCodec.decode("", ""), String.format(TextCodec.decode("", "")));
                                        if(manager1.taskQueue == null)
                                            manager1.tasks = manager1.taskQueue = new LinkedList<>();
                                        manager1.taskQueue.add(pendingTask);
                                        pendingTask.callback = new CompositeListener(manager1);
                                        ShortVideoGenerateManager.GenerateTask.attachListener(pendingTask, new ManagerTaskCallback(manager1));
                                        pendingTask.execute();
                                    }
                                }
                                int mode = this.editMode;
                                // Only these modes show a loading view and listen for progress.
                                // The listener is created and added to the manager's list just
                                // once, however many times generate is pressed.
                                if(mode == 2 || mode == 6 || mode == 5)
                                {
                                    showLoading();
                                    if(this.generateListener == null)
                                    {
                                        this.generateListener = new ShortVideoGenerateListener(this);
                                        ShortVideoGenerateManager manager2 = ShortVideoGenerateManager.getInstance();
                                        ShortVideoGenerateManager.GenerateListener generatelistener = this.generateListener;
                                        if(generatelistener != null)
                                        {
                                            if(manager2.listeners == null)
                                                manager2.listeners = new ArrayList<>();
                                            manager2.listeners.add(generatelistener);
                                        }
                                    }
                                }
                            }
                        } else
                        {
                            ToastCompat.showResToast(this, R.string.cceekk, 0);
                        }
                    }
                }
                reportClickAction(315);
            } else if(id == R.id.yyee)
            {
                // Voice-effect panel. It is rebuilt after each close because closeFragment nulls
                // cutFragment.
                if(cutFragment == null)
                {
                    VoiceEffectFragment voiceEffectFragment = new VoiceEffectFragment();
                    voiceEffectFragment.setArguments(new Bundle());
                    cutFragment = voiceEffectFragment;
                }
                currentFragment = cutFragment;
                StringDecoder.decode("", "");
                reportEvent(3);
                showCurrentFragment(null);
                reportClickAction(319);
            } else if(id == R.id.xxee)
            {
                StringDecoder.decode("", "");
                reportEvent(8);
                // The speed panel survives closes, so its state persists until the activity ends.
                if(speedFragment == null)
                {
                    PlaybackControlFragment playbackControlFragment = new PlaybackControlFragment();
                    playbackControlFragment.setArguments(new Bundle());
                    speedFragment = playbackControlFragment;
                }
                currentFragment = speedFragment;
                showCurrentFragment(null);
                reportClickAction(320);
            } else if(id == R.id.xxss)
            {
                // Background-music selection panel, reported as event 4.
                if(effectFragment == null)
                {
                    BgmSelectFragment bgmSelectFragment = new BgmSelectFragment();
                    bgmSelectFragment.setArguments(new Bundle());
                    effectFragment = bgmSelectFragment;
                }
                currentFragment = effectFragment;
                StringDecoder.decode("", "");
                reportEvent(4);
                showCurrentFragment(null);
            } else if(id == R.id.yygg)
            {
                showTextEditor(null);
                reportClickAction(317);
            } else if(id == R.id.xxkk)
            {
                // Reported as event 6, and rebuilt after each close.
                if(overlayFragment == null)
                {
                    InviteListFragment inviteListFragment1 = new InviteListFragment();
                    inviteListFragment1.setArguments(new Bundle());
                    overlayFragment = inviteListFragment1;
                }
                currentFragment = overlayFragment;
                StringDecoder.decode("", "");
                reportEvent(6);
                showCurrentFragment(null);
            } else if(id == R.id.ccyygg)
            {
                // That button is set GONE in onCreate, so this branch runs only if it is shown
                // again.
                togglePlayback();
            } else if(id == R.id.yydd)
            {
                // Needs a network connection. Without one, only a toast is shown, but action 316
                // is still reported.
                if(!NetworkUtil.isConnected())
                {
                    ToastCompat.showToast(this, ResourceHelper.getInstance().getString(R.string.ffjjzz), 0);
                } else
                {
                    // On first use the fragment gets musicInfo in its arguments. Every open then
                    // pushes it again with kind 2 and slides in with an enter animation only.
                    if(musicFragment == null)
                    {
                        MusicInfo info = musicInfo;
                        info.kind = 2;
                        MusicPlayerFragment musicPlayerFragment = new MusicPlayerFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(MusicPlayerFragment.KEY_MUSIC_INFO, info);
                        musicPlayerFragment.setArguments(bundle);
                        musicFragment = musicPlayerFragment;
                    }
                    MusicInfo info = musicInfo;
                    info.kind = 2;
                    musicFragment.setMusicInfo(info);
                    currentFragment = musicFragment;
                    StringDecoder.decode("", "");
                    reportEvent(9);
                    if(!isFinishing())
                    {
                        ViewGroup.LayoutParams layoutparams = fragmentContainer.getLayoutParams();
                        if(layoutparams != null)
                        {
                            if(currentFragment.enabled)
                            {
                                layoutparams.width = -1;
                                layoutparams.height = -1;
                                closeContainer.setVisibility(8);
                            } else
                            {
                                layoutparams.width = -1;
                                layoutparams.height = -2;
                                closeContainer.setClickable(true);
                            }
                            fragmentContainer.setLayoutParams(layoutparams);
                        }
                        try
                        {
                            FragmentTransaction fragmenttransaction = getSupportFragmentManager().beginTransaction();
                            fragmenttransaction.setCustomAnimations(R.anim.aatt, 0);
                            fragmenttransaction.replace(R.id.ddzzll, currentFragment).commitAllowingStateLoss();
                        }
                        catch(Exception exception1)
                        {
                            exception1.printStackTrace();
                        }
                    }
                }
                reportClickAction(316);
            }
        }
    }

    /**
     * Saved values are read before the layout is set. initIntentData then sets editMode from the
     * intent again, so the intent value wins over the saved one.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if(bundle != null)
        {
            savedStickers = (ArrayList)bundle.getSerializable(KEY_SAVED_STICKERS);
            isGenerating = bundle.getBoolean(KEY_GENERATING);
            editMode = bundle.getInt(EXTRA_EDIT_MODE);
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        setContentView(R.layout.ggii);
        initIntentData();
        EditVideoInfo info = editVideoInfo;
        // The intent's size is the fallback. A probe that throws is only printed and leaves these
        // values in place.
        videoWidth = info.width;
        videoHeight = info.height;
        surfaceView = (SurfaceView)findViewById(R.id.hhpprr);
        previewFrame = (LockedBoundsLayout)findViewById(R.id.ddzzkk);
        MediaProbe mediaProbe = new MediaProbe();
        try {
            mediaProbe.loadMetadata(MediaUtils.toFileUri(editVideoInfo.sourcePath));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (mediaProbe.hasVideo()) {
            int[] size = mediaProbe.getRotatedSize(mediaProbe.videoFormat);
            videoWidth = size[0];
            videoHeight = size[1];
            videoRotation = mediaProbe.rotation;
        }
        // Clips at least as wide as tall get a band scaled to screen width. 1920x1080 on a 1080 x
        // 2340 screen gives a height of 1080/1920*1080=607, a top of 1170-303=867 and a bottom of
        // 1474. Taller clips fill the parent, centred (17 is CENTER).
        if (videoWidth >= videoHeight) {
            int j = (int) ((float) videoHeight / videoWidth * DisplayUtils.getScreenWidth());
            ViewGroup.LayoutParams layoutparams2 = surfaceView.getLayoutParams();
            layoutparams2.height = j;
            surfaceView.setLayoutParams(layoutparams2);
            previewTop = DisplayUtils.getScreenHeight() / 2 - j / 2;
            screenWidth = DisplayUtils.getScreenWidth();
            previewBottom = j + previewTop;
            LockedBoundsLayout lockedboundslayout = previewFrame;
            lockedboundslayout.left = 0;
            lockedboundslayout.top = previewTop;
            lockedboundslayout.right = screenWidth;
            lockedboundslayout.bottom = previewBottom;
            lockedboundslayout.firstLayout = false;
            // Lays the child out directly at the computed band and clears firstLayout.
            lockedboundslayout.getChildAt(0).layout(lockedboundslayout.left, lockedboundslayout.top, lockedboundslayout.right, lockedboundslayout.bottom);
            lockedboundslayout.invalidate();
        } else {
            FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(-1, -1, 17);
            surfaceView.setLayoutParams(layoutparams);
        }

        surfaceView.getHolder().addCallback(this);
        stickerContainer = findViewById(R.id.jjppbb);
        secondaryOverlay = findViewById(R.id.jjoomm);
        previewLayout = (BitmapSafeImageView)findViewById(R.id.xxcc);
        ((BitmapSafeImageView)findViewById(R.id.ccyygg)).setVisibility(8);
        closeContainer = (ViewGroup)findViewById(R.id.ddwwmm);
        closeContainer.setOnClickListener(this);
        bottomBar = (ViewGroup)findViewById(R.id.ddyypp);
        fragmentContainer = (ViewGroup)findViewById(R.id.ddzzll);
        ((BitmapSafeImageView)findViewById(R.id.ccuuzz)).setOnClickListener(this);
        ((BitmapSafeImageView)findViewById(R.id.ccyyhh)).setOnClickListener(this);
        musicToggle = (LabelImageView)findViewById(R.id.yyee);
        musicToggle.setOnClickListener(this);
        ((LabelImageView)findViewById(R.id.xxee)).setOnClickListener(this);
        ((LabelImageView)findViewById(R.id.xxss)).setOnClickListener(this);
        ((LabelImageView)findViewById(R.id.yygg)).setOnClickListener(this);
        ((LabelImageView)findViewById(R.id.xxkk)).setOnClickListener(this);
        ((ViewGroup)findViewById(R.id.yydd)).setOnClickListener(this);
        coverImage = (LabelImageView)findViewById(R.id.ffllvv);
        playingIndicator = (BitmapSafeImageView)findViewById(R.id.fflljj);
        titleView = (TextView)findViewById(R.id.ffllyy);
        // Locked music disables the toggle and shows its alternate image.
        if (musicInfo != null && musicInfo.locked) {
            musicToggle.setImageResource(R.drawable.ddhhxx);
            musicToggle.setClickable(false);
        } else {
            musicToggle.setImageResource(R.drawable.ddhhee);
            musicToggle.setClickable(true);
        }
        // Locked music shows its own title or a nickname fallback, the active cover and the
        // spinning cover. Anything else gets the default display.
        if (musicInfo != null && musicInfo.locked) {
            if (musicInfo.title != null) {
                if (musicInfo.title.isEmpty()) {
                    TextView textview3 = titleView;
                    UiHelper.appendToView(new StringBuilder().append(ResourceHelper.getInstance().getString(R.string.hhnnuu))
                            .append(StringDecoder.decode("", "")), UserManager.instance.getUser().nickname, textview3);
                } else {
                    titleView.setText(musicInfo.title);
                }
            }
            coverImage.loadWithCallback(musicInfo.coverUrl, R.drawable.ddooqq, null);
            playingIndicator.setVisibility(0);
            startRotateAnimation(coverImage);
        } else {
            showDefaultMusic();
        }
        // Every helper below shares this session, so it must exist before them. audioPlayer and
        // gestureHandler are the same instance.
        editSession = new SessionController(AppRuntime.application);
        editSession.editVideoInfo = editVideoInfo;
        editSession.setScale(1.0F);
        gestureHandler = audioPlayer = new AudioPlayer(this, editSession);
        touchHandler = new MenuBuilder(this, editSession);
        dragHelper = new ListLoader();
        dragHelper.target = this;
        videoExporter = new ClipExporter(editSession);
        // Starts the exporter on the source file with the session's paths list and a callback
        // bound to this activity. onDestroy stops it through stopAll.
        videoExporter.export(-1.0F, 1, MediaUtils.toFileUri(editSession.editVideoInfo.sourcePath), 80, 80, editSession.paths, new UploadCallback(this), 12);
        StringDecoder.decode("", "");
        // Must come after editSession is built, since reportEvent reads editSession.level when the
        // music is not locked.
        reportEvent(7);
    }

    /**
     * Teardown order: stop the exporter, stop the player and renderer, empty the drag helper,
     * unregister the generate listener, then release every audio player that exists, including
     * those owned by the picker and music panels.
     */
    @Override
    public void onDestroy()
    {
        if(videoExporter != null)
            videoExporter.stopAll();
        releaseResources();
        if(dragHelper != null)
        {
            List expandshelper1 = dragHelper.items;
            if(expandshelper1 != null)
            {
                expandshelper1.clear();
                dragHelper.items = null;
            }
        }
        ShortVideoGenerateManager shortvideogeneratemanager2 = ShortVideoGenerateManager.getInstance();
        ShortVideoGenerateManager.GenerateListener generatelistener = generateListener;
        if(generatelistener != null)
        {
            List<ShortVideoGenerateManager.GenerateListener> list = shortvideogeneratemanager2.listeners;
            if(list != null)
                list.remove(generatelistener);
        }
        if(gestureHandler != null)
            gestureHandler.release();
        MusicPickerFra musicpickerfra1 = filterFragment;
        if(musicpickerfra1 != null)
        {
            AudioPlayer audioplayer2 = musicpickerfra1.musicPlayer;
            if(audioplayer2 != null)
                audioplayer2.release();
        }
        MusicPlayerFragment musicplayerfragment1 = musicFragment;
        if(musicplayerfragment1 != null)
        {
            AudioPlayer albumlistview = musicplayerfragment1.songLoader;
            if(albumlistview != null)
                albumlistview.release();
        }
        MusicPickerFra musicpickerfra = textFragment;
        if(musicpickerfra != null)
        {
            AudioPlayer audioplayer1 = musicpickerfra.musicPlayer;
            if(audioplayer1 != null)
                audioplayer1.release();
        }
        super.onDestroy();
    }

    // stops the preview player and its GL renderer (both stop only once, so a destroyed surface is fine)
    private void releaseResources()
    {
        if(player != null)
            player.stop();
        if(renderer != null)
            renderer.stop();
    }

    /**
     * Reads the same keys as onCreate. It runs after onStart, so onStart's resume decision already
     * used the values set in onCreate.
     */
    @Override
    public void onRestoreInstanceState(Bundle bundle)
    {
        super.onRestoreInstanceState(bundle);
        if(bundle != null)
        {
            savedStickers = (ArrayList)bundle.getSerializable(KEY_SAVED_STICKERS);
            isGenerating = bundle.getBoolean(KEY_GENERATING);
            editMode = bundle.getInt(EXTRA_EDIT_MODE);
        }
        LogUtil.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isGenerating);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        LogUtil.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isGenerating);
    }

    /**
     * bundle.clear() runs after the sticker list and super's state are put. The saved bundle
     * therefore holds only KEY_GENERATING and EXTRA_EDIT_MODE.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        if(bundle == null)
            return;
        StickerTouchListener stickertouchlistener1 = stickerView;
        if(stickertouchlistener1 != null)
            bundle.putSerializable(KEY_SAVED_STICKERS, stickertouchlistener1.bitmaps);
        LogUtil.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isGenerating);
        bundle.clear();
        bundle.putBoolean(KEY_GENERATING, isGenerating);
        bundle.putInt(EXTRA_EDIT_MODE, editMode);
    }

    /**
     * Resumes unless playback was paused on purpose. On a first start the player is still null
     * until surfaceChanged.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        LogUtil.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isGenerating);
        if(!isGenerating && player != null)
            resumePlayback();
    }

    /**
     * Snapshots the sticker list for the next surface. It pauses only when not already paused on
     * purpose, leaving isGenerating false so onStart resumes.
     */
    @Override
    public void onStop()
    {
        super.onStop();
        LogUtil.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isGenerating);
        StickerTouchListener stickertouchlistener1 = stickerView;
        if(stickertouchlistener1 != null)
            savedStickers = stickertouchlistener1.bitmaps;
        if(!isGenerating)
        {
            MediaPlaybackProcessor rsync = player;
            if(rsync != null)
                rsync.pausePlayback();
        }
    }

    /**
     * On gaining focus, sets the session's crop rect. Landscape clips use the band computed in
     * onCreate; others use the surface's visible rect in its own coordinates. Losing focus changes
     * nothing.
     */
    @Override
    public void onWindowFocusChanged(boolean flag)
    {
        super.onWindowFocusChanged(flag);
        if(flag)
        {
            if(videoWidth >= videoHeight)
            {
                SessionController controller1 = editSession;
                if(controller1 != null)
                {
                    Rect rect2 = new Rect(0, previewTop, screenWidth, previewBottom);
                    controller1.setCropRect(rect2);
                }
                return;
            } else
            {
                Rect rect = new Rect();
                SurfaceView surfaceview1 = surfaceView;
                if(surfaceview1 != null)
                    surfaceview1.getLocalVisibleRect(rect);
                SessionController controller = editSession;
                if(controller != null)
                {
                    Rect rect1 = rect;
                    controller.setCropRect(rect1);
                    return;
                }
            }
        }
    }

    /**
     * Rebuilds the player and renderer for the new surface size. The player is pointed at the
     * source and cover, and the render-state fields saved by surfaceDestroyed are copied in, so
     * editSession.videoState must be non-null.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k)
    {
        surfaceOutput.setSurface(surfaceholder.getSurface(), j, k);
        player = new MediaPlaybackProcessor();
        player.setVideoSource(editSession);
        MediaPlaybackProcessor rsync = player;
        Uri uri = MediaUtils.toFileUri(editSession.editVideoInfo.sourcePath);
        String s = editSession.editVideoInfo.coverPath;
        rsync.uri = uri;
        rsync.sourcePath = s;
        player.setPlaybackMode(2);
        player.extractorReady = true;
        RenderSync playbackState = player.playbackState;
        RenderSync savedState = editSession.videoState;
        playbackState.state = savedState.state;
        long l6 = savedState.maxDelay;
        long l7 = savedState.maxFrameTime;
        playbackState.maxDelay = l6;
        playbackState.maxFrameTime = l7;
        long l4 = savedState.minFrameTime;
        long l5 = savedState.maxWait;
        playbackState.minFrameTime = l4;
        playbackState.maxWait = l5;
        int i4 = videoWidth;
        int j5 = videoHeight;
        int k5 = videoRotation;
        // The renderer takes the clip's rotated size and rotation and draws into surfaceOutput. It
        // is started before being attached so the player has a running renderer when start is
        // called.
        renderer = new GLRenderer(i4, j5, k5);
        renderer.addFrameListener(surfaceOutput);
        renderer.start();
        player.setRenderer(renderer);
        player.setInfoListener(new ProcessorProgressListener(this));
        player.start();
        // Restores a deliberate pause on the new player. State 1 pauses at once, and state 2 posts
        // StopTaskRunnable after 600 ms.
        if(isGenerating)
        {
            switch(generatingState)
            {
                case 1:
                    player.pausePlayback();
                    break;
                case 2:
                    new Handler().postDelayed(new StopTaskRunnable(this), 600L);
                    break;
                default:
                    break;
            }
        }
        // Only the first surface builds the touch listener. stickerContainer must implement
        // TouchCallback, and delete, selection and edit events are routed back to this activity.
        if(stickerView == null)
        {
            View view1 = stickerContainer;
            StickerTouchListener.TouchCallback touchcallback = (StickerTouchListener.TouchCallback) view1;
            StickerTouchListener stickertouchlistener = new StickerTouchListener(touchcallback, view1);
            stickerView = stickertouchlistener;
            stickertouchlistener.deleteListener = new ProxyCallbackHolder(this);
            stickertouchlistener.selectionListener = new HostBinding(this);
            stickertouchlistener.editListener = new TouchBitmapListener(this);
        }
        StickerTouchListener stickertouchlistener3 = stickerView;
        // The session and the listener share one list object at this point, so sticker edits reach
        // editSession.bitmaps, which the generate click rotates.
        editSession.bitmaps = stickertouchlistener3.bitmaps;
        // Replays each saved sticker through onBitmapAdded so the container draws them again.
        ArrayList<WrapBitmap> list = savedStickers;
        if(list != null)
        {
            stickertouchlistener3.bitmaps = list;
            for(WrapBitmap wrapbitmap2 : list)
            {
                StickerTouchListener.TouchCallback touchcallback3 = stickertouchlistener3.callback;
                if(touchcallback3 != null)
                    touchcallback3.onBitmapAdded(wrapbitmap2);
            }
        }
        LogUtil.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    /**
     * Preview bounds are measured here because layout is complete by the time the surface exists.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder)
    {
        updatePreviewRect();
        LogUtil.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    /**
     * Saves the player's render state into the session before stopping, so the next surfaceChanged
     * resumes from it. It expects the player and renderer built by surfaceChanged.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder)
    {
        BaseMediaHelper mediahelper = editSession;
        MediaPlaybackProcessor mediaPlaybackProcessor = player;
        mediahelper.videoState = mediaPlaybackProcessor.playbackState;
        mediaPlaybackProcessor.stop();
        renderer.stop();
        surfaceOutput.releaseSurface(surfaceholder.getSurface());
        LogUtil.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    /**
     * editMode falls back to 1 when the intent lacks it. The result is whatever the base class
     * returns.
     */
    @Override
    public boolean initIntentData()
    {
        Intent intent = getIntent();
        if(intent != null)
        {
            intent.getIntExtra(EXTRA_POSITION, 0);
            editMode = intent.getIntExtra(EXTRA_EDIT_MODE, 1);
            editVideoInfo = (EditVideoInfo)intent.getParcelableExtra(EXTRA_VIDEO_INFO);
            musicInfo = (MusicInfo)intent.getParcelableExtra(EXTRA_MUSIC_INFO);
            intent.getStringExtra(EXTRA_TEXT);
            intent.getStringExtra(StringDecoder.decode("", ""));
        }
        return super.initIntentData();
    }

    /**
     * Type of showCurrentFragment's parameter. Every shown call passes null.
     */
    public interface FragmentCallback {}
}
