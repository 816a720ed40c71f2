/*
 * Fragment page that plays one video with a cover image, a play/pause button, a seek bar, a time
 * label and a loading bar. onViewCreated reads the path and cover from the arguments and calls
 * startPlayback. startPlayback builds a new KewlPlayerVideoHolder, registers this fragment as its
 * loading and playback callback, and starts it only while the page is visible; otherwise it shows
 * the resume button. Player callbacks drive the views: progress feeds updateProgress, buffering
 * shows the loading bar and calls stopPlayback with autoStartTask, and playback end resets the
 * controls. Hiding or destroying the fragment releases the player.
 */
package image.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import app.player.cache.PlaybackCallback;
import app.player.cache.PlayerListener;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.VideoPlayerContainer;

import com.highlive.live.R;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;

import listeners.VideoPlayerDelayedTask;
import listeners.VideoScreenChangedListener;

public class VideoPlayerFragment extends BaseFra implements View.OnClickListener, PlaybackCallback, PlayerListener, SeekBar.OnSeekBarChangeListener, VideoPlayerContainer.ProgressCallback {
    /**
     * Compared with the start of videoPath to set the player's third constructor argument.
     */
    public static final String urlPrefix = StringDecoder.decode("", "");


    public VideoPlayerContainer playerContainer = null;
    public KewlPlayerVideoHolder player = null;
    public LoadingImageView coverView;
    public LabelImageView resumeView;
    public String videoPath;
    public String coverUrl;
    public BitmapSafeImageView playPauseButton;
    public SeekBar seekBar;
    public LMTextView timeText;
    public ProgressBar loadingBar;
    /**
     * The last bar position the user dragged to, in bar units, read when the drag ends.
     */
    public int seekProgress;

