/*
 * Runs a segmented camera-recording screen. onClick routes taps on the toolbar buttons.
 * startRecording begins a session: it marks it active, starts background music on a worker
 * handler, starts the recorder controller and animates the progress bar from 0 to 1000.
 * pauseRecording suspends the capture pipeline and marks the pause point on the bar.
 * resumeRecording restarts the pipeline and the animation from the saved currentProgress. The
 * flags swipeAllowed (session started) and recordingLocked (paused), inherited from the parent
 * fragment, decide which of these transitions may run. A worker thread created in onViewCreated
 * runs the music decoding and the teardown in onDestroy. Recorder callbacks are posted to
 * uiHandler, and a finished recording opens the edit screen.
 */
package app.live.ui3;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.percentlayout.widget.PercentFrameLayout;

import com.highlive.live.R;
import com.hl.common.util.NetworkUtil;
import com.hl.security.util.CustomAlertDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.lorvirio.recordlib.service.exception.KsyRecordException;

import app.seekbar.CircleStatusView;
import app.seekbar.SegmentedProgressView;

import app.player.BeautyParamReceiver;
import app.player.Recorder;

import app.view.PreviewSurface;

import app.util2.Analytics;
import app.util2.ChatUtils;

import java.io.IOException;
import java.util.Timer;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.PulseView;
import app.widget5.SafeImageView;

import live.room.LocalVideoActivity;
import live.room.MusicActivity;
import live.room.VideoEditActivity;

import app.live.callback.PlayerAnimatorListener;
import app.live.callback.CountAnimListener;
import app.live.callback.CoverImageCallback;
import app.live.callback.PublishClickListener;
import app.live.callback.UndoClickListener;
import app.live.callback.DialogDismissListener;
import app.live.callback.HideViewTask;
import recordui.ModeChangeListener;
import app.live.callback.HideAnimationListener;
import app.live.callback.NoOpClickListener;
import app.live.callback.CameraZoomGestureListener;
import app.live.callback.ZoomTouchListener;
import app.live.callback.ShowToastRunnable;
import app.live.callback.ShowDialogTask;
import app.live.callback.DelayedHideTask;
import recordui.ShutterTouchListener;

import base.BaseActivity;

import app.util8.DisplayUtils;
import app.util8.PriorityHandlerThread;
import app.util8.ToastCompat;

import app.assets.ResourceHelper;

import app.format.TextHelper;
import app.settings3.PrefsStore;
import app.media3.VideoRecorder;
import app.media3.FirstClipLoader;
import app.audio2.AudioPlayer;
import app.download3.CacheManager;
import app.task5.ThreadPools;
import app.mirovan.MiroVan;
import app.recording.FrameDispatcher;
import app.ui.dialog.SafeDialog;
import app.wav.WavReader;
import app.AppRuntime;

import media.SessionController;
import media.ProgressListener;

import model.gift2.GiftItem;

import util.strings.StringDecoder;

/**
 * Most of the state used here (progressBar, recorderController, uiHandler, statsCollector,
 * swipeAllowed, recordingLocked, the buttons) is declared in RecordStickerFragment and shared with
 * it.
 */
