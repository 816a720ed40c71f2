/*
 * Lets the user pick a range of a local video with two drag handles and export it. onCreate reads
 * a LocalVideoActivity.Info from the arguments. onCreateView probes the file for rotated
 * dimensions and sizes the preview, and onViewCreated maps 30 seconds to the screen width
 * (msPerPixel) and lays out the clip frame. Each surfaceChanged runs startPreview, which wires a
 * MediaPlaybackProcessor into a GLRenderer drawing into frameSink. Handle drags resize
 * clipContainer and the two masks, and controlPlayback turns the frame's pixel offset and width
 * back into startTimeMs and endTimeMs. The export button stops the pipeline and hands that range
 * to a VideoRecorder, whose data opens the host's editor.
 */
package app.live.ui3;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.assets.ResourceHelper;
import app.util2.ChatUtils;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.widget5.LoadingImageView;
import app.widget5.ScrollTrackingRecyclerView;
import app.recording.SurfaceOutput;
import app.media3.VideoRecorder;
import app.live.callback.ToggleClick;
import app.live.callback.HostHolder;
import live.room.LocalVideoActivity;
import media.MediaProbe;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.lorvirio.recordlib.service.model.base.Processor;
import com.lorvirio.recordlib.service.model.processor.GLRenderer;
import com.lorvirio.recordlib.service.model.processor.MediaPlaybackProcessor;
import com.lorvirio.recordlib.service.util.BaseMediaHelper;

public class VideoTrimFragment extends BaseFra implements SurfaceHolder.Callback, View.OnTouchListener, View.OnClickListener {
    /**
     * Bundle key under which onCreate reads the Serializable video info.
     */
    public static final String INFO_ARG_KEY = StringDecoder.decode("", "");

    public View rootView = null;
    public LoadingImageView backButton;
    public LoadingImageView exportButton;
    public SurfaceView previewSurface;
    public LMTextView timeLabel;
    public ScrollTrackingRecyclerView clipList;
    public LoadingImageView progressView;
    public LocalVideoActivity.Info videoInfo;
    /**
     * Receives the renderer's frames; it is given the preview surface in surfaceChanged and
     * releases it in surfaceDestroyed.
     */
    public SurfaceOutput frameSink = new SurfaceOutput();
    public MediaPlaybackProcessor processor;
    public GLRenderer renderer;
    public Uri videoUri;
    /**
     * Full length of the source video in milliseconds, taken from the info; it bounds the handles
     * and sets the first label.
     */
    public long videoDurationMs;
    /**
     * Remembered play state: onStart replays or pauses from it, and startPreview either plays the
     * selected range or pauses at startTimeMs depending on it.
     */
    public boolean shouldPlay = true;
    /**
     * Set when the width is at least the height, after rotation; only forwarded to startRecording.
     */
    public boolean isPortrait = false;
    public int videoWidth;
    public int videoHeight;
    public int videoRotation;

