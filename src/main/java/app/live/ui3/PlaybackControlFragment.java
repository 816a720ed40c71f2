/*
 * Android fragment that moves a MediaPlaybackProcessor between four numbered modes (1, 2, 8 and
 * 16) and lets the user scrub through the media. A mode button click goes through
 * setModeIfChanged, then starts or seeks playback on the processor from getProcessor(), then
 * applyModeWithFade shows that mode's panel, thumb strip and loading view. onProgress pushes
 * processor progress to the seek bar unless the thumb strip is being dragged. onCreateView copies
 * the processor's state into lastMode, savedStart and savedEnd so onRecordCancel can restore it
 * later. The lifecycle methods pause playback on start and stop and resume it when the view is
 * destroyed.
 */
package app.live.ui3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import app.recording.RenderSync;
import app.seekbar.ScreenShotSeekBarView;
import app.live.callback.ProgressSeekListener2;
import app.live.callback.VideoEditListener;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.lorvirio.recordlib.service.model.processor.MediaPlaybackProcessor;
import live.room.VideoEditActivity;
import media.MediaProbe;
import media.SessionController;
import ui.widget.DragSeekLayout;

public class PlaybackControlFragment extends RecordFragment2 implements View.OnClickListener {
    public static final String TAG = PlaybackControlFragment.class.getCanonicalName();
    public View rootView;
    public LabelImageView modeTwoButton, modeOneButton;
    public LabelImageView modeEightButton, modeSixteenButton;
    public DragSeekLayout thumbStrip;
    public LoadingImageView panelTwo, panelOne, panelEight, panelSixteen;
    public ScreenShotSeekBarView seekBarView;
    public View showThumbView;
    public BitmapSafeImageView overlayView;
    public LMTextView hintText;
    public View loadingView;
    public Animation fadeAnimation;
    public float ratio;
    /**
     * Mode the processor was in when the view was built; onRecordCancel uses it with savedStart
     * and savedEnd to restore that playback.
     */
    public int lastMode = 0;
    public int currentMode;
    /**
     * When lastMode is 2 these come from maxDelay and maxFrameTime, otherwise from minFrameTime
     * and maxWait.
     */
    public Long savedStart = 0L, savedEnd = 0L;
    public long duration;
    /**
     * startPoint and endPoint bound mode 8 playback; clipStart and clipEnd bound mode 16 playback.
     */
    public long startPoint = 0, endPoint = 0;
    /**
     * One second in milliseconds, so offsetHalf is 500. With a 10000 ms duration, onCreateView
     * sets clipStart = startPoint = 5000, clipEnd = 5500 and endPoint = 6000.
     */
    public long offset = 1 * 1000;
    public long offsetHalf = offset / 2;
    public long clipEnd = 0;
    public long clipStart = 0;
    public int positionOffset;
    public boolean isTouch;
    /**
     * Set by any mode click that actually changes the mode; onRecordStart then asks for
     * confirmation instead of calling onLoadData directly.
     */
    public boolean currentModeChanged;
    public SessionController session;

    @Override
    public void setRecordingFlag(boolean recording) {
        super.setRecordingFlag(recording);
        // The overlay is visible exactly while the flag is true, so every caller of this method
        // also decides overlay visibility.
        if (recording) {
            overlayView.setVisibility(View.VISIBLE);
        } else {
            overlayView.setVisibility(View.GONE);
        }
    }

    /** The thumb strip is being dragged (DragSeekLayout): playback progress is not pushed to the seek bar meanwhile. */
    public void setSeeking(boolean seeking) {
        this.isTouch = seeking;
    }

    /**
     * Returns true only when the mode differs, so clicking the already active mode neither
     * restarts playback nor runs the fade.
     */
    public boolean setModeIfChanged(int mode) {
        if (mode == this.currentMode) {
            return false;
        }
        this.currentMode = mode;
        return true;
    }

