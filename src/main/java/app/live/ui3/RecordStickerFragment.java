/*
 * Runs the sticker and filter controls of a camera recording screen. It fades the sticker panel,
 * preview area and record controls in and out over 200 ms, turns horizontal flings into filter
 * changes, and turns taps into camera focus with a pulse indicator. It also reflects sticker
 * download progress in the panel's item views. The pieces share state through public fields:
 * recorderController is the camera and filter backend that gesture and sticker callbacks call
 * into, currentStickerIndex chooses both the name shown and the filter id applied, and
 * statsCollector's sections feed reportStats. Download updates arrive through onTaskUpdated, which
 * finds the matching StickerItemView and posts status changes to uiHandler. onDestroy dismisses
 * the panel and removes the fragment from the cache manager's listeners.
 */
package app.live.ui3;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.hl.user.fra.BaseFra;
import com.lorvirio.recordlib.service.model.base.SectionConfig;

import app.seekbar.CircleStatusView;
import app.seekbar.SegmentedProgressView;

import app.view.PreviewSurface;

import sticker3.StickerItemView;
import sticker3.StickerModel;
import sticker3.StickerPagerDialog;
import sticker3.StickerPanelFragment;

import app.live.room.LiveRoomFragment2;

import live.room.MusicActivity;

import app.live.callback.CameraZoomGestureListener;
import sticker3.StickerClickListener;
import app.live.callback.StickerLoadCallback;
import app.live.callback.StickerPanelListener;

import app.analytics.AnalyticsReporter;
import app.format.TextHelper;
import app.numfmt.ViewHelper;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;
import constants.Constants;
import app.settings3.PrefsStore;
import app.AppRuntime;
import app.player.BeautyParamReceiver;
import app.recorder.CameraParams;
import recording.RecordStats;
import media.SectionManager;
import app.widget5.LabelImageView;
import app.widget5.PulseView;
import app.widget5.SafeImageView;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.assets.ResourceHelper;
import app.download3.CacheManager;
import app.download3.DownloadListener2;
import app.download3.DownloadTask;
import sticker2.StickerPreloader;
import sticker2.StickerRenderer;
import model.gift2.GiftItem;
import chat.message.helpers.ItemListRequest;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fragment host for the sticker and filter UI; it receives download updates for sticker assets as
 * a DownloadListener2.
 */
public class RecordStickerFragment extends BaseFra implements DownloadListener2 {

    /**
     * Resolved once when the class is initialised, through getStickerName. Its length of eight
     * bounds currentStickerIndex, which wraps at both ends in onFling.
     */
    public static String[] stickerNames = {
            getStickerName(R.string.bbwwww),
            getStickerName(R.string.bbwwqq),
            getStickerName(R.string.bbwwtt),
            getStickerName(R.string.bbwwrr),
            getStickerName(R.string.bbwwyy),
            getStickerName(R.string.bbwwpp),
            getStickerName(R.string.bbwwxx),
            getStickerName(R.string.bbxxbb)
    };

    /**
     * A resource id of -1 yields an empty string. Any other id is looked up through the
     * ResourceHelper singleton.
     */
    public static String getStickerName(int i) {
        return i != -1 ? ResourceHelper.getInstance().getString(i) : "";
    }

    /**
     * Read with currentStickerIndex in onFling, and the id at that position is passed to
     * setFilter, so positions here pair with stickerNames.
     */
    public static int[] filterIds = {
    };

    /**
     * Compared case-insensitively with Build.MODEL in onSingleTapUp. A match puts that device
     * under the two-second limit on focus taps.
     */
    public static final String[] deviceModels = {StringDecoder.decode("", "")};

    /**
     * Callback handed to the recorder. onResult does nothing, and the constructor ignores its
     * listener argument.
     */
    public class StickerCallbackImpl implements BeautyParamReceiver.Callback {
        public StickerCallbackImpl(CameraZoomGestureListener listener) {
        }

        @Override
        public void onResult(BeautyParamReceiver.Callback.Result result) {
        }