    /**
     * The host activity's handler, looked up on the first back press and reused after that.
     */
    public Handler uiHandler6 = null;
    /**
     * Layout params of the mask beside the handle being dragged; null before the first touch and
     * after each ACTION_UP, which makes dragHandle a no-op.
     */
    public RelativeLayout.LayoutParams handleLayoutParams;
    public RelativeLayout.LayoutParams clipLayoutParams;
    public Button leftHandleButton;
    public Button rightHandleButton;
    public LoadingImageView leadingMask;
    public LoadingImageView trailingMask;
    public RelativeLayout clipContainer;
    public VideoRecorder exportTask;
    public boolean exporting = false;
    /**
     * Milliseconds represented by one pixel of the clip frame; on a 1080 px screen it is 30000 /
     * 1080 ≈ 27.78.
     */
    public float msPerPixel;
    public float dragStartX;
    /**
     * Width limit for growing the right handle: 80 px plus the list's measured width, plus 60 px
     * of slack in dragHandle.
     */
    public float minClipWidth;
    public long startTimeMs;
    public long endTimeMs;
    /**
     * startMargin, startLeftMargin, startClipWidth and startHandleWidth are snapshots taken on
     * ACTION_DOWN; each move applies the total drag distance to them rather than adding to the
     * current sizes.
     */
    public int startMargin;
    public int startLeftMargin;
    public int startClipWidth;
    public int startHandleWidth;
    /**
     * Leading mask width after the last left-handle move; added to scrollOffset it gives the clip
     * start in pixels.
     */
    public int handleWidthDelta;
    /**
     * Horizontal scroll of the clip list in pixels, the other half of the start offset used by
     * every start-time calculation.
     */
    public int scrollOffset;

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onCreate(@Nullable Bundle args) {
        super.onCreate(args);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // The fragment has to be created with these arguments, because onCreateView reads
            // videoInfo without a null check.
            this.videoInfo = (LocalVideoActivity.Info) arguments.getSerializable(INFO_ARG_KEY);
            this.videoUri = this.videoInfo.getUri();
            this.videoDurationMs = this.videoInfo.getTime();
        }

    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_video_trim, (ViewGroup)null);
        this.previewSurface = (SurfaceView)this.rootView.findViewById(R.id.preview_surface);
        this.timeLabel = (LMTextView)this.rootView.findViewById(R.id.time_label);
        this.clipList = (ScrollTrackingRecyclerView)this.rootView.findViewById(R.id.clip_list);
        this.progressView = (LoadingImageView)this.rootView.findViewById(R.id.progress_view);
        this.progressView.setVisibility(View.GONE);
        this.backButton = (LoadingImageView)this.rootView.findViewById(R.id.back_button);
        this.exportButton = (LoadingImageView)this.rootView.findViewById(R.id.export_button);
        this.clipContainer = (RelativeLayout)this.rootView.findViewById(R.id.clip_container);
        this.leftHandleButton = (Button)this.rootView.findViewById(R.id.left_handle);
        this.rightHandleButton = (Button)this.rootView.findViewById(R.id.right_handle);
        this.leadingMask = (LoadingImageView)this.rootView.findViewById(R.id.leading_mask);
        this.trailingMask = (LoadingImageView)this.rootView.findViewById(R.id.trailing_mask);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this.getActivity());
        // 0 is LinearLayoutManager.HORIZONTAL, so the strip scrolls sideways.
        linearLayout.setOrientation(0);
        this.clipList.setLayoutManager(linearLayout);
        WaveformAdapter waveformAdapter = new WaveformAdapter(this.videoInfo.getSor(), this.videoDurationMs);
        this.clipList.setAdapter(waveformAdapter);
        // The container starts as a screen-width square; onViewCreated then sets its width to the
        // real clip frame.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.clipContainer.getLayoutParams();
        layoutParams.width = DisplayUtils.getScreenWidth();
        layoutParams.height = DisplayUtils.getScreenWidth();
        this.clipContainer.setLayoutParams(layoutParams);

        MediaProbe extractor;
        this.previewSurface.getHolder().addCallback(this);
        // The info's size is only a fallback, replaced below when the probe finds a video track.
        this.videoWidth = this.videoInfo.getWidth();
        this.videoHeight = this.videoInfo.getHigh();
        extractor = new MediaProbe();

        // A failed probe is only logged; hasVideo() then decides whether the info's size stays.
        try {
            extractor.loadMetadata(this.videoUri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (extractor.hasVideo()) {
            // fetch new video dimensions
            int[] rotatedSize = extractor.getRotatedSize(extractor.videoFormat);
            this.videoWidth = rotatedSize[0];
            this.videoHeight = rotatedSize[1];
            this.videoRotation = extractor.rotation;
        }

        // Wider-than-tall video gets a centered preview of proportional height, for example
        // 1920x1080 on a 1080 px screen gives 1080 / 1920 * 1080 = 607 px; taller video fills the
        // frame. -1 is MATCH_PARENT and 17 is Gravity.CENTER.
        if (this.videoWidth >= this.videoHeight) {
            this.isPortrait = true;
            //根据视频的比例取出横向的高度
            int height = (int) ((float) this.videoHeight / (float) this.videoWidth * (float) DisplayUtils.getScreenWidth());
            FrameLayout.LayoutParams previewLayoutParams = new FrameLayout.LayoutParams(-1, height, 17);
            this.previewSurface.setLayoutParams(previewLayoutParams);
        } else {
            this.isPortrait = false;
            FrameLayout.LayoutParams previewLayoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
            this.previewSurface.setLayoutParams(previewLayoutParams);
        }

        this.leftHandleButton.setOnTouchListener(this);
        this.rightHandleButton.setOnTouchListener(this);
        this.backButton.setOnClickListener(this);
        this.exportButton.setOnClickListener(this);
        this.rootView.setOnClickListener(new ToggleClick(this));
        this.clipList.setOnItemScrollChangeListener(new HostHolder(this));

        return this.rootView;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 30 seconds of video span the screen width
        this.msPerPixel = 30000.0F / (float) DisplayUtils.getScreenWidth();
        // An UNSPECIFIED width spec lets the list report its natural width, which becomes the
        // starting frame width for videos of 17 seconds or less.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.clipList.measure(widthSpec, 0);
        float listWidth = (float)this.clipList.getMeasuredWidth();
        this.minClipWidth = 80.0F + listWidth;
        long videoDuration = this.videoDurationMs;
        // The initial end is the video length, capped at 30 seconds.
        if (videoDuration < 30000L) {
            this.endTimeMs = videoDuration;
        } else {
            this.endTimeMs = 30000L;
        }

        // Longer videos get a frame worth 17 seconds; at 27.78 ms per pixel that is 17000 / 27.78
        // ≈ 612 px.
        if (videoDuration > 17000L) {
            listWidth = 17000.0F / this.msPerPixel;
        }

        int screenWidth = DisplayUtils.getScreenWidth();
        int trailingWidth = (int)listWidth;
        RelativeLayout.LayoutParams trailingParams = (RelativeLayout.LayoutParams)this.trailingMask.getLayoutParams();
        // The trailing mask takes what is left of the screen: with a 612 px frame on a 1080 px
        // screen it is 1080 - 612 - 80 = 388 px, and the same 80 px is added to the frame width
        // below.
        trailingParams.width = screenWidth - trailingWidth - 80;
        this.trailingMask.setLayoutParams(trailingParams);
        RelativeLayout.LayoutParams clipParams = (RelativeLayout.LayoutParams)this.clipContainer.getLayoutParams();
        this.clipLayoutParams = clipParams;
        clipParams.width = (int)listWidth + 80;
        this.clipContainer.setLayoutParams(clipParams);
        long labelMs;
        // The first label shows the clip length clamped to 6–17 seconds: 4200 ms shows 6.0, 12345
        // ms shows round(123.45) / 10 = 12.3, and 40000 ms shows 17.0.
        if (videoDuration <= 17000L) {
            if (videoDuration < 6000L) {
                labelMs = 6000L;
            } else {
                labelMs = videoDuration;
            }
        } else {
            labelMs = 17000L;
        }

        String formatted = ResourceHelper.getInstance().getFormattedString(R.string.clip_duration, "" + Math.round((float)labelMs / 1000.0F * 10.0F) / 10.0F);
        this.timeLabel.setAppText("" + formatted);
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops both pipeline parts and hides the surface (8 is GONE); showing it again (0
        // is VISIBLE) gives the SurfaceView a new surface, and its surfaceChanged call rebuilds
        // the preview.
        if (this.previewSurface != null) {
            if (hidden) {
                if (this.processor != null) {
                    this.processor.stop();
                }

                if (this.renderer != null) {
                    this.renderer.stop();
                }

                this.previewSurface.setVisibility(8);
            } else {
                this.previewSurface.setVisibility(0);
            }
        }

    }

    public void onStart() {
        super.onStart();
        // On the first start the processor does not exist yet, so this does nothing; on later
        // starts it restores the remembered play or pause state.
        this.controlPlayback(this.shouldPlay, false);
    }

    public void onStop() {
        super.onStop();
        if (this.processor != null) {
            // Only paused here; the processor and renderer are kept until the surface or the
            // fragment goes away.
            this.processor.pausePlayback();
        }

    }

    public void onDestroy() {
        super.onDestroy();
        if (this.processor != null) {
            this.processor.stop();
            this.processor = null;
        }

        if (this.renderer != null) {
            this.renderer.stop();
            this.renderer = null;
        }

        if (this.exportTask != null) {
            this.exportTask.cancel();
        }

        this.dismissLoading();
    }

    public void surfaceCreated(SurfaceHolder holder) {
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Each size change points the sink at the new surface and rebuilds the pipeline through
        // startPreview.
        this.frameSink.setSurface(holder.getSurface(), width, height);
        this.startPreview();
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // The pipeline is stopped before the surface is released.
        if (this.processor != null) {
            this.processor.stop();
        }

        if (this.renderer != null) {
            this.renderer.stop();
        }

        this.frameSink.releaseSurface(holder.getSurface());
    }

    public final void startPreview() {
        // Fresh objects on every call; the renderer gets the rotated size and the rotation so that
        // frames come out upright in frameSink.
        this.processor = new MediaPlaybackProcessor();
        this.processor.uri = this.videoUri;
        this.processor.sourcePath = "";
        this.processor.extractorReady = true;
        this.processor.setPlaybackMode(2);
        this.renderer = new GLRenderer(this.videoWidth, this.videoHeight, this.videoRotation);
        this.renderer.addFrameListener(this.frameSink);
        this.renderer.start();
        // The renderer is started and attached before processor.start() so that decoded frames
        // have a target.
        this.processor.setRenderer(this.renderer);
        this.processor.setInfoListener(new Processor.f() {
            public void S5() {
            }

            public void y3(Processor.QosStats stats) {
            }

            public void T3() {
            }

            public void onProgress(long position, long duration) {
            }

            public void d6(int errorCode, String message) {
            }
        });
        this.processor.start();
        // While exporting, or when paused, the preview waits 600 ms, then pauses and seeks to
        // startTimeMs with Integer.MAX_VALUE as an open end, showing a still frame of the clip
        // start.
        if (this.exporting) {
            this.uiHandler.postDelayed(new Runnable() {
                public void run() {
                    if (VideoTrimFragment.this.processor != null && VideoTrimFragment.this.processor.isWorking()) {
                        VideoTrimFragment.this.processor.pausePlayback();
                        VideoTrimFragment.this.processor.seekPlaybackRange(VideoTrimFragment.this.startTimeMs, 2147483647L, true);
                    }

                }
            }, 600L);
        } else if (this.shouldPlay) {
            this.progressView.setVisibility(8);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // scrollOffset plus handleWidthDelta is the clip start in pixels; for example 36 px at
            // 27.78 ms/px gives 1000 ms, and a 612 px frame gives an end of about 17000 + 500 +
            // 1000 = 18500 ms.
            float startOffsetPercent = (float)this.scrollOffset + (float)this.handleWidthDelta;
            this.startTimeMs = (long) (startOffsetPercent * this.msPerPixel);
            this.endTimeMs = (long) ((float)this.clipLayoutParams.width * this.msPerPixel) + 500L + this.startTimeMs;
            VcallUtils.logThreeKeys("", "", "", "", "", "");
            // A negative start is clamped to 0 so that playback never seeks before the beginning.
            this.processor.startPlaybackRange(this.startTimeMs < 0L ? 0L : this.startTimeMs, this.endTimeMs, false);
            this.shouldPlay = true;
        } else {
            this.uiHandler.postDelayed(new Runnable() {
                public void run() {
                    VideoTrimFragment.this.processor.pausePlayback();
                    VideoTrimFragment.this.processor.seekPlaybackRange(VideoTrimFragment.this.startTimeMs, 2147483647L, true);
                }
            }, 600L);
            // progressView is shown whenever the preview is paused outside an export.
            this.progressView.setVisibility(0);
            this.shouldPlay = false;
        }

    }

    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.export_button) {
            this.exporting = true;
            // A new recorder for each export; it is cancelled and nulled on failure and cancelled
            // again in onDestroy.
            this.exportTask = new VideoRecorder(this.uiHandler);
            // Pausing first records shouldPlay = false, and the renderer and processor are then
            // stopped so they are idle while the recorder reads the same file.
            this.controlPlayback(false, false);
            this.progressView.setVisibility(8);
            if (this.renderer != null) {
                this.renderer.stop();
            }

            if (this.processor != null) {
                this.processor.stop();
            }

            try {
                // An interrupt during this wait goes to the catch below, which handles it like a
                // failed export and restarts the preview.
                Thread.sleep(100L);
                long clipDuration = this.endTimeMs - this.startTimeMs;
                // The range is capped at 17 seconds from the start: start 2000 and end 20500 give
                // 18500 ms, so the end becomes 19000.
                if (clipDuration > 17000L) {
                    this.endTimeMs = this.startTimeMs + 17000L;
                }

                this.exportTask.startRecording(this.getContext(), this.videoUri, this.videoWidth, this.videoHeight, this.videoRotation, this.isPortrait, this.startTimeMs, this.endTimeMs, new VideoRecorder.RecordCallback() {
                    // Every call is handled as a failure: the recorder is dropped, the state is
                    // reset while the activity is alive, and the preview is rebuilt whether it is
                    // alive or not.
                    public void onResult(boolean success) {
                        if (VideoTrimFragment.this.exportTask != null) {
                            VideoTrimFragment.this.exportTask.cancel();
                            VideoTrimFragment.this.exportTask = null;
                        }

                        if (VideoTrimFragment.this.isActivityAlive()) {
                            ToastCompat.showResToast(VideoTrimFragment.this.hostActivity, R.string.video_export_failed, 0);
                            VideoTrimFragment.this.dismissLoading();
                            VideoTrimFragment.this.exporting = false;
                            VideoTrimFragment.this.progressView.setVisibility(0);
                        }

                        VideoTrimFragment.this.startPreview();
                    }

                    public void onData(Object data) {
                        BaseMediaHelper.EditVideoInfo result = (BaseMediaHelper.EditVideoInfo)data;
                        // Success needs both a non-empty source path and a non-empty cover path;
                        // anything else is routed to onResult(false).
                        if (result != null && !ChatUtils.isEmpty(result.sourcePath) && !ChatUtils.isEmpty(result.coverPath)) {
                            VideoTrimFragment.this.dismissLoading();
                            // The status comes from the whole video's length, not from the clip: 6
                            // to 17 whole seconds give 1, anything else gives 3 (for example 20000
                            // ms gives 20 s and status 3).
                            long durationSeconds = VideoTrimFragment.this.videoDurationMs / 1000L;
                            int uploadStatus = 1;
                            boolean valid = durationSeconds <= 17L && durationSeconds >= 6L;
                            if (!valid) {
                                uploadStatus = 3;
                            }

                            StringDecoder.decode("", "");
                            ContentValues ins = new ContentValues();
                            ins.put(StringDecoder.decode("", ""), VideoTrimFragment.this.videoDurationMs / 1000L);
                            ins.put(StringDecoder.decode("", ""), uploadStatus);
                            if (VideoTrimFragment.this.isActivityAlive()) {
                                ((LocalVideoActivity)VideoTrimFragment.this.hostActivity).openEditor(data);
                            }

                            VideoTrimFragment.this.exporting = false;
                        } else {
                            this.onResult(false);
                        }
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
                if (this.exportTask != null) {
                    this.exportTask.cancel();
                    this.exportTask = null;
                }

                if (this.isActivityAlive()) {
                    ToastCompat.showResToast(this.hostActivity, R.string.video_export_failed, 0);
                    this.dismissLoading();
                    this.exporting = false;
                    this.progressView.setVisibility(0);
                }

                this.startPreview();
            }

            // Runs after startRecording has returned, or after the interrupt handling.
            this.showLoadingMessage(R.string.video_exporting);
        } else if (viewId == R.id.back_button) {
            // The handler is looked up only if the host is a LocalVideoActivity, and message 1 is
            // then sent to it.
            if (this.uiHandler6 == null) {
                Activity activity = this.hostActivity;
                if (activity != null && activity instanceof LocalVideoActivity) {
                    this.uiHandler6 = ((LocalVideoActivity)activity).handler;
                }
            }

            this.uiHandler6.sendEmptyMessage(1);
        }

    }

    /**
     * Actions 0, 1 and 2 are DOWN, UP and MOVE. DOWN pauses playback and snapshots the layout,
     * MOVE resizes from that snapshot, and UP resumes playback over the new range. It returns
     * false so that the buttons still get the events.
     */
    public boolean onTouch(View view, MotionEvent event) {
        int viewId = view.getId();
        int action;
        if (viewId == R.id.right_handle) {
            action = event.getAction();
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        // For the right handle the distance is start minus current, so dragging
                        // left gives a positive delta, which shrinks the frame and widens the
                        // trailing mask.
                        this.dragHandle(this.dragStartX - event.getRawX(), true);
                    }
                } else {
                    this.controlPlayback(true, false);
                    this.handleLayoutParams = null;
                }
            } else {
                this.controlPlayback(false, false);
                this.dragStartX = event.getRawX();
                this.clipLayoutParams = (RelativeLayout.LayoutParams) this.clipContainer.getLayoutParams();
                this.handleLayoutParams = (RelativeLayout.LayoutParams) this.trailingMask.getLayoutParams();
                this.startClipWidth = this.clipLayoutParams.width;
                this.startMargin = this.clipLayoutParams.rightMargin;
                this.startHandleWidth = this.handleLayoutParams.width;
                this.startLeftMargin = this.clipLayoutParams.leftMargin;
            }
        } else if (viewId == R.id.left_handle) {
            action = event.getAction();
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        // For the left handle the distance is current minus start, so dragging
                        // right gives a positive delta, which shrinks the frame, pushes its start
                        // margin and widens the leading mask.
                        this.dragHandle(event.getRawX() - this.dragStartX, false);
                    }
                } else {
                    this.controlPlayback(true, false);
                    this.handleLayoutParams = null;
                }
            } else {
                this.dragStartX = event.getRawX();
                this.controlPlayback(false, false);
                this.clipLayoutParams = (RelativeLayout.LayoutParams) this.clipContainer.getLayoutParams();
                this.handleLayoutParams = (RelativeLayout.LayoutParams) this.leadingMask.getLayoutParams();
                this.startClipWidth = this.clipLayoutParams.width;
                this.startMargin = this.clipLayoutParams.leftMargin;
                this.startHandleWidth = this.handleLayoutParams.width;
            }
        }

        return false;
    }

    public final void dragHandle(float deltaX, boolean isRightHandle) {
        if (this.clipLayoutParams != null && this.handleLayoutParams != null) {
            // The current length is derived from the frame width minus 20 ms; at 27.78 ms/px a 612
            // px frame gives 17001 - 20 = 16981 ms, which still allows growing.
            float startOffsetPercent = (float)this.scrollOffset + (float)this.handleWidthDelta;
            long startMs = (long)(startOffsetPercent * this.msPerPixel);
            long endMs = (long)((float)this.clipLayoutParams.width * this.msPerPixel) - 20L + startMs;
            long durationMs = endMs - startMs;
            int maxWidth;
            if (isRightHandle) {
                // Only move while the clip stays between 6 and 17 seconds
                if (deltaX < 0.0F && (float)durationMs < 17000.0F || deltaX > 0.0F && (float)durationMs > 6000.0F) {
                    maxWidth = this.startClipWidth - (int)deltaX;
                    // Growing on the right also stops once the frame would be more than 100 px
                    // wider than the whole video, once a video of 17 seconds or less has its end
                    // reached, once the frame plus its left margin passes minClipWidth + 60, or
                    // once the trailing mask would have a negative width.
                    if (maxWidth > (float)this.videoDurationMs / this.msPerPixel + 100.0F && deltaX < 0.0F) {
                        return;
                    }

                    if (17000L >= this.videoDurationMs && deltaX < 0.0F && endMs >= this.videoDurationMs) {
                        return;
                    }

                    if ((float)(this.clipLayoutParams.width + this.startLeftMargin) > this.minClipWidth + 60.0F && deltaX < 0.0F) {
                        return;
                    }

                    if (this.startHandleWidth + (int)deltaX < 0 && deltaX < 0.0F) {
                        return;
                    }

                    this.clipLayoutParams.width = maxWidth;
                    this.clipLayoutParams.setMarginEnd(this.startMargin + (int)deltaX);
                    this.handleLayoutParams.width = this.startHandleWidth + (int)deltaX;
                    this.clipContainer.setLayoutParams(this.clipLayoutParams);
                    this.trailingMask.setLayoutParams(this.handleLayoutParams);
                }
            } else if (deltaX > 0.0F && (float)durationMs > 6000.0F || deltaX < 0.0F && (float)durationMs < 17000.0F) {
                // Growing on the left stops at the video's start or when the start margin would
                // become negative.
                if (deltaX < 0.0F && startMs <= 0L) {
                    return;
                }

                if (this.startMargin + (int)deltaX < 0 && deltaX < 0.0F) {
                    return;
                }

                maxWidth = this.startClipWidth - (int)deltaX;
                RelativeLayout.LayoutParams layoutParams = this.clipLayoutParams;
                layoutParams.width = maxWidth;
                layoutParams.setMarginStart(this.startMargin + (int)deltaX);
                RelativeLayout.LayoutParams handleParams = this.handleLayoutParams;
                handleParams.width = this.startHandleWidth + (int)deltaX;
                this.clipContainer.setLayoutParams(this.clipLayoutParams);
                this.leadingMask.setLayoutParams(this.handleLayoutParams);
                // Saving the leading mask width moves the clip start that playback and the label
                // use.
                this.handleWidthDelta = this.handleLayoutParams.width;
            }

            // Runs after every move with a drag in progress, including moves the guards rejected,
            // and recomputes the label from the current layout.
            this.updateTimeLabel();
        }
    }

    public final void updateTimeLabel() {
        float startOffsetPx = (float)this.scrollOffset + (float)this.handleWidthDelta;
        long startMs = (long)(startOffsetPx * this.msPerPixel);
        // Here 20 ms is added rather than subtracted, and the result is clamped to 6–17 seconds;
        // for example 200 px at 27.78 ms/px gives 5556 + 20 = 5576 ms, which is shown as 6.0.
        long endMs = (long)((float)this.clipLayoutParams.width * this.msPerPixel) + 20L + startMs;
        long durationMs = endMs - startMs;
        if ((float)durationMs < 6000.0F) {
            durationMs = 6000L;
        }

        if ((float)durationMs > 17000.0F) {
            durationMs = 17000L;
        }

        float durationSeconds = (float)durationMs / 1000.0F;
        float roundedSeconds = Math.round(durationSeconds * 10.0F) / 10.0F;
        String formattedDuration = ResourceHelper.getInstance().getFormattedString(R.string.clip_duration, "" + roundedSeconds);
        this.timeLabel.setAppText("" + formattedDuration);
    }

    /**
     * Nothing happens without a processor. Playing recomputes the range from the layout, with 500
     * ms added to the end. fromBeginning only resumes playback, while false restarts at the
     * clamped start. Pausing leaves the range unchanged.
     */
    public final void controlPlayback(boolean play, boolean fromBeginning) {
        if (play) {
            if (this.processor != null) {
                if (!this.exporting) {
                    this.progressView.setVisibility(8);
                }

                VcallUtils.logThreeKeys("", "", "", "", "", "");
                float startOffsetPx = (float)this.scrollOffset + (float)this.handleWidthDelta;
                this.startTimeMs = (long)(startOffsetPx * this.msPerPixel);
                this.endTimeMs = (long)((float)this.clipLayoutParams.width * this.msPerPixel) + 500L + this.startTimeMs;
                VcallUtils.logThreeKeys("", "", "", "", "", "");
                if (fromBeginning) {
                    this.processor.resumePlayback(false);
                } else {
                    this.processor.startPlaybackRange(this.startTimeMs < 0L ? 0L : this.startTimeMs, this.endTimeMs, false);
                }

                this.shouldPlay = true;
            }
        } else if (this.processor != null) {
            this.processor.pausePlayback();
            if (!this.exporting) {
                // The progress view is left alone during an export so that the loading state there
                // is not disturbed.
                this.progressView.setVisibility(0);
            }

            this.shouldPlay = false;
        }

    }
}