    public final void fadeOverlay(boolean fadeIn, float start, float end) {
        // Cancels any running fade before building a new one, so two alpha animations never
        // compete on hintText.
        if (fadeAnimation != null) {
            fadeAnimation.cancel();
        }
        hintText.clearAnimation();
        fadeAnimation = new AlphaAnimation(start, end);
        fadeAnimation.setDuration(200);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A fade-in pass (1 to 0.1) chains one fade-out pass (0.1 to 1). The second pass
                // has fadeIn false and stops there, so the text dims and recovers over about 400
                // ms.
                if (fadeIn) {
                    fadeOverlay(false, 0.1f, 1f);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        hintText.startAnimation(fadeAnimation);
    }

    public void applyModeWithFade(int newValue) {
        fadeOverlay(true, 1f, .1f);
        // The UI switches at once, so the new hint text appears while the old alpha is still
        // dimming.
        applyModeUi(newValue);
    }

    /**
     * Each handled mode shows exactly one of the four panels. Modes 16 and 8 show the thumb strip
     * with different backgrounds on its first child. Modes 1 and 2 hide it, and only mode 2
     * disables the seek bar and shows the loading view. Any other value changes nothing.
     */
    public final void applyModeUi(int newValue) {
        switch (newValue) {
            case 16:
                hintText.setAppText(R.string.hhoobb);
                seekBarView.getSeekBar().setEnabled(true);
                thumbStrip.getChildAt(0).setBackgroundResource(R.drawable.ddiijj);

                loadingView.setVisibility(View.GONE);
                thumbStrip.setVisibility(View.VISIBLE);

                panelEight.setVisibility(View.GONE);
                panelOne.setVisibility(View.GONE);
                panelSixteen.setVisibility(View.VISIBLE);
                panelTwo.setVisibility(View.GONE);
                if (getProcessor() != null && getProcessor().playbackState != null) {
                    // place the thumb proportionally within the strip width
                    View view = thumbStrip.getThumb();
                    // The float cast makes the division floating point. Example: screen 1080 px,
                    // 20 dp = 60 px, duration 10000 and minFrameTime 5000 give x = 1020 / 10000 *
                    // 5000 = 510.
                    view.setX((float) (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(20f)) / duration * (getProcessor().playbackState.minFrameTime));
                    // Keeps the positioned thumb so other code can reach the currently shown thumb
                    // view.
                    showThumbView = view;
                }
                break;
            case 8:
                hintText.setAppText(R.string.hhnnxx);
                seekBarView.getSeekBar().setEnabled(true);

                loadingView.setVisibility(View.GONE);
                thumbStrip.getChildAt(0).setBackgroundResource(R.drawable.ddiimm);
                thumbStrip.setVisibility(View.VISIBLE);

                panelEight.setVisibility(View.VISIBLE);
                panelOne.setVisibility(View.GONE);
                panelSixteen.setVisibility(View.GONE);
                panelTwo.setVisibility(View.GONE);
                if (getProcessor() != null && getProcessor().playbackState != null) {
                    View view = thumbStrip.getThumb();
                    view.setX((float) (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(20f)) / duration * (getProcessor().playbackState.minFrameTime));
                    showThumbView = view;
                }
                break;
            case 1:
                hintText.setAppText(R.string.hhnnzz);
                seekBarView.getSeekBar().setEnabled(true);

                loadingView.setVisibility(View.GONE);
                thumbStrip.setVisibility(View.GONE);

                panelEight.setVisibility(View.GONE);
                panelOne.setVisibility(View.VISIBLE);
                panelSixteen.setVisibility(View.GONE);
                panelTwo.setVisibility(View.GONE);
                break;
            case 2:
                hintText.setAppText(R.string.hhnnzz);
                seekBarView.getSeekBar().setEnabled(false);

                loadingView.setVisibility(View.VISIBLE);
                thumbStrip.setVisibility(View.GONE);

                panelEight.setVisibility(View.GONE);
                panelOne.setVisibility(View.GONE);
                panelSixteen.setVisibility(View.GONE);
                panelTwo.setVisibility(View.VISIBLE);
                break;
        }


    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Both session fields receive the same playbackState object, and only when the session,
        // processor and state all exist.
        if ((session != null) && (getProcessor() != null) && (getProcessor().playbackState != null)) {
            session.videoState = session.renderSync = getProcessor().playbackState;
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ddxxxx) {
            // The flag becomes true only when the host is a VideoEditActivity whose togglePlayback
            // returns true; otherwise it is cleared and the overlay hides.
            setRecordingFlag(hostActivity != null && hostActivity instanceof VideoEditActivity && ((VideoEditActivity) hostActivity).togglePlayback());

        } else if (i == R.id.ccuuzz) {
            onRecordStart();
        } else if (i == R.id.ccwwee) {
            onLoadData();
        } else if (i == R.id.wwbb) {
            if (setModeIfChanged(2)) {
                currentModeChanged = true;
                if (getProcessor() != null) {
                    // Mode 2 plays the whole media: 0 to Integer.MAX_VALUE as the end bound.
                    getProcessor().startPlayback((long) 0, (long) Integer.MAX_VALUE);
                    setRecordingFlag(false);
                }
                applyModeWithFade(currentMode);
            }
        } else if (i == R.id.vvzz) {
            if (setModeIfChanged(1)) {
                currentModeChanged = true;

                if (getProcessor() != null) {
                    getProcessor().resumePlayback(false);
                    // The long cast comes first, so the end bound is 2147483647 / 1000 = 2147483
                    // in long arithmetic.
                    getProcessor().seekPlaybackRange((long) 0, (long) Integer.MAX_VALUE / 1000, false);
                    setRecordingFlag(false);
                }
                applyModeWithFade(currentMode);
            }
        } else if (i == R.id.vvyy) {
            if (setModeIfChanged(8)) {
                currentModeChanged = true;
                if (getProcessor() != null) {
                    // Mode 8 plays startPoint to endPoint; with the example above that is 5000 to
                    // 6000.
                    getProcessor().startSegmentPlayback(startPoint, endPoint, 8, 2);
                    setRecordingFlag(false);
                }
                applyModeWithFade(currentMode);
            }
        } else if (i == R.id.wwaa) {
            if (setModeIfChanged(16)) {
                currentModeChanged = true;
                currentMode = 16;
                if (getProcessor() != null) {
                    // Mode 16 plays the shorter clipStart to clipEnd window, 5000 to 5500 in the
                    // same example.
                    getProcessor().startSegmentPlayback(clipStart, clipEnd, 16, 2);
                    setRecordingFlag(false);
                }
                applyModeWithFade(currentMode);
            }
        }
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is fetched here because onCreateView and onViewCreated read
        // session.getSegments() and session.paths without a null check, and onCreate always runs
        // before them.
        isRecording = true;
        session = getSession();
    }


    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not applied against
        // the container.
        rootView = inflater.inflate(R.layout.aabbaa, null);
        rootView.setOnClickListener(this);
        ((ViewGroup) rootView.findViewById(R.id.ddwwww)).setOnClickListener(this);
        ((BitmapSafeImageView) rootView.findViewById(R.id.ccuuzz)).setOnClickListener(this);
        ((BitmapSafeImageView) rootView.findViewById(R.id.ccwwee)).setOnClickListener(this);
        modeTwoButton = rootView.findViewById(R.id.wwbb);
        modeOneButton = rootView.findViewById(R.id.vvzz);
        modeEightButton = rootView.findViewById(R.id.vvyy);
        modeSixteenButton = rootView.findViewById(R.id.wwaa);
        modeTwoButton.setOnClickListener(this);
        modeOneButton.setOnClickListener(this);
        modeEightButton.setOnClickListener(this);
        modeSixteenButton.setOnClickListener(this);
        hintText = rootView.findViewById(R.id.bbggxx);
        panelTwo = rootView.findViewById(R.id.aahhdd);
        panelOne = rootView.findViewById(R.id.aahhaa);
        panelEight = rootView.findViewById(R.id.aaggzz);
        panelSixteen = rootView.findViewById(R.id.aahhcc);

        thumbStrip = rootView.findViewById(R.id.oobb);

        // The strip is emptied and given a single thumb view. It is measured UNSPECIFIED so its
        // width comes from the background drawable, and its height is fixed at 50 dp.
        thumbStrip.removeAllViews();
        View leftThumb = new View(thumbStrip.context);

        leftThumb.setBackgroundResource(R.drawable.ddiijj);
        int widthLeft = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightLeft = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        leftThumb.measure(widthLeft, heightLeft);

        int leftThumbWidth = leftThumb.getMeasuredWidth();
        int leftThumbHeight = DisplayUtils.dpToPx(50f);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(leftThumbWidth, leftThumbHeight);
        thumbStrip.addView(leftThumb, lp);

        // The new thumb is tagged 1 in the strip's thumbTags map.
        thumbStrip.thumbTags.put(leftThumb, 1);

        overlayView = rootView.findViewById(R.id.ccyygg);

        loadingView = rootView.findViewById(R.id.bbggyy);
        seekBarView = rootView.findViewById(R.id.oogg);
        seekBarView.addThumbViews(session.getSegments());
        seekBarView.setSeekBarType(1);
        // The loading view copies the seek bar's layout params plus 13 dp side margins on both the
        // left/right and start/end pairs, so it covers the same area in either layout direction.
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(seekBarView.getLayoutParams());
        frameParams.setMargins(DisplayUtils.dpToPx(13), 0, DisplayUtils.dpToPx(13), 0);
        frameParams.setMarginStart(DisplayUtils.dpToPx(13));
        frameParams.setMarginEnd(DisplayUtils.dpToPx(13));
        loadingView.setLayoutParams(frameParams);


        MediaPlaybackProcessor processor = getProcessor();
        if (processor != null) {
            MediaProbe mediaInfo = processor.mediaInfo;
            RenderSync vps = processor.playbackState;
            // The processor's state becomes both current and last mode, and applyModeUi runs even
            // when mediaInfo is missing.
            currentMode = vps.state;
            lastMode = currentMode;
            savedStart = lastMode == 2 ? vps.maxDelay : vps.minFrameTime;
            savedEnd = lastMode == 2 ? vps.maxFrameTime : vps.maxWait;
            applyModeUi(currentMode);
            if (mediaInfo != null) {
                // The duration feeds the seek bar, and the clip windows start at its midpoint.
                duration = mediaInfo.durationMs;
                seekBarView.setDurationMs(duration);
                clipStart = duration / 2;
                startPoint = clipStart;
                clipEnd = startPoint + offsetHalf;
                endPoint = startPoint + offset;
            }

        }
        // Listeners are attached last, after the duration and window bounds are set.
        thumbStrip.setOnSeekBarChangeListener(new VideoEditListener(this));
        seekBarView.getSeekBar().setOnSeekBarChangeListener(new ProgressSeekListener2(this));
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getProcessor() != null) {
            // Leaving the view resumes playback (argument true) and hides the overlay.
            getProcessor().resumePlayback(true);
        }
        setRecordingFlag(false);
    }

    @Override
    public void onProgress(long currentMs, long maxDuration) {
        MediaPlaybackProcessor ppp = getProcessor();
        if (ppp != null && seekBarView != null && !isTouch && ppp.isPlaybackActive()) {
            SeekBar seekBar = seekBarView.getSeekBar();
            // Multiplying before dividing keeps long precision. Max 1000, current 2500 and
            // maxDuration 10000 give 250.
            long target = (seekBar.getMax() * currentMs) / maxDuration;
            // With hasFlag2 the progress is mirrored: the same numbers give 1000 - 250 = 750.
            if (ppp.playbackState.hasFlag2()) {
                seekBar.setProgress(seekBarView.getSeekBar().getMax() - (int) target);
            } else {
                seekBar.setProgress((int) target);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
        MediaPlaybackProcessor processor = getProcessor();
        // Playback is paused and the overlay shown only if playback was active. onStop, by
        // contrast, pauses and sets the flag unconditionally.
        if (processor != null && processor.isPlaybackActive()) {
            processor.pausePlayback();
            setRecordingFlag(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getProcessor() != null) {
            getProcessor().pausePlayback();
        }
        setRecordingFlag(true);

    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the screenshot strip from the session, then seeks the full range (flag true) and
        // rewinds the seek bar to 0.
        seekBarView.setScreenShotList(session.paths);
        MediaPlaybackProcessor processor = getProcessor();
        if (processor != null) {
            processor.seekPlaybackRange((long) 0, (long) Integer.MAX_VALUE, true);
            seekBarView.getSeekBar().setProgress(0);
        }
    }


    @Override
    public void onRecordStart() {
        // After a mode change the user must confirm through a dialog; otherwise the data is
        // applied at once via onLoadData.
        if (currentModeChanged) {
            showConfirmDialog(R.string.cchhvv, R.string.jjaavv, R.string.ffjjgg);
        } else {
            onLoadData();
        }


    }

    @Override
    public void onRecordCancel() {
        if (getProcessor() != null) {
            // Restores playback as captured in onCreateView. Mode 2 replays the saved range, and
            // modes 8 and 16 replay the saved segment in lastMode. Any other mode seeks the full
            // range and resumes.
            if (lastMode == 2) {
                getProcessor().startPlayback(savedStart, savedEnd);
            } else if (lastMode == 16 || lastMode == 8) {
                getProcessor().startSegmentPlayback(savedStart, savedEnd, lastMode, 2);
            } else {
                getProcessor().seekPlaybackRange((long) 0, (long) Integer.MAX_VALUE, false);
                getProcessor().resumePlayback(false);
            }
        }
    }

}