    /**
     * Restarts playback only if the activity is alive and the page is still visible, so a run
     * after the page is hidden does nothing.
     */
    public Runnable autoStartTask = new Runnable() {
        @Override
        public void run() {
            if (isActivityAlive() && getUserVisibleHint()) {
                startPlayback();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // contentView is kept across view re-creation, so inflation happens only the first time.
        if(contentView == null) {
            contentView = inflater.inflate(R.layout.eeqq, container, false);
            // The empty listener makes the page consume taps on its background.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerContainer = (VideoPlayerContainer) contentView.findViewById(R.id.eeccss);
        playerContainer.setStopVisible(true);
        playerContainer.setPlayerProgressCallBack(this);
        coverView = (LoadingImageView) contentView.findViewById(R.id.ddjjll);
        resumeView = (LabelImageView) contentView.findViewById(R.id.dduuhh);
        playerContainer.setVideoResum(resumeView);
        resumeView.setOnClickListener(this);
        playPauseButton = (BitmapSafeImageView) contentView.findViewById(R.id.jjsstt);
        seekBar = (SeekBar) contentView.findViewById(R.id.hhffii);
        timeText = (LMTextView) contentView.findViewById(R.id.jjssuu);
        loadingBar = (ProgressBar) contentView.findViewById(R.id.gglltt);
        playerContainer.setVideoProgress(loadingBar);
        playPauseButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        uiHandler.postDelayed(new VideoPlayerDelayedTask(this), 200L);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Absent keys default to empty strings.
            videoPath = bundle.getString(StringDecoder.decode("", ""), "");
            coverUrl = bundle.getString(StringDecoder.decode("", ""), "");
        }
        coverView.loadWithCallback(coverUrl, 0, null);
        startPlayback();
    }

    /**
     * The last duration in seconds given to updateProgress; it is set only when timeText exists.
     */
    public int durationSec = 0;

    /**
     * Takes whole seconds and ignores negative values. The bar is scaled with the multiply done
     * before the divide: max 100, progress 30 and duration 120 give 100*30/120 = 25. A duration of
     * 0 leaves the bar at 0, and a progress past the duration leaves the bar unchanged.
     */
    public void updateProgress(int progress, int duration) {
        if (progress < 0 || duration < 0) {
            return;
        }
        if (null != timeText) {
            durationSec = duration;
            String time = String.format(StringDecoder.decode("", ""), formatTime((int) progress), formatTime((int) duration));
            timeText.setAppText(time);
        }
        if (null != seekBar && progress <= duration) {
            int seekProgress = 0;
            if(duration > 0)
                seekProgress = seekBar.getMax() * progress / duration;
            seekBar.setProgress(seekProgress);
        }

    }

    @Override
    public void onPrepared() {
        // Posted to uiHandler, so the view change runs on that handler's thread.
        uiHandler.post(new Runnable() {
            public void run() {
                if(loadingBar != null) loadingBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPlaybackEnded() {
        // Shows resume, hides loading, sets the bar to 100 and sets the same icon the pause branch
        // of onClick sets.
        resumeView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        seekBar.setProgress(100);
        playPauseButton.setImageResource(R.drawable.eellnn);
    }

    @Override
    public void onBufferingUpdated(int percentage, int currentBufferLength) {
        VcallUtils.logThreeKeys("", "", "", "", "", "");

        uiHandler.post(new Runnable() {
            public void run() {
                loadingBar.setVisibility(View.VISIBLE);
                hideControls();
            }
        });
        // stopPlayback gets autoStartTask, which does nothing once the page is hidden or the
        // activity is gone.
        if(player != null) player.stopPlayback(true, autoStartTask);
    }

    @Override
    public void onProgressUpdated(long position, long duration) {
        // Only while playing; millisecond values are clamped to the duration and cut to whole
        // seconds: 65400 and 180000 become 65 and 180.
        if (player.isPlaying()) {
            if (position >= 0L && duration > 0L) {
                if (position > duration) {
                    position = duration;
                }
                updateProgress((int) (position / 1000L), (int) (duration / 1000L));
            }
        }
    }

    @Override
    public void onStateToggled(boolean playWhenReady) {
        uiHandler.post(new Runnable() {
            public void run() {
                if (null != loadingBar) {
                    // playWhenReady true shows the loading bar, false hides it.
                    if (playWhenReady) {
                        loadingBar.setVisibility(View.VISIBLE);
                    } else {
                        loadingBar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onEventLogged(long duration, String description) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // jjsstt is playPauseButton and dduuhh is resumeView, as found in onViewCreated.
        if (id == R.id.jjsstt) {
            if (player != null) {
                if (player.isPlaying()) {
                    // The player pauses only if it reports it can; otherwise the icon stays as it
                    // is.
                    if (player.canPause()) {
                        player.pause();
                        playPauseButton.setImageResource(R.drawable.eellnn);
                    }
                } else {
                    // A player with no parent is replaced through startPlayback; otherwise the
                    // existing one resumes.
                    if(player.getParent() == null) startPlayback();
                    else player.start();
                    resumeView.setVisibility(View.GONE);
                    playPauseButton.setImageResource(R.drawable.eelloo);
                    coverView.setVisibility(View.GONE);
                }
            }
        } else if (id == R.id.dduuhh) {
            // The resume button hides itself, sets the playing icon and starts or rebuilds
            // playback like the play branch above.
            resumeView.setVisibility(View.GONE);
            playPauseButton.setImageResource(R.drawable.eelloo);
            if(player.getParent() == null) startPlayback();
            else player.start();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags on this fragment's bar are recorded; setProgress calls from
        // updateProgress are ignored.
        if (true == seekBar.equals(this.seekBar) && fromUser) {
            seekProgress = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (true != seekBar.equals(this.seekBar)) {
            return;
        }
        // A negative value skips seeking.
        if (seekProgress < 0) {
            return;
        }
        if(player != null && player.getDuration() > 0) {
            // Bar units become milliseconds through a long product: duration 180000, seekProgress
            // 25 and max 100 give 45000.
            long position = ((long)player.getDuration()) * seekProgress / seekBar.getMax();
            player.seekTo((int)position);
        }
    }

    @Override
    public void onVideoSizeChanged2(int videoSizeX, int videoSizeY) {
    }

    /**
     * Splits seconds into hours, minutes and seconds: 3725 gives s 5 and m 62, then h 1 and m 2; a
     * negative input returns null.
     */
    public String formatTime(int seconds) {
        if (seconds < 0) {
            return null;
        }
        int s = seconds % 60;
        int m = seconds / 60;
        int h = m / 60;
        m %= 60;
        String str = StringDecoder.decode("", "");
        return String.format(str, h, m, s);
    }

    /**
     * Also zeroes the bar, so a later show starts from the beginning.
     */
    public final void hideControls() {
        playPauseButton.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        seekBar.setProgress(0);
        timeText.setVisibility(View.GONE);
    }

    /**
     * Shows the loading bar and creates a new player each call; the third argument is true when
     * videoPath starts with urlPrefix.
     */
    public final void startPlayback() {
        loadingBar.setVisibility(View.VISIBLE);
        player = new KewlPlayerVideoHolder(getContext(), null, videoPath.startsWith(urlPrefix), true);
        player.setLoadingCallback(this);
        player.setCallback(this);
        // Only a visible page plays; a hidden page shows the resume button and hides the controls
        // instead, so a later tap can start it.
        if(getUserVisibleHint()) {
            player.setVideoPath(videoPath);
            if (this.player != null && this.playerContainer != null) {
                this.player.setmScreenChangedListener(new VideoScreenChangedListener(this));
                // The layout and parent view are set here only when the player already reports a
                // nonzero video size; the screen listener is registered first.
                if (this.player.getmVideoWidth() != 0 && this.player.getmVideoHeight() != 0) {
                    this.adjustVideoLayout(this.player.getmVideoWidth(), this.player.getmVideoHeight());
                    this.player.setParentView(this.playerContainer);
                }
            }
            player.start();
            coverView.setVisibility(View.GONE);
            seekBar.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            playPauseButton.setVisibility(View.VISIBLE);
        } else {
            resumeView.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            hideControls();
        }
    }

    /**
     * A video counts as landscape when width >= height, so a square counts as landscape, and a
     * rotation of 90 or 270 degrees flips that. Landscape fills the width and sets height to
     * screen width * height / width: 1920x1080 on a 1080-wide screen gives 0.5625 and 607 px.
     * Portrait uses -1 (MATCH_PARENT) for both sides with no top margin.
     */
    public final void adjustVideoLayout(int width, int height) {
        if (player != null && playerContainer != null) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            this.player.getRotationDegree();
            boolean videoIsLandscape = width >= height ? true : false;
            // A video rotated by 90 or 270 degrees swaps its orientation
            if (this.player.getRotationDegree() == 90 || this.player.getRotationDegree() == 270) {
                videoIsLandscape = !videoIsLandscape;
            }

            RelativeLayout.LayoutParams params;
            float radio;
            int displayScreenHeight;
            if (videoIsLandscape) {
                radio = 1.0F * (float) height / (float) width;
                displayScreenHeight = DisplayUtils.getScreenHeight();
                params = (RelativeLayout.LayoutParams) this.playerContainer.getLayoutParams();
                params.height = (int) ((float) DisplayUtils.getScreenWidth() * radio);
                params.width = -1;
                params.topMargin = (int) com.android.billingclient.api.c_2.a(DisplayUtils.getScreenWidth(), radio, displayScreenHeight, 2.0F);
                this.playerContainer.setLayoutParams(params);
            } else {
                params = (RelativeLayout.LayoutParams) this.playerContainer.getLayoutParams();
                params.height = -1;
                params.width = -1;
                params.topMargin = 0;
                this.playerContainer.setLayoutParams(params);
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When hidden, the player is released, and once the views exist the cover and resume
        // button show and the loading bar and controls hide.
        if(!isVisibleToUser) {
            if(player != null) player.release();
            if(playPauseButton != null && coverView != null) {
                coverView.setVisibility(View.VISIBLE);
                resumeView.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                hideControls();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player when the fragment is destroyed.
        if(player != null) player.release();
    }
}