        @Override
        public void onFailed(final int i) {
            // Posted to uiHandler so the toast is shown from that handler's thread. The activity
            // is checked when the runnable runs, because it may have begun finishing after the
            // failure was reported. The failure code i is not used.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (hostActivity != null && !hostActivity.isFinishing()) {
                        ToastCompat.showResToast(RecordStickerFragment.this.hostActivity, R.string.aaxxjj, Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    public View rootView = null;
    public View surfaceView = null;
    public android.app.Dialog dialog = null;
    public com.lorbenix.lmviewcomponent.textview.LMTextView hintView = null;
    public SegmentedProgressView segmentBar = null;
    public int currentProgress;
    public boolean animating = false;
    public boolean isBusy = false;
    public FrameLayout previewContainer = null;
    public FrameLayout overlayContainer = null;
    public CircleStatusView shutterButton = null;
    public LabelImageView beautyIcon = null;
    public LabelImageView flashIcon = null;
    public LabelImageView flipCameraButton = null;
    public LabelImageView gridIcon = null;
    public LabelImageView modeIcon = null;
    public LabelImageView toolbarView = null;
    public LabelImageView recordButton = null;
    public SafeImageView controlPanel = null;
    public LinearLayout filterBar;
    public SegmentedProgressView progressBar = null;
    public com.lorbenix.lmviewcomponent.textview.LMTextView stickerNameText = null;
    public com.lorbenix.lmviewcomponent.textview.LMTextView filterNameText = null;
    public com.lorbenix.lmviewcomponent.textview.LMTextView filterHintText = null;
    public PreviewSurface previewSurface = null;
    public PulseView focusIndicator;
    public com.hl.security.util.CustomAlertDialog permissionDialog = null;
    public com.hl.security.util.CustomAlertDialog cameraErrorDialog = null;
    public RelativeLayout topBar = null;
    public RelativeLayout bottomBar = null;
    public RadioGroup filterGroup = null;
    /**
     * Started on stickerNameText each time a fling switches the filter.
     */
    public Animation nameAnimation = null;
    public ValueAnimator focusAnimator = null;
    /**
     * previewAnimator and panelAnimator are each cancelled and replaced on every call to their
     * methods, so at most one of each runs at a time.
     */
    public ValueAnimator previewAnimator = null;
    public ValueAnimator panelAnimator = null;
    public ValueAnimator stickerSwitchAnimator = null;
    /**
     * Its id is written into reportStats. toggleStickerPanel creates a placeholder when it is null
     * and hands it to the panel as the current selection.
     */
    public StickerBean selectedSticker = null;
    /**
     * Together with remainingDurationMs this sets the threshold in getProgressPercent: 7000 /
     * 17000 * 1000 truncates to 411.
     */
    public long maxRecordDurationMs = 17000;
    public long remainingDurationMs = 7000;
    /**
     * elapsedRealtime of the last tap that passed the checks; used for the two-second throttle on
     * listed devices.
     */
    public long lastTapTime;
    public long lastEventTime;
    /**
     * Reported as-is by reportStats.
     */
    public int qualityMode = 3;
    /**
     * Reported as 2 when true and as 1 when false.
     */
    public boolean beautyEnabled = false;
    public boolean zoomEnabled = false;
    /**
     * Part of the gate in onFling that decides whether a swipe may switch filters.
     */
    public boolean stickerLoading = false;
    public boolean swipeAllowed = false;
    /**
     * recordingLocked or pauseAllowed being true lets updateRecordEnabled make the record button
     * clickable. recordingLocked also opens the fling gate.
     */
    public boolean recordingLocked = false;
    public boolean pauseAllowed = false;
    public boolean panelShown = false;
    /**
     * Reported as 1 or 2 in reportStats, and passed to setFilter as 1 or 0.
     */
    public boolean flashEnabled = true;
    /**
     * While true, onSingleTapUp ignores taps and does not focus.
     */
    public boolean gesturesLocked = false;
    /**
     * Set to true by a successful fling. onSingleTapUp returns false while it is true.
     */
    public boolean stickerSwitched = false;
    /**
     * Camera and filter backend. Every use checks it for null, and sticker application also
     * requires isReady().
     */
    public BeautyParamReceiver recorderController = null;
    public CameraParams cameraParams = null;
    /**
     * Its sections list is summed in reportStats, and the number of sections is reported.
     */
    public SectionManager statsCollector = null;
    /**
     * After a fling it lies in 0 to stickerNames.length - 1. It picks the label, the enabled
     * filterBar child and the filter id.
     */
    public int currentStickerIndex;
    /**
     * Built with a null listener, which the constructor ignores.
     */
    public StickerCallbackImpl callbackImpl = new StickerCallbackImpl(null);
    public GestureDetector gestureDetector = null;
    public ScaleGestureDetector scaleDetector = null;
    public android.os.HandlerThread backgroundThread;
    public android.os.Handler backgroundHandler;
    public android.os.Handler handler = null;
    /**
     * Removed from uiHandler before a new filter name is shown, so a pending hide from an earlier
     * switch cannot act on the new label.
     */
    public Runnable pendingHideRunnable;
    /**
     * Its id goes into reportStats. An id of -2 is treated like a missing item.
     */
    public GiftItem sectionInfo;

    public int unusedIndex;
    public int unusedOffset;
    public int unusedCounter;

    public StickerPagerDialog stickerPanel;
    public ConcurrentHashMap<String, Long> stickerDownloads = new ConcurrentHashMap<>();
    /**
     * Set from the task whose url equals CacheManager.TAG in onTaskUpdated.
     */
    public int downloadProgress = 0;

    public RecordStickerFragment() {
        SectionConfig.RecRate rate = SectionConfig.RecRate.NORMAL_SPEED;
    }

    /**
     * Sums errorCount minus droppedCount over every section and divides the total by 1,000,000
     * with integer division. For example, a total of 2,500,000 reports 2. The other fields come
     * from the fragment's flags and selections, and i is stored alongside currentStickerIndex.
     * Does nothing when statsCollector is null.
     */
    public void reportStats(int i) {
        SectionManager sectionManager = this.statsCollector;
        if (sectionManager != null) {
            long j = 0;
            if (sectionManager.sections.size() != 0) {
                for (int i2 = 0; i2 < this.statsCollector.sections.size(); i2++) {
                    RecordStats recordStats = this.statsCollector.sections.get(i2);
                    j += recordStats.errorCount.get() - recordStats.droppedCount.get();
                }
            }
            long j2 = j / 1000000;
            ContentValues newValues = VcallUtils.newValues("", "");
            // Each ViewHelper or VcallUtils helper call here stores a value in newValues and
            // returns a string, which the next call uses as its key. Reordering these calls
            // changes which key each value is stored under.
            newValues.put(ViewHelper.putLongAndGetString(j2, newValues, StringDecoder.decode("", ""), "", ""), Integer.valueOf(this.statsCollector.sections.size()));
            String putIntAndGet = VcallUtils.putIntAndGet(flashEnabled ? 1 : 2, newValues, StringDecoder.decode("", ""), "", "");
            String putIntAndGet2 = VcallUtils.putIntAndGet(beautyEnabled ? 2 : 1, newValues, putIntAndGet, "", "");
            // Casts hostActivity to MusicActivity without checking, so the host must be one. Mode
            // 1 reports 1, and any other mode reports 2.
            String putIntAndGet3 = VcallUtils.putIntAndGet(((MusicActivity) this.hostActivity).mode == 1 ? 1 : 2, newValues, putIntAndGet2, "", "");
            String putIntAndGet4 = VcallUtils.putIntAndGet(qualityMode, newValues, putIntAndGet3, "", "");
            String decode = StringDecoder.decode("", "");
            // The replacement is applied only to a non-empty string. The same guard protects the
            // sticker id and the item id below.
            if (!TextUtils.isEmpty(decode)) {
                decode = decode.replace(Constants.lookup("", ""), Constants.lookup("", ""));
            }
            newValues.put(putIntAndGet4, decode);
            String decode2 = StringDecoder.decode("", "");
            StickerBean stickerBean = this.selectedSticker;
            // A null sticker falls back to a decoded default. A null id, or a null default,
            // becomes an empty string on the next lines.
            String str = stickerBean == null ? StringDecoder.decode("", "") : stickerBean.id;
            if (str == null) {
                str = "";
            }
            newValues.put(decode2, !TextUtils.isEmpty(str) ? str.replace(Constants.lookup("", ""), Constants.lookup("", "")) : str);
            String decode3 = StringDecoder.decode("", "");
            GiftItem giftItem = this.sectionInfo;
            // A null item or an id of -2 uses the decoded default. Otherwise the numeric id is
            // appended to a new StringBuilder to form the text.
            String str2 = (giftItem == null || giftItem.id == -2)
                    ? StringDecoder.decode("", "")
                    : TextHelper.append(new StringBuilder(), giftItem.id, "");
            if (str2 == null) {
                str2 = "";
            }
            newValues.put(decode3, !TextUtils.isEmpty(str2) ? str2.replace(Constants.lookup("", ""), Constants.lookup("", "")) : str2);
            newValues.put(VcallUtils.putIntAndGet(i, newValues, StringDecoder.decode("", ""), "", ""), Integer.valueOf(currentStickerIndex));
        }
    }

    /**
     * true shows the flip button as clickable with controlPanel and topBar visible and toolbarView
     * gone. false hides those bars, shows toolbarView and makes the flip button unclickable. When
     * the host's musicInfo is locked, the flip button is disabled in both cases.
     */
    public void updateRecordButton(boolean z) {
        if (z) {
            if (hostActivity instanceof MusicActivity) {
                if (((MusicActivity) hostActivity).musicInfo.locked) {
                    flipCameraButton.setEnabled(false);
                    // The locked and unlocked cases load the same drawable here and differ only in
                    // the enabled state.
                    flipCameraButton.loadWithCallback("", R.drawable.ddhhrr, null);
                } else {
                    flipCameraButton.setEnabled(true);
                    flipCameraButton.loadWithCallback("", R.drawable.ddhhrr, null);
                }
            }
            flipCameraButton.setVisibility(View.VISIBLE);
            flipCameraButton.setClickable(true);
            toolbarView.setVisibility(View.GONE);
            controlPanel.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
            return;
        }
        if (hostActivity instanceof MusicActivity) {
            if (((MusicActivity) hostActivity).musicInfo.locked) {
                flipCameraButton.setEnabled(false);
                // Show the button greyed out
                ColorMatrix matrix = new ColorMatrix();
                // Saturation 0 removes all colour, so the locked button is drawn in greyscale
                // instead of being given a new drawable.
                matrix.setSaturation(0.0f);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                flipCameraButton.setColorFilter(filter);
            } else {
                flipCameraButton.setEnabled(true);
                flipCameraButton.loadWithCallback("", R.drawable.ddhhqq, null);
            }
        }
        flipCameraButton.setClickable(false);
        toolbarView.setVisibility(View.VISIBLE);
        controlPanel.setVisibility(View.GONE);
        topBar.setVisibility(View.GONE);
    }

    /**
     * Fades previewContainer in (z true) or out (z false) over 200 ms by driving its alpha.
     */
    public void animatePreview(final boolean z) {
        ValueAnimator valueAnimator = previewAnimator;
        if (valueAnimator != null) {
            // Cancelling fires the old animator's onAnimationCancel, which sets visibility for the
            // old request. This must happen before the new visibility is set, or that callback
            // would override it.
            valueAnimator.cancel();
            previewAnimator = null;
        }
        if (z) {
            previewContainer.setVisibility(View.VISIBLE);
            previewAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        } else {
            previewContainer.setVisibility(View.GONE);
            previewAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        }
        previewAnimator.setDuration(200);
        previewAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float f = (Float) valueAnimator.getAnimatedValue();
                if (f != null) {
                    previewContainer.setAlpha(f);
                }
            }
        });
        previewAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            // The end and cancel handlers both reapply the requested visibility, so an interrupted
            // fade still leaves the container in the state this call asked for.
            @Override
            public void onAnimationEnd(Animator animator) {
                if (z) {
                    previewContainer.setVisibility(View.VISIBLE);
                } else {
                    previewContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (z) {
                    previewContainer.setVisibility(View.VISIBLE);
                } else {
                    previewContainer.setVisibility(View.GONE);
                }
            }
        });
        previewAnimator.start();
    }

    /**
     * Gives a per-mille value, not a percent, on the same 0 to 1000 scale the code compares with
     * progressBar.getProgress(). The defaults give 411. If maxRecordDurationMs is 0, float
     * division gives Infinity and the int cast gives Integer.MAX_VALUE, or NaN and 0 when both
     * values are 0.
     */
    public int getProgressPercent() {
        return (int) (((float) remainingDurationMs / ((float) maxRecordDurationMs)) * ((float) 1000));
    }

    /**
     * Below the threshold the record button is disabled and made unclickable. At or above it the
     * button is enabled, and it is clickable only when recordingLocked or pauseAllowed is true.
     * For example, progress 400 against 411 disables it. Each setter runs only when the state
     * actually changes.
     */
    public void updateRecordEnabled() {
        int progressPercent = getProgressPercent();
        if (progressBar.getProgress() < progressPercent) {
            if (recordButton.isEnabled()) {
                recordButton.setEnabled(false);
            }
            if (recordButton.isClickable()) {
                recordButton.setClickable(false);
                return;
            }
            return;
        }
        if (!recordButton.isEnabled()) {
            recordButton.setEnabled(true);
        }
        // Equivalent to recordingLocked || pauseAllowed.
        boolean equals = (!recordingLocked && !pauseAllowed) ? false : true;
        if (equals) {
            if (!recordButton.isClickable()) {
                recordButton.setClickable(true);
            }
        } else if (recordButton.isClickable()) {
            recordButton.setClickable(false);
        }
    }

    /**
     * Converts flings into filter switches and single taps into tap-to-focus on the recorder's
     * camera.
     */
    public final class StickerGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            // Missing events or no recorder means no switch and no tap handling.
            if (motionEvent == null || motionEvent2 == null || recorderController == null) {
                return false;
            }
            // A horizontal swipe cycles through the filters
            boolean switched = false;
            // Switching is considered when the recorder is not ready, no sticker is loading, or
            // recording is locked. It is also skipped while stickerSwitchAnimator is running.
            if (!recorderController.isReady() || !stickerLoading || recordingLocked) {
                ValueAnimator valueAnimator = stickerSwitchAnimator;
                if (valueAnimator == null || !valueAnimator.isRunning()) {
                    // Moving left by more than 120 px with a horizontal velocity above 200
                    // advances the index. Past the last entry it wraps to 0, so index 7 goes to 8
                    // and then to 0.
                    if (motionEvent.getX() - motionEvent2.getX() > 120.0f && Math.abs(f) > 200.0f) {
                        if (currentStickerIndex < stickerNames.length) {
                            currentStickerIndex++;
                            if (currentStickerIndex >= stickerNames.length) {
                                currentStickerIndex = 0;
                            }
                            switched = true;
                        }
                    } else if (motionEvent2.getX() - motionEvent.getX() > 120.0f && Math.abs(f) > 200.0f) {
                        if (currentStickerIndex >= 0) {
                            currentStickerIndex--;
                            if (currentStickerIndex < 0) {
                                currentStickerIndex = stickerNames.length - 1;
                            }
                            switched = true;
                        }
                    }
                }
            }
            // A fling that does not switch is handled as a tap at its end point. The method then
            // returns false either way.
            if (!switched) {
                onSingleTapUp(motionEvent2);
                return false;
            }
            // The index is saved and written back around reportStats(11), which reads it into the
            // report.
            int i = currentStickerIndex;
            stickerSwitched = true;
            reportStats(11);
            currentStickerIndex = i;
            if (pendingHideRunnable != null) {
                uiHandler.removeCallbacks(pendingHideRunnable);
                pendingHideRunnable = null;
            }
            stickerNameText.setVisibility(View.VISIBLE);
            stickerNameText.setAppText(stickerNames[currentStickerIndex]);
            stickerNameText.startAnimation(nameAnimation);
            // Only the filterBar child whose position equals the new index stays enabled, so the
            // bar's children must line up with stickerNames.
            for (int i2 = 0; i2 < filterBar.getChildCount(); i2++) {
                View childAt = filterBar.getChildAt(i2);
                if (i2 == currentStickerIndex) {
                    childAt.setEnabled(true);
                } else {
                    childAt.setEnabled(false);
                }
            }
            if (recorderController != null) {
                BeautyParamReceiver beautyParamReceiver = recorderController;
                // The same index selects the filter id. flashEnabled is sent as 1 or 0.
                beautyParamReceiver.setFilter(filterIds[currentStickerIndex], flashEnabled ? 1 : 0);
            }
            return super.onFling(motionEvent, motionEvent2, f, f2);
        }

        /**
         * Focuses the camera on the tap point and places the pulse indicator there. It returns
         * true only when a tap gets that far.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // No focus while gestures are locked, after a filter has been switched by a fling, or
            // without an event.
            if (gesturesLocked || stickerSwitched || motionEvent == null) {
                return false;
            }
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            final Activity activity = getActivity();
            // A missing, finishing or destroyed activity stops the tap before any camera or view
            // work.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
            // Taps in the top corners and the bottom-left corner do not focus
            if (new Rect(0, 0, DisplayUtils.dpToPx(80.0f), DisplayUtils.dpToPx(80.0f)).contains((int) x, (int) y)) {
                return false;
            }
            if (new Rect(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(80.0f), 0, DisplayUtils.getScreenWidth(), DisplayUtils.dpToPx(80.0f)).contains((int) x, (int) y)) {
                return false;
            }
            if (new Rect(0, DisplayUtils.getContentHeight() - DisplayUtils.dpToPx(80.0f), DisplayUtils.dpToPx(80.0f), DisplayUtils.getScreenHeight()).contains((int) x, (int) y)) {
                return false;
            }
            boolean z = false;
            // The loop checks every entry with no early exit, so duplicate models have no extra
            // effect.
            for (int i = 0; i < deviceModels.length; i++) {
                if (Build.MODEL.equalsIgnoreCase(deviceModels[i])) {
                    z = true;
                }
            }
            // Listed devices are throttled to one focus per two seconds
            if (z && SystemClock.elapsedRealtime() - lastTapTime < 2000) {
                return false;
            }
            lastTapTime = SystemClock.elapsedRealtime();
            final BeautyParamReceiver beautyParamReceiver = recorderController;
            if (beautyParamReceiver != null && beautyParamReceiver.getCamera() != null) {
                try {
                    // A non-positive coordinate falls back to a plain autoFocus with no callback.
                    // Otherwise the point is stored on the receiver before applyFocus runs. Camera
                    // exceptions are printed and do not stop the indicator from showing.
                    if (x <= 0.0f || y <= 0.0f) {
                        beautyParamReceiver.getCamera().autoFocus(null);
                    } else {
                        beautyParamReceiver.focusX = x;
                        beautyParamReceiver.focusY = y;
                        beautyParamReceiver.applyFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            PulseView focusView = focusIndicator;
            if (focusView != null) {
                focusView.setVisibility(View.INVISIBLE);
                focusView.animate().cancel();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) focusView.getLayoutParams();
                // Margins centre the indicator on the tap. For example, x = 300 with drawableWidth
                // 100 gives a start margin of 250.
                layoutParams.setMarginStart((int) (x - ((float) (focusView.drawableWidth / 2))));
                layoutParams.topMargin = (int) (y - ((float) (focusView.drawableHeight / 2)));
                // When the indicator would pass animFrame horizontally, or animIndex vertically,
                // the end or bottom margin is set to the negative overflow.
                if (layoutParams.leftMargin + focusView.drawableWidth > focusView.animFrame) {
                    layoutParams.setMarginEnd(focusView.animFrame - (layoutParams.leftMargin + focusView.drawableWidth));
                }
                if (layoutParams.topMargin + focusView.drawableHeight > focusView.animIndex) {
                    layoutParams.bottomMargin = focusView.animIndex - (layoutParams.topMargin + focusView.drawableHeight);
                }
                focusView.setLayoutParams(layoutParams);
                // Scale and alpha start at 0 so that animateState(0) grows the indicator from
                // nothing.
                focusView.setScaleX(0.0f);
                focusView.setScaleY(0.0f);
                focusView.setAlpha(0.0f);
                focusView.setVisibility(View.VISIBLE);
                focusView.animateState(0);
            }
            return true;
        }
    }

    /**
     * i is cast to short, so values above 32767 wrap to negative. The other arguments are fixed
     * codes.
     */
    public void reportStickerEvent(int i) {
        AnalyticsReporter.dispatchEvent((short) i, (byte) 53, (byte) 11, "", (byte) 1, 0, "");
    }

    /**
     * Handed to the sticker panel when it opens. A null or empty list triggers a single request
     * for the list.
     */
    public List<StickerModel> stickerList = null;
    /**
     * getAndSet flips the flag atomically, so when the panel is opened repeatedly with an empty
     * list, only the first opening sends a request.
     */
    public AtomicBoolean stickerListRequested = new AtomicBoolean(false);
    /**
     * Only applySticker does work. The other callbacks return false or 0 or do nothing.
     */
    public LiveRoomFragment2.ChatControlListener stickerSelectListener = new LiveRoomFragment2.ChatControlListener() {
        @Override
        public boolean isActive2() {
            return false;
        }

        @Override
        public void showPanel() {
        }

        @Override
        public void dismissPanel() {
        }

        @Override
        public void showMessage(int i, String str) {
        }

        @Override
        public void setRenvaTia(StickerRenderer.StickerLoader stickerLoader) {
        }

        @Override
        public void setMode2(int i) {
        }

        @Override
        public void setProgress(float f) {
        }

        // Acts only when the recorder exists and is ready. A face layer takes the sticker
        // directly; otherwise the stickerLoader loads it by url, and with neither nothing happens.
        @Override
        public void applySticker(StickerBean stickerBean) {
            if (recorderController != null && recorderController.isReady()) {
                if (recorderController.faceLayer != null) {
                    recorderController.faceLayer.setSticker(stickerBean);
                } else if (recorderController.stickerLoader != null) {
                    recorderController.stickerLoader.load(stickerBean.url);
                }
            }
        }

        @Override
        public int getRoomType() {
            return 0;
        }

        @Override
        public void reset() {
        }

        @Override
        public void onHostStop() {
        }

        @Override
        public int getCount2() {
            return 0;
        }
    };

    /**
     * true opens the StickerPagerDialog and fades the preview, record and shutter controls out to
     * GONE. false fades them back to full opacity and makes them visible when the fade ends. Any
     * running panel fade is cancelled first.
     */
    public void toggleStickerPanel(boolean z) {
        ValueAnimator valueAnimator = panelAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            panelAnimator = null;
        }
        if (!z) {
            panelAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            panelAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The end and cancel handlers do the same work, so an interrupted fade still
                    // leaves the controls visible and fully opaque.
                    previewContainer.setVisibility(View.VISIBLE);
                    recordButton.setVisibility(View.VISIBLE);
                    shutterButton.setVisibility(View.VISIBLE);
                    previewContainer.setAlpha(1.0f);
                    recordButton.setAlpha(1.0f);
                    shutterButton.setAlpha(1.0f);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    previewContainer.setVisibility(View.VISIBLE);
                    recordButton.setVisibility(View.VISIBLE);
                    shutterButton.setVisibility(View.VISIBLE);
                    previewContainer.setAlpha(1.0f);
                    recordButton.setAlpha(1.0f);
                    shutterButton.setAlpha(1.0f);
                }
            });
        } else {
            // A placeholder with an empty name and a decoded id stands in when nothing is
            // selected, so the dialog always receives a sticker.
            if (selectedSticker == null) {
                selectedSticker = new StickerModel();
                selectedSticker.name = "";
                selectedSticker.id = StringDecoder.decode("", "");
            }

            StickerClickListener clickListener = new StickerClickListener(this);
            StickerPagerDialog dialog = new StickerPagerDialog();
            dialog.selectedSticker = selectedSticker;
            dialog.stickerList = stickerList;
            dialog.clickListener = clickListener;
            // The new dialog replaces any earlier reference, and onTaskUpdated and onDestroy use
            // this field to reach it.
            stickerPanel = dialog;
            stickerPanel.dismissListener = new StickerPanelListener(this);
            stickerPanel.show(getChildFragmentManager(), StringDecoder.decode("", ""));

            // Stores true under KEY_STICKER_HINT and reports event 6 each time the panel opens.
            PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_STICKER_HINT, true);
            reportStats(6);
            // Load the sticker list once if it is not there yet
            if ((stickerList == null || stickerList.isEmpty()) && !stickerListRequested.getAndSet(true)) {

                ItemListRequest itemListRequest = new ItemListRequest(UserManager.instance.getUserId(), new StickerLoadCallback(this));
                HttpManager.get().send(itemListRequest);

            }
            panelAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            panelAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Alpha is reset to 1 after the views are hidden, so they are opaque the next
                    // time they are shown.
                    previewContainer.setVisibility(View.GONE);
                    recordButton.setVisibility(View.GONE);
                    shutterButton.setVisibility(View.GONE);
                    previewContainer.setAlpha(1.0f);
                    recordButton.setAlpha(1.0f);
                    shutterButton.setAlpha(1.0f);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    previewContainer.setVisibility(View.GONE);
                    recordButton.setVisibility(View.GONE);
                    shutterButton.setVisibility(View.GONE);
                    previewContainer.setAlpha(1.0f);
                    recordButton.setAlpha(1.0f);
                    shutterButton.setAlpha(1.0f);
                }
            });
        }
        // The shared duration and alpha updater are attached to whichever animator the branch
        // above built.
        panelAnimator.setDuration(200);
        panelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float f = (Float) valueAnimator.getAnimatedValue();
                if (f != null) {
                    previewContainer.setAlpha(f.floatValue());
                    recordButton.setAlpha(f.floatValue());
                    shutterButton.setAlpha(f.floatValue());
                }
            }
        });
        panelAnimator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses only a panel that is added and has a fragment manager. A panel that was never
        // shown or is already detached is left alone.
        if (stickerPanel != null && stickerPanel.isAdded() && stickerPanel.getFragmentManager() != null) {
            stickerPanel.dismiss();
        }
        String name = CacheManager.NAME;
        // Removing the listener stops download updates from reaching this fragment after it is
        // destroyed.
        CacheManager.InstanceHolder.instance.removeListener(this);
    }

    /**
     * Called with download task updates; updates are ignored once the activity is missing or
     * finishing.
     */
    @Override
    public void onTaskUpdated(DownloadTask task) {
        String url = task.url;
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        java.lang.String tag = StickerPreloader.TAG;
        // The task whose url equals CacheManager.TAG only updates downloadProgress and touches no
        // item view.
        if (CacheManager.TAG.equals(url)) {
            downloadProgress = (int) task.progress();
            return;
        }
        if (!TextUtils.isEmpty(url) && stickerPanel != null && stickerPanel.isAdded()) {
            // Find the sticker item showing this download
            StickerItemView target = null;
            // Searches every page's grid children for the first item whose sticker url equals the
            // task url. Only items that exist as child views can match, so an item with no view
            // gets no update.
            for (int i = 0; i < stickerPanel.pages.size(); i++) {
                StickerPanelFragment page = this.stickerPanel.pages.get(i);
                if (page.gridView != null) {
                    for (int j = 0; j < page.gridView.getChildCount(); j++) {
                        View child = page.gridView.getChildAt(j);
                        if (child != null && (child instanceof StickerItemView)) {
                            StickerItemView itemView = (StickerItemView) child;
                            StickerBean data = itemView.getData();
                            if (data != null && TextUtils.equals(data.url, url)) {
                                target = itemView;
                                break;
                            }
                        }
                    }
                }
                if (target != null) {
                    break;
                }
            }

            if (target == null) {
                return;
            }
            // Retryability is checked first, so a retryable task always gets status 1 and never
            // reaches the state 2 or done checks.
            boolean retryable = task.isRetryable();
            final StickerItemView finalTarget = target;
            if (retryable) {
                // View changes are posted to uiHandler instead of being applied in the callback.
                // The matched view is captured in a final local for the runnables.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finalTarget.setStatus((byte) 1);
                    }
                });
            } else {
                // State 2 sets status 4 together with the task's current progress and returns. A
                // done task gets status 3, and any other update posts nothing.
                if (task.state == 2) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            finalTarget.setStatus((byte) 4);
                            finalTarget.setDownloadProgress(task.progress());
                        }
                    });
                    return;
                }
                if (task.isDone()) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            finalTarget.setStatus((byte) 3);
                        }
                    });
                }
            }

        }
    }

}