public class RecordFragment
  extends RecordStickerFragment
  implements View.OnClickListener, ProgressListener, BeautyParamReceiver.Listener, AudioPlayer.RecordCallback
{
  public static final String TAG = RecordFragment.class.getCanonicalName();
  /**
   * Read from the arguments in onCreate and passed on to VideoEditActivity and LocalVideoActivity.
   */
  public int musicId;
  public String musicTitle;
  public String musicAuthor;
  /**
   * Created with uiHandler in onViewCreated and given to FirstClipLoader. onDestroy sets cancelled
   * on it and drops the reference on the worker thread.
   */
  public VideoRecorder audioWriter;
  /**
   * Plays the selected music while a segment records: startEncoding gives it a PlaybackTask and
   * releaseEncoder stops that task. It is created in onViewCreated and released during teardown in
   * onDestroy.
   */
  public AudioPlayer encodeTask;
  /**
   * Set by setMusic. Its description is the path of the WAV file that startEncoding opens.
   */
  public GiftItem selectedTrack;
  public MusicPlayerFragment.MusicInfo musicInfo = new MusicPlayerFragment.MusicInfo();
  public int mode;
  /**
   * The full recording length the 0 to 1000 progress scale stands for. It scales the animator
   * duration in startProgressAnimator, so a value of zero gives a zero-length animation.
   */
  public long totalDuration;
  /**
   * Counts taps on beautyButton within the 200 ms window; clickTask reads it and resets it to
   * zero.
   */
  public long lastSwitchTime;
  /**
   * While true, startRecording returns without doing anything.
   */
  public boolean pending;
  /**
   * Copied into recorderController.mirrored at the start of each session.
   */
  public boolean flipped;
  /**
   * onDestroy removes surfaceCallback from the preview holder only while this is true.
   */
  public boolean surfaceAttached;
  public boolean animationDone;
  /**
   * Holds the value of swipeAllowed at the moment the timer countdown starts.
   */
  public boolean isResuming;
  /**
   * Null whenever no progress animation is built. startProgressAnimator builds a new one only when
   * this is null, so anything that wants a fresh start point must cancel it and set it to null
   * first.
   */
  public ValueAnimator progressAnimator;
  /**
   * Cached by getHandler from MusicActivity; stays null under any other host.
   */
  public Handler parentHandler;
  public SafeDialog safeDialog;
  public RadioGroup modeGroup;
  public FrameLayout topOverlay;
  public LMTextView statusText;
  public LMTextView countText;
  public LMTextView titleView;
  public LabelImageView backButton;
  public LabelImageView beautyButton;
  public LabelImageView timerButton;
  public LabelImageView stickerButton;
  /**
   * Starts a session when none is active. Otherwise, if the session is paused, it resumes unless
   * the bar is already full, in which case it only shows the full-bar toast.
   */
  public Runnable progressTask = new Runnable()
  {
    @Override
    public void run()
    {
      Analytics.report(1331);
      if (RecordFragment.this.swipeAllowed)
      {
        if (RecordFragment.this.recordingLocked)
        {
          if (RecordFragment.this.progressBar.getProgress() < RecordFragment.this.progressBar.getMaxProgress())
            RecordFragment.this.resumeRecording();
          else
            RecordFragment.this.uiHandler.post(new Runnable()
            {
              @Override
              public void run()
              {
                if (RecordFragment.this.isActivityAlive())
                  ToastCompat.showResToast(RecordFragment.this.hostActivity, R.string.iiaaxx, 0);
              }
            });
        }
      }
      else
      {
        RecordFragment.this.startRecording();
        RecordFragment.this.reportStickerEvent(313);
      }
    }
  };
  public Runnable clickTask = new Runnable()
  {
    @Override
    public void run()
    {
      // Taps are batched; only an odd count switches.
      if ((RecordFragment.this.lastSwitchTime != 0L) && (RecordFragment.this.lastSwitchTime % 2L != 0L))
      {
        // Example: three taps within the window leave the counter at 3, and 3 % 2 is 1, so the
        // camera switches once; two taps leave 2 and the camera stays put.
        RecordFragment.this.recorderController.switchCamera();
        RecordFragment localRecordFragment = RecordFragment.this;
        // Beauty is turned on only when the camera now faces 0 after the switch. The choice is
        // saved in PrefsStore so it carries over to later sessions.
        localRecordFragment.beautyEnabled = localRecordFragment.cameraParams.facing == 0;
        PrefsStore localPrefsStore = PrefsStore.getInstance(AppRuntime.application);
        boolean bool = RecordFragment.this.beautyEnabled;
        localPrefsStore.putBoolean(PrefsStore.KEY_BEAUTY_ENABLED, bool);
      }
      // Resets the count so the next burst of taps is counted from zero.
      RecordFragment.this.lastSwitchTime = 0L;
    }
  };
  public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback()
  {
    @Override
    public void surfaceChanged(SurfaceHolder paramAnonymousSurfaceHolder, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)
    {
      // A ready controller that was paused by surfaceDestroyed is resumed before it receives the
      // new surface and its size.
      BeautyParamReceiver localObject = RecordFragment.this.recorderController;
      if ((localObject != null) && (localObject.isReady()))
      {
        localObject = RecordFragment.this.recorderController;
        if (localObject.paused)
          localObject.resume(false);
      }
      localObject = RecordFragment.this.recorderController;
      if (localObject != null)
        localObject.onSurfaceChanged(paramAnonymousSurfaceHolder.getSurface(), paramAnonymousInt2, paramAnonymousInt3);
      PulseView localPulseView = RecordFragment.this.focusIndicator;
      if (localPulseView != null)
      {
        // The new surface width and height are stored in the focus indicator's animFrame and
        // animIndex fields.
        localPulseView.animFrame = paramAnonymousInt2;
        localPulseView.animIndex = paramAnonymousInt3;
      }
    }

    @Override
    public void surfaceCreated(SurfaceHolder paramAnonymousSurfaceHolder)
    {
      BeautyParamReceiver localBeautyParamReceiver = RecordFragment.this.recorderController;
      if (localBeautyParamReceiver != null)
        localBeautyParamReceiver.onSurfaceCreated(paramAnonymousSurfaceHolder.getSurface());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder paramAnonymousSurfaceHolder)
    {
      // Mirrors surfaceChanged: a ready, running controller is paused before the surface is
      // detached from it.
      BeautyParamReceiver localBeautyParamReceiver = RecordFragment.this.recorderController;
      if ((localBeautyParamReceiver != null) && (localBeautyParamReceiver.isReady()))
      {
        localBeautyParamReceiver = RecordFragment.this.recorderController;
        if (!localBeautyParamReceiver.paused)
          localBeautyParamReceiver.pause(false);
      }
      localBeautyParamReceiver = RecordFragment.this.recorderController;
      if (localBeautyParamReceiver != null)
        localBeautyParamReceiver.onSurfaceDestroyed(paramAnonymousSurfaceHolder.getSurface());
    }
  };
  /**
   * Each callback that touches the UI posts to uiHandler and checks isActivityAlive first, so
   * nothing runs against a finished activity. The extra toasts show only when
   * ChatUtils.initialized is set.
   */
  public Recorder.RecorderListener recorderListener = new Recorder.RecorderListener()
  {
    @Override
    public void onError(Recorder.RecorderError paramAnonymousRecorderError, final String paramAnonymousString)
    {
      RecordFragment.this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          if (RecordFragment.this.isActivityAlive())
          {
            if (ChatUtils.initialized)
              ToastCompat.showToast(RecordFragment.this.hostActivity, StringDecoder.decode("", "") + paramAnonymousString, 0);
            ToastCompat.showToast(RecordFragment.this.hostActivity, StringDecoder.decode("", ""), 0);
            // Clears the loading state that the record button showed before it asked to finish.
            RecordFragment.this.dismissLoading();
          }
        }
      });
    }

    @Override
    public void onStarted()
    {
      if (ChatUtils.initialized)
        RecordFragment.this.uiHandler.post(new Runnable()
        {
          @Override
          public void run()
          {
            if (RecordFragment.this.isActivityAlive())
              ToastCompat.showToast(RecordFragment.this.hostActivity, StringDecoder.decode("", ""), 0);
          }
        });
    }

    @Override
    public void onStopped()
    {
      if (ChatUtils.initialized)
        RecordFragment.this.uiHandler.post(new Runnable()
        {
          @Override
          public void run()
          {
            if (RecordFragment.this.isActivityAlive())
              ToastCompat.showToast(RecordFragment.this.hostActivity, StringDecoder.decode("", ""), 0);
          }
        });
    }

    @Override
    public void onFinished()
    {
      RecordFragment.this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          if (RecordFragment.this.isActivityAlive())
          {
            if (ChatUtils.initialized)
              ToastCompat.showToast(RecordFragment.this.hostActivity, StringDecoder.decode("", ""), 0);
            RecordFragment localRecordFragment = RecordFragment.this;
            Activity localActivity = localRecordFragment.hostActivity;
            // The edit screen opens only when the host is a BaseActivity. It receives the music
            // fields and the editVideoInfo gathered in statsCollector.
            if ((localActivity instanceof BaseActivity))
              VideoEditActivity.start((BaseActivity)localActivity, localRecordFragment.musicId, localRecordFragment.mode, localRecordFragment.statsCollector.editVideoInfo, localRecordFragment.musicTitle, localRecordFragment.musicInfo, localRecordFragment.musicAuthor);
            // 0 is View.VISIBLE. onResume hides the overlay again when the user comes back to this
            // screen.
            RecordFragment.this.overlayContainer.setVisibility(0);
            RecordFragment.this.dismissLoading();
          }
        }
      });
    }

    @Override
    public void onWarning(Recorder.RecorderError paramAnonymousRecorderError, final String paramAnonymousString)
    {
      if (ChatUtils.initialized)
        RecordFragment.this.uiHandler.post(new Runnable()
        {
          @Override
          public void run()
          {
            if (RecordFragment.this.isActivityAlive())
              ToastCompat.showToast(RecordFragment.this.hostActivity, StringDecoder.decode("", "") + paramAnonymousString, 0);
          }
        });
    }

    @Override
    public void onProgress(int paramAnonymousInt)
    {
    }

    @Override
    public void onStateChanged(int paramAnonymousInt)
    {
    }
  };

  /**
   * Runs on backgroundHandler. It does nothing unless a track is selected, the player exists and
   * musicPath is non-empty, which is the same gate releaseEncoder uses.
   */
  public static void startEncoding(RecordFragment paramRecordFragment)
  {
    if ((paramRecordFragment.selectedTrack != null) && (paramRecordFragment.encodeTask != null) && (!ChatUtils.isEmpty(paramRecordFragment.statsCollector.editVideoInfo.musicPath)))
    {
      AudioPlayer localAudioPlayer = paramRecordFragment.encodeTask;
      long l = paramRecordFragment.statsCollector.getTotalDuration();
      String str = paramRecordFragment.selectedTrack.description;
      float f1 = paramRecordFragment.recorderController.speed;
      if (str != null)
      {
        WavReader localWavReader = new WavReader();
        try
        {
          // If the WAV file cannot be opened, the method returns and the segment records without
          // music.
          localWavReader.open(str);
        }
        catch (IOException localIOException)
        {
          StringDecoder.decode("", "");
          localIOException.getMessage();
          return;
        }
        // The sample width in bytes comes from the WAV header; for example, 16 bits per sample
        // gives 2.
        int bytesPerSample = localWavReader.header.bitsPerSample / 8;
        // The task receives the total recorded duration so far and the recorder speed along with
        // the reader. It runs on its own named thread, not on the worker handler.
        localAudioPlayer.playbackTask = localAudioPlayer.new PlaybackTask(l, bytesPerSample, f1, localWavReader);
        ThreadPools.startNamedThread(localAudioPlayer.playbackTask, StringDecoder.decode("", ""), 0);
      }
    }
  }

  /**
   * Only acts while the bar is not full (1000) and the hint is GONE (8), so a hint already on
   * screen is never replaced.
   */
  public static void showHint(RecordFragment paramRecordFragment, int paramInt)
  {
    if ((paramRecordFragment.progressBar.getProgress() != 1000) && (paramRecordFragment.hintView.getVisibility() == 8))
    {
      if (paramInt == 1)
      {
        paramRecordFragment.hintView.setAppText(R.string.eekkqq);
        // Type 1 hides after 1 second and type 2 after 3 seconds. Both hide tasks run on the
        // Timer's own thread.
        new Timer().schedule(new DelayedHideTask(paramRecordFragment), 1000L);
      }
      else
      {
        // Any type other than 1 or 2 returns without changing the hint.
        if (paramInt != 2)
          return;
        paramRecordFragment.hintView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ggttrr, Integer.valueOf(7)));
        new Timer().schedule(new HideViewTask(paramRecordFragment), 3000L);
      }
      paramRecordFragment.hintView.setVisibility(0);
    }
  }

  /**
   * Packs the four values into arguments; onCreate reads four values back into mode, musicId,
   * musicTitle and musicAuthor.
   */
  public static RecordFragment newInstance(int paramInt1, int paramInt2, String paramString1, String paramString2)
  {
    RecordFragment localRecordFragment = new RecordFragment();
    Bundle localBundle = new Bundle();
    localBundle.putInt(StringDecoder.decode("", ""), paramInt1);
    localBundle.putInt(StringDecoder.decode("", ""), paramInt2);
    localBundle.putString(StringDecoder.decode("", ""), paramString1);
    localBundle.putString(StringDecoder.decode("", ""), paramString2);
    localRecordFragment.setArguments(localBundle);
    return localRecordFragment;
  }

  public void setMusic(boolean paramBoolean, GiftItem paramGiftItem)
  {
    // Enabling with a track sets musicPath to the track's description, which is the file
    // startEncoding plays.
    if ((paramBoolean) && (paramGiftItem != null))
    {
      selectedTrack = paramGiftItem;
      statsCollector.editVideoInfo.musicPath = paramGiftItem.description;
      sectionInfo = paramGiftItem;
    }
    else
    {
      // An empty musicPath makes startEncoding and releaseEncoder skip music, even though
      // selectedTrack keeps its old value.
      statsCollector.editVideoInfo.musicPath = "";
    }
  }

  public void pauseRecording()
  {
    // Any running countdown and progress animation are cancelled and set to null, so the next
    // startProgressAnimator call builds a fresh animator from currentProgress.
    if (stickerSwitchAnimator != null)
    {
      stickerSwitchAnimator.cancel();
      stickerSwitchAnimator = null;
    }
    if (progressAnimator != null)
    {
      progressAnimator.cancel();
      progressAnimator = null;
    }
    BeautyParamReceiver localObject = recorderController;
    // Only a ready controller in a started session that is not already paused is paused, so
    // repeated calls (for example from onStop) do nothing.
    if ((localObject != null) && (localObject.isReady()) && (!recordingLocked) && (swipeAllowed))
    {
      // Stops the music playback before the capture pipeline is suspended.
      releaseEncoder();
      BeautyParamReceiver localController = recorderController;
      if (localController.isEncoding())
      {
        // The audio and source processors are halted and the dispatcher source is cleared before
        // the encoder is suspended. resumeRecording undoes these steps with the encoder first.
        com.lorvirio.recordlib.service.model.processor.FrameProcessor localAudioProcessor = localController.audioProcessor;
        if (localAudioProcessor != null)
          localAudioProcessor.suspend();
        FrameDispatcher localDispatcher = localController.frameDispatcher;
        if (localDispatcher != null)
          localDispatcher.setSource(null);
        com.lorvirio.recordlib.service.model.processor.FrameProcessor localSourceProcessor = localController.sourceProcessor;
        if (localSourceProcessor != null)
          localSourceProcessor.stop();
        localController.encoderProcessor.suspend();
      }
      recordingLocked = true;
      pauseAllowed = false;
      // Puts the shutter into status 0, the paused look; the recording states use 1 or 2.
      shutterButton.setStatus(0);
      // Saved so resumeRecording restarts the progress animation from this point.
      currentProgress = progressBar.getProgress();
      // Mark the pause point on the progress bar.
      SegmentedProgressView localSegmentedProgressView = progressBar;
      BitmapSafeImageView localSeparator = new BitmapSafeImageView(localSegmentedProgressView.context);
      localSeparator.setBackgroundColor(localSegmentedProgressView.separatorColor);
      localSeparator.setMinimumWidth(localSegmentedProgressView.separatorWidth);
      localSeparator.setMinimumHeight(localSegmentedProgressView.separatorHeight);
      int progress = localSegmentedProgressView.progressBar.getProgress();
      PercentFrameLayout.LayoutParams localLayoutParams = new PercentFrameLayout.LayoutParams(-2, -2);
      // The separator sits at progress/1000 of the bar's width; for example, a pause at 450 puts
      // it 45% of the way across.
      localLayoutParams.getPercentLayoutInfo().leftMarginPercent = progress / 1000.0F;
      localLayoutParams.gravity = 48;
      localLayoutParams.topMargin = localSegmentedProgressView.separatorGap;
      localSegmentedProgressView.addView(localSeparator, localLayoutParams);
      localSegmentedProgressView.separatorViews.add(localSeparator);
      // The pause position is recorded next to the separator view so the two lists stay in step.
      localSegmentedProgressView.separatorPositions.add(Integer.valueOf(progress));
      animatePreview(true);
      updateRecordEnabled();
    }
  }

  public void resumeRecording()
  {
    // Resuming is skipped while recordButton is held down.
    if (recordButton.isPressed())
      return;
    BeautyParamReceiver localObject = recorderController;
    // Acts only on a ready controller in a started session that is currently paused.
    if ((localObject != null) && (localObject.isReady()) && (recordingLocked) && (swipeAllowed))
    {
      backgroundHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          RecordFragment.startEncoding(RecordFragment.this);
        }
      });
      BeautyParamReceiver localController = recorderController;
      if (localController.isEncoding())
      {
        com.lorvirio.recordlib.service.model.processor.FrameProcessor localEncoderProcessor = localController.encoderProcessor;
        if (localEncoderProcessor != null)
          localEncoderProcessor.proceed();
        com.lorvirio.recordlib.service.model.processor.FrameProcessor localAudioProcessor = localController.audioProcessor;
        if (localAudioProcessor != null)
          localAudioProcessor.proceed();
        com.lorvirio.recordlib.service.model.processor.FrameProcessor localSourceProcessor = localController.sourceProcessor;
        if (localSourceProcessor != null)
        {
          localSourceProcessor.start();
          // The restarted source is linked to the encoder again as a frame listener, and then the
          // dispatcher gets the source back.
          localController.sourceProcessor.addFrameListener(localController.encoderProcessor);
        }
        FrameDispatcher localDispatcher = localController.frameDispatcher;
        if (localDispatcher != null)
          localDispatcher.setSource(localController.sourceProcessor);
      }
      recordingLocked = false;
      progressBar.removeSeparatorView();
      // Status 2 is used when pauseAllowed is set and 1 otherwise, the same choice startRecording
      // makes.
      shutterButton.setStatus(pauseAllowed ? 2 : 1);
      // This depends on pauseRecording having set progressAnimator to null; otherwise the old
      // animator would be restarted from its original start value.
      startProgressAnimator(currentProgress);
      progressAnimator.start();
      updateRecordButton(false);
      animatePreview(false);
      progressBar.setVisibility(0);
    }
  }

  @Override
  public void onProgress2(int paramInt1, int paramInt2)
  {
    // Only event code 12 in the second argument reacts; it shows a dialog through uiHandler.
    if (paramInt2 == 12)
      uiHandler.post(new ShowDialogTask(this));
  }

  public final void startProgressAnimator(float paramFloat)
  {
    if (progressAnimator == null)
    {
      // The global float setting is read with a default of 1. A read failure or a zero value is
      // treated as 1, so the division below never divides by zero.
      float f2 = 1.0F;
      float factor;
      try
      {
        factor = Settings.Global.getFloat(AppRuntime.application.getContentResolver(), StringDecoder.decode("", ""), 1.0F);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        factor = 1.0F;
      }
      float f4 = factor != 0.0F ? factor : f2;
      // The duration is the part of the bar still left, times totalDuration and the recording
      // speed, divided by the setting. For example, starting at 250 with totalDuration 60000,
      // speed 1 and setting 1 gives 0.75 × 60000 = 45000 ms; a setting of 0.5 doubles that to
      // 90000 ms.
      long l = (long)((1000.0F - paramFloat) / 1000.0F * totalDuration * statsCollector.recRate.speed / f4);
      (progressAnimator = new ValueAnimator()).setDuration(l);
      progressAnimator.setFloatValues(paramFloat, 1000.0F);
      com.android.billingclient.api.c_2.w(progressAnimator);
      progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
      {
        @Override
        public void onAnimationUpdate(ValueAnimator paramAnonymousValueAnimator)
        {
          // Updates that arrive after the fragment is detached are ignored.
          if (RecordFragment.this.isAdded())
          {
            float value = (Float) paramAnonymousValueAnimator.getAnimatedValue();
            RecordFragment.this.progressBar.setProgress((int) value);
            RecordFragment.this.updateRecordEnabled();
            // ValueAnimator delivers its exact end value on the last frame, so this equality fires
            // once when the bar fills. It then shows the full toast and pauses, which closes the
            // segment.
            if (value == 1000.0F)
            {
              if (RecordFragment.this.isActivityAlive())
                ToastCompat.showResToast(RecordFragment.this.hostActivity, R.string.iiaaxx, 0);
              RecordFragment.this.pauseRecording();
            }
          }
        }
      });
    }
  }

  public void startRecording()
  {
    // A second start during an active session, or any start while pending is set, is ignored.
    if ((swipeAllowed) || (pending))
      return;
    recorderController.mirrored = flipped;
    swipeAllowed = true;
    recordingLocked = false;
    // Music starts on the worker thread while the recorder starts here. If the recorder throws,
    // releaseEncoder stops the music, but the UI below still moves into its recording state.
    backgroundHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RecordFragment.startEncoding(RecordFragment.this);
      }
    });
    try
    {
      recorderController.start(true);
    }
    catch (KsyRecordException localKsyRecordException)
    {
      localKsyRecordException.printStackTrace();
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      localKsyRecordException.getMessage();
      releaseEncoder();
    }
    shutterButton.setStatus(pauseAllowed ? 2 : 1);
    // Every session starts at 0. This only builds a new animator if progressAnimator is null.
    startProgressAnimator(0.0F);
    progressAnimator.start();
    updateRecordButton(false);
    animatePreview(false);
    progressBar.setVisibility(0);
  }

  public final void releaseEncoder()
  {
    if ((selectedTrack != null) && (encodeTask != null) && (!ChatUtils.isEmpty(statsCollector.editVideoInfo.musicPath)))
    {
      AudioPlayer.PlaybackTask localPlaybackTask = encodeTask.playbackTask;
      if (localPlaybackTask != null)
        localPlaybackTask.running.compareAndSet(true, false);
    }
  }

  /**
   * Lazily caches the host MusicActivity's handler. It returns null under any other host, and
   * callers check for that before sending messages.
   */
  public Handler getHandler()
  {
    if (parentHandler == null)
    {
      Activity localActivity = hostActivity;
      if ((localActivity != null) && ((localActivity instanceof MusicActivity)))
        parentHandler = ((MusicActivity)localActivity).handler;
    }
    return parentHandler;
  }

  @Override
  public void onAttach(Context paramContext)
  {
    super.onAttach(paramContext);
  }

  @Override
  public void onClick(View paramView)
  {
    int i = paramView.getId();
    // backButton: sends message 3 to the host handler.
    if (i == R.id.jjuutt)
    {
      Handler localHandler = getHandler();
      if (localHandler != null)
        localHandler.sendEmptyMessage(3);
      reportStickerEvent(301);
    }
    else if (i == R.id.jjxxii)
    {
      if (recorderController != null)
      {
        // beautyButton: each tap adds to the counter and pushes clickTask back by 200 ms, so it
        // runs once, 200 ms after the last tap of a burst.
        lastSwitchTime += 1L;
        uiHandler.removeCallbacks(clickTask);
        uiHandler.postDelayed(clickTask, 200L);
      }
      reportStickerEvent(306);
    }
    else if (i == R.id.jjxxgg)
    {
      toggleStickerPanel(true);
      reportStickerEvent(304);
    }
    else if (i == R.id.jjwwss)
    {
      Dialog localDialog = dialog;
      // toolbarView: a new confirm dialog is built only when none is showing and the activity is
      // alive. Its buttons go to UndoClickListener and PublishClickListener.
      if (((localDialog == null) || (!localDialog.isShowing())) && (isActivityAlive()))
      {
        CustomAlertDialog.Builder localBuilder = new CustomAlertDialog.Builder(hostActivity);
        localBuilder.params.message = ResourceHelper.getInstance().getString(R.string.bbbbyy);
        localBuilder.setPositiveButton(ResourceHelper.getInstance().getString(R.string.bbbbxx).toUpperCase(), new UndoClickListener(this));
        localBuilder.setNegativeButton(ResourceHelper.getInstance().getString(R.string.ffjjgg).toUpperCase(), new PublishClickListener(this));
        CustomAlertDialog localAlertDialog = localBuilder.create();
        dialog = localAlertDialog;
        localAlertDialog.dismissListener = new DialogDismissListener(this);
        localAlertDialog.show();
        SegmentedProgressView localSegmentedProgressView = progressBar;
        // Highlights the latest segment over the bar; this needs at least one pause separator.
        if (localSegmentedProgressView.separatorViews.size() >= 1)
        {
          (localSegmentedProgressView.separatorView = new BitmapSafeImageView(localSegmentedProgressView.context)).setBackgroundColor(localSegmentedProgressView.normalColor);
          int size = localSegmentedProgressView.separatorViews.size();
          int width;
          int marginStart = 0;
          if (size == 1)
          {
            // With one separator, the highlight runs from the bar's start to that separator's left
            // edge.
            width = localSegmentedProgressView.separatorViews.get(0).getLeft();
          }
          else
          {
            int left = localSegmentedProgressView.separatorViews.get(size - 1).getLeft();
            int previous = size - 2;
            // With more separators, it spans from the right edge of the previous separator to the
            // left edge of the last one. For example, previous right 304 and last left 540 give a
            // width of 236 starting at 304. These values come from the laid-out view positions.
            width = left - localSegmentedProgressView.separatorViews.get(previous).getRight();
            marginStart = localSegmentedProgressView.separatorViews.get(previous).getRight();
          }
          localSegmentedProgressView.separatorView.setMinimumWidth(width);
          localSegmentedProgressView.separatorView.setMinimumHeight(localSegmentedProgressView.separatorHeight);
          FrameLayout.LayoutParams localLayoutParams = new PercentFrameLayout.LayoutParams(-2, -2);
          localLayoutParams.gravity = 48;
          localLayoutParams.setMarginStart(marginStart);
          localLayoutParams.topMargin = localSegmentedProgressView.separatorGap;
          localSegmentedProgressView.addView(localSegmentedProgressView.separatorView, localLayoutParams);
        }
      }
      reportStickerEvent(312);
    }
    else if (i == R.id.jjvvkk)
    {
      // recordButton: pauses capture and drops the animator so nothing continues to move the bar.
      showLoading();
      pauseRecording();
      ValueAnimator localAnimator = progressAnimator;
      if (localAnimator != null)
      {
        localAnimator.cancel();
        progressAnimator = null;
      }
      if (swipeAllowed)
      {
        releaseEncoder();
        int percent = getProgressPercent();
        // Below the threshold that was given to progressBar in onCreateView, the recording is too
        // short. The user gets the hint formatted with 7, and the host handler gets message 2.
        if (progressBar.getProgress() < percent)
        {
          animatePreview(true);
          if (isActivityAlive())
          {
            Activity localActivity = hostActivity;
            if ((localActivity instanceof BaseActivity))
              ((BaseActivity)localActivity).showToastText(ResourceHelper.getInstance().getFormattedString(R.string.ggttrr, 7));
          }
          Handler localHandler = getHandler();
          if (localHandler != null)
            localHandler.sendEmptyMessage(2);
        }
        else
        {
          // When enough has been recorded, stats are reported and, if encoding, the encoder
          // processor is called.
          reportStats(1);
          BeautyParamReceiver localController = recorderController;
          if (localController.isEncoding())
            localController.encoderProcessor.g();
        }
      }
      reportStickerEvent(302);
    }
    else if (i == R.id.jjuuqq)
    {
      reportStats(4);
      Context localContext = getContext();
      Intent localIntent = new Intent(localContext, LocalVideoActivity.class);
      if (!(localContext instanceof Activity))
        localIntent.addFlags(268435456);
      localIntent.putExtra(LocalVideoActivity.KEY_SOURCE_TYPE, musicId);
      localIntent.putExtra(LocalVideoActivity.KEY_RECORD_TYPE, mode);
      if (musicTitle != null)
        localIntent.putExtra(StringDecoder.decode("", ""), musicTitle);
      if (musicAuthor != null)
        localIntent.putExtra(StringDecoder.decode("", ""), musicAuthor);
      localContext.startActivity(localIntent);
    }
    else if (i == R.id.jjuuvv)
    {
      reportStats(7);
      if (stickerSwitchAnimator != null)
      {
        stickerSwitchAnimator.cancel();
        stickerSwitchAnimator = null;
      }
      // timerButton: starts a 3 s countdown from 3 to 0 only while the bar has room; a full bar
      // only gets a toast.
      if (progressBar.getProgress() < progressBar.getMaxProgress())
      {
        isResuming = swipeAllowed;
        (stickerSwitchAnimator = ValueAnimator.ofInt(3, 0)).setDuration(3000L);
        com.android.billingclient.api.c_2.w(stickerSwitchAnimator);
        stickerSwitchAnimator.addUpdateListener(new CountAnimListener(this));
        stickerSwitchAnimator.addListener(new PlayerAnimatorListener(this));
        stickerSwitchAnimator.start();
      }
      else
      {
        uiHandler.post(new ShowToastRunnable(this));
      }
      reportStickerEvent(305);
    }
    else if (i == R.id.jjuugg)
    {
      getContext();
      // flipCameraButton: does nothing without a network connection beyond showing a toast.
      if (!NetworkUtil.isConnected())
      {
        TextHelper.showToast(R.string.ffjjzz, getContext(), 0);
        return;
      }
      if ((hostActivity instanceof MusicActivity))
      {
        reportStats(5);
        reportStickerEvent(303);
        MusicActivity localMusicActivity = (MusicActivity)hostActivity;
        MusicPlayerFragment.MusicInfo localMusicInfo = localMusicActivity.musicInfo;
        // kind is set to 1 on the activity's shared MusicInfo before it is handed to the new
        // MusicPlayerFragment.
        localMusicInfo.kind = 1;
        MusicPlayerFragment localMusicPlayerFragment = new MusicPlayerFragment();
        Bundle localBundle = new Bundle();
        localBundle.putParcelable(MusicPlayerFragment.KEY_MUSIC_INFO, localMusicInfo);
        localMusicPlayerFragment.setArguments(localBundle);
        localMusicActivity.firstFragment = localMusicPlayerFragment;
        localMusicPlayerFragment.setMusicInfo(localMusicActivity.musicInfo);
        FragmentManager localFragmentManager = localMusicActivity.getSupportFragmentManager();
        // The player fragment is added over the container and playerFragment is hidden, in two
        // separate commits. commitAllowingStateLoss lets both run even after state has been saved.
        localFragmentManager.beginTransaction().setCustomAnimations(R.anim.aatt, 0).add(R.id.eeddmm, localMusicActivity.firstFragment).commitAllowingStateLoss();
        localFragmentManager.beginTransaction().hide(localMusicActivity.playerFragment).commitAllowingStateLoss();
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Bundle localBundle = getArguments();
    if (localBundle != null)
    {
      // Fields keep their defaults when the fragment was created without arguments.
      mode = localBundle.getInt(StringDecoder.decode("", ""));
      musicId = localBundle.getInt(StringDecoder.decode("", ""), 0);
      musicTitle = localBundle.getString(StringDecoder.decode("", ""));
      musicAuthor = localBundle.getString(StringDecoder.decode("", ""));
    }
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, @Nullable Bundle paramBundle)
  {
    // Inflated without a parent, so the layout's root layout params are not applied.
    rootView = paramLayoutInflater.inflate(R.layout.aaccdd, null);
    modeGroup = ((RadioGroup)rootView.findViewById(R.id.hhjjcc));
    overlayContainer = ((FrameLayout)rootView.findViewById(R.id.eebbee));
    topOverlay = ((FrameLayout)rootView.findViewById(R.id.ddzzmm));
    LinearLayout countDownContainer = (LinearLayout)rootView.findViewById(R.id.eeddll);
    TextView heightView = (LMTextView)rootView.findViewById(R.id.jjeekk);
    // The view is 115 dp tall when AppRuntime.maxCount is above 1000, otherwise 85 dp.
    if (AppRuntime.maxCount > 1000L)
      heightView.setHeight(DisplayUtils.dpToPx(115.0F));
    else
      heightView.setHeight(DisplayUtils.dpToPx(85.0F));
    stickerNameText = ((LMTextView)rootView.findViewById(R.id.bbqqbb));
    hintView = ((LMTextView)rootView.findViewById(R.id.iinnii));
    // countText, titleView and statusText all point to the same view.
    countText = titleView = statusText = ((LMTextView)rootView.findViewById(R.id.jjdduu));
    previewSurface = ((PreviewSurface)rootView.findViewById(R.id.jjwwkk));
    scaleDetector = new ScaleGestureDetector(hostActivity, new CameraZoomGestureListener(this));
    gestureDetector = new GestureDetector(new RecordStickerFragment.StickerGestureListener());
    previewSurface.setOnTouchListener(new ZoomTouchListener(this));
    shutterButton = ((CircleStatusView)rootView.findViewById(R.id.ccyymm));
    backButton = ((LabelImageView)rootView.findViewById(R.id.jjuutt));
    beautyButton = ((LabelImageView)rootView.findViewById(R.id.jjxxii));
    timerButton = ((LabelImageView)rootView.findViewById(R.id.jjuuvv));
    flipCameraButton = ((LabelImageView)rootView.findViewById(R.id.jjuugg));
    stickerButton = ((LabelImageView)rootView.findViewById(R.id.jjxxgg));
    if (MiroVan.isAvailable(hostActivity))
      stickerButton.setVisibility(0);
    else
      stickerButton.setVisibility(8);
    toolbarView = ((LabelImageView)rootView.findViewById(R.id.jjwwss));
    recordButton = ((LabelImageView)rootView.findViewById(R.id.jjvvkk));
    // Starts disabled until updateRecordEnabled, run from the progress updates, changes it.
    recordButton.setEnabled(false);
    controlPanel = ((SafeImageView)rootView.findViewById(R.id.jjuuqq));
    topBar = ((RelativeLayout)rootView.findViewById(R.id.aaiiqq));
    bottomBar = ((RelativeLayout)rootView.findViewById(R.id.aaiimm));
    updateRecordButton(true);
    // progressBar and segmentBar are the same view. Its threshold uses the same getProgressPercent
    // value that the record button checks against.
    progressBar = segmentBar = ((SegmentedProgressView)rootView.findViewById(R.id.eeddee));
    progressBar.setThreshold(getProgressPercent());
    focusIndicator = ((PulseView)rootView.findViewById(R.id.kkii));
    filterBar = ((LinearLayout)rootView.findViewById(R.id.bbqqcc));
    filterBar.setVisibility(8);
    filterBar.removeAllViews();
    // Builds one 7 dp dot per sticker name, with a 7 dp gap before every dot except the first.
    // Only the dot at currentStickerIndex is enabled.
    for (int i = 0; i < RecordStickerFragment.stickerNames.length; i++)
    {
      View localView = new View(getActivity());
      localView.setBackgroundDrawable(ResourceHelper.getInstance().getDrawable(R.drawable.eeoorr));
      localView.setEnabled(i == currentStickerIndex);
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(7.0F), DisplayUtils.dpToPx(7.0F));
      if (i != 0)
        localLayoutParams.setMarginStart(DisplayUtils.dpToPx(7.0F));
      localView.setLayoutParams(localLayoutParams);
      filterBar.addView(localView);
    }
    nameAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ddgg);
    // A duration of 0 makes the name animation finish at once, so HideAnimationListener runs right
    // away.
    nameAnimation.setDuration(0L);
    nameAnimation.setAnimationListener(new HideAnimationListener(this));
    String cacheKey = CacheManager.keyTertiary;
    // Registers this fragment with the CacheManager singleton.
    CacheManager.InstanceHolder.instance.addListener(this);
    return rootView;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // The shutter animators are cancelled on the UI thread before the teardown is handed to the
    // worker thread.
    CircleStatusView localCircleStatusView = shutterButton;
    if (localCircleStatusView != null)
    {
      ValueAnimator localRingAnimator = localCircleStatusView.ringAnimator;
      if (localRingAnimator != null)
      {
        localRingAnimator.cancel();
        localCircleStatusView.ringAnimator = null;
      }
      ValueAnimator localStatusAnimator = localCircleStatusView.statusAnimator;
      if (localStatusAnimator != null)
      {
        localStatusAnimator.cancel();
        localCircleStatusView.statusAnimator = null;
      }
    }
    // The teardown is posted before quitSafely, which still runs messages already due, so these
    // steps finish before the thread's looper stops.
    backgroundHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RecordFragment localRecordFragment = RecordFragment.this;
        SurfaceView localSurfaceView = localRecordFragment.previewSurface;
        if ((localSurfaceView != null) && (localRecordFragment.surfaceAttached))
        {
          localRecordFragment.surfaceAttached = false;
          localSurfaceView.getHolder().removeCallback(localRecordFragment.surfaceCallback);
        }
        AudioPlayer localAudioPlayer = localRecordFragment.encodeTask;
        if (localAudioPlayer != null)
          localAudioPlayer.release();
        BeautyParamReceiver localController = localRecordFragment.recorderController;
        if (localController != null)
        {
          // The preview is stopped before the controller is released, and the shared field is
          // cleared so the surface callbacks skip it from then on.
          localController.stopPreview();
          localRecordFragment.recorderController.release();
          localRecordFragment.recorderController = null;
        }
        VideoRecorder localVideoRecorder = localRecordFragment.audioWriter;
        if (localVideoRecorder != null)
        {
          localVideoRecorder.cancelled = true;
          localRecordFragment.audioWriter = null;
        }
      }
    });
    // backgroundThread is null after this; onViewCreated creates a new one when the view is built
    // again.
    backgroundThread.quitSafely();
    backgroundThread = null;
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    SafeDialog localSafeDialog = safeDialog;
    if (localSafeDialog != null)
    {
      localSafeDialog.dismiss();
      safeDialog = null;
    }
  }

  @Override
  public void onDetach()
  {
    super.onDetach();
  }

  @Override
  public void onPause()
  {
    super.onPause();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Hides the overlay that onFinished shows before it opens the edit screen.
    if (overlayContainer.getVisibility() == 0)
      overlayContainer.setVisibility(8);
  }

  @Override
  public void onStart()
  {
    super.onStart();
  }

  @Override
  public void onStop()
  {
    super.onStop();
    // Leaving the screen pauses an active segment, closing it at the current progress.
    pauseRecording();
  }

  @Override
  public void onViewCreated(View paramView, @Nullable Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // The worker thread and its handler are created first, because startRecording, resumeRecording
    // and onDestroy all post to backgroundHandler.
    backgroundThread = new PriorityHandlerThread(StringDecoder.decode("", ""));
    backgroundThread.start();
    backgroundHandler = new Handler(backgroundThread.getLooper());
    overlayContainer.setOnClickListener(new NoOpClickListener(this));
    backButton.setOnClickListener(this);
    beautyButton.setOnClickListener(this);
    stickerButton.setOnClickListener(this);
    flipCameraButton.setOnClickListener(this);
    toolbarView.setOnClickListener(this);
    recordButton.setOnClickListener(this);
    controlPanel.setOnClickListener(this);
    timerButton.setOnClickListener(this);
    // The VideoRecorder reports on uiHandler. FirstClipLoader runs on its own named thread and
    // delivers its result to CoverImageCallback.
    VideoRecorder localVideoRecorder = audioWriter = new VideoRecorder(uiHandler);
    getActivity();
    CoverImageCallback localCallback = new CoverImageCallback(this);
    ThreadPools.startNamedThread(new FirstClipLoader(localVideoRecorder, localCallback), StringDecoder.decode("", ""), 0);
    modeGroup.setOnCheckedChangeListener(new ModeChangeListener(this));
    shutterButton.setOnTouchListener(new ShutterTouchListener(this));
    encodeTask = new AudioPlayer(hostActivity, new SessionController(AppRuntime.application));
    SurfaceHolder localSurfaceHolder = previewSurface.getHolder();
    // The surface callback is added last, after the controller's consumers and listeners are set
    // up.
    localSurfaceHolder.addCallback(surfaceCallback);
  }

  public void onRecordCancel()
  {
    // The countdown before recording was cancelled: recording does not start.
    animationDone = false;
  }

  @Override
  public void onRecordStart()
  {
  }

  @Override
  public void onProgressChanged(int paramInt)
  {
  }

  @Override
  public void onRecordError(String paramString)
  {
  }

  @Override
  public void onComplete()
  {
  }

  public static class Config
  {
  }

  // Posted on the event bus once the recorded short video has been made; the recording screen (MusicActivity) closes on it.
  public static class FinishEvent
  {
  }

  // The form ShortVideoGenerateListener posts when the generate task completes: a FinishEvent.
  public static class Placeholder extends FinishEvent
  {
  }
}
