/*
 * Runs the video step of the guide: it plays a muted preview, lays the screen out in one of two
 * forms, and lets the user replace the video. onViewCreated reads the scene, position,
 * GuideVideoBean and step data from the arguments. It picks remoteUrl when that is non-empty and
 * localPath otherwise, then calls updateLayout, which arranges the views and starts the player.
 * pickVideo asks for storage permission (request 100) or opens a picker (request 101). A picked
 * video goes through ThumbnailHelper to playCallback, which on success sends the prepared file in
 * a SingleValueRequest. onStart, onStop and onDestroy start, pause and release the player.
 */
package com.valnelor.video.chat.privatepaylive.guide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;

import app.assets.ResourceHelper;
import app.bridge2.PermissionUtils;
import app.format.TextHelper;
import app.live.guide.FragmentCallbackWrapper;
import app.live.guide.GuidePlayerListener;
import app.live.guide.GuideSkipClickListener;
import app.live.guide.GuideStartClickListener;
import app.live.guide.GuideUploadCallback;
import app.media.thumb.ThumbnailHelper;
import app.task5.MainHandler;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.vcall.net.SingleValueRequest;
import app.widget5.BallPulseView;
import app.widget5.LabelImageView;

import util.strings.StringDecoder;

import chat.ui2.ClickDispatcher;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.privatepaylive.bean.GuideVideoBean;
import com.valnelor.video.chat.privatepaylive.process.ProcessStepData;

public class GuideVideoFragment extends BaseFra {

    public static final String ARG_SCENE = StringDecoder.decode("", "");
    public static final String ARG_POSITION = StringDecoder.decode("", "");
    public static final String ARG_VIDEO = StringDecoder.decode("", "");
    public static final String ARG_STEP_DATA = StringDecoder.decode("", "");
    public static final String KEY_SCENE = ARG_SCENE;
    /**
     * The KEY_ names alias the ARG_ values; KEY_FLOW_ID is the same key as ARG_POSITION.
     */
    public static final String KEY_FLOW_ID = ARG_POSITION;
    public static final String KEY_VIDEO_BEAN = ARG_VIDEO;
    public static final String KEY_STEP_DATA = ARG_STEP_DATA;
    public static final String TAG = GuideVideoFragment.class.getSimpleName();

    public int stepPosition;
    public GuideVideoBean videoBean;
    /**
     * Set once in onViewCreated from the bean, then used by updateLayout to load the player.
     */
    public Uri videoUri;
    public ProcessStepData stepData;

    public FrameLayout videoFrame;
    public NestedScrollView contentScroll;
    public LMTextView titleText;
    public LabelImageView nextButton;
    public FrameLayout playerContainer;
    public BallPulseView loadingView;
    public View playerCover;
    /**
     * Created lazily in updateLayout and reused by later calls; releasePlayer sets it back to
     * null.
     */
    public KewlPlayerVideoHolder playerHolder;
    public LMTextView actionText;
    public LMTextView skipText;

    public GuideVideoFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.aaeeww, container, false);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PrivatePayLiveGuideScenes.toScenes(getArguments().getInt(ARG_SCENE));
        stepPosition = getArguments().getInt(ARG_POSITION);
        // The arguments must hold a GuideVideoBean and the step data, because both are
        // dereferenced right away: the bean just below and stepData in updateLayout.
        videoBean = getArguments().getParcelable(ARG_VIDEO);
        stepData = getArguments().getParcelable(ARG_STEP_DATA);
        // prefer the uploaded video, fall back to the local one
        if (!TextUtils.isEmpty(videoBean.remoteUrl)) {
            videoUri = Uri.parse(videoBean.remoteUrl);
        } else {
            videoUri = Uri.parse(videoBean.localPath);
        }

        titleText = view.findViewById(R.id.jjaayy);
        nextButton = view.findViewById(R.id.ddmmrr);

        videoFrame = view.findViewById(R.id.jjssss);
        playerContainer = view.findViewById(R.id.jjssbb);
        playerCover = view.findViewById(R.id.jjssjj);
        loadingView = view.findViewById(R.id.jjssii);
        contentScroll = view.findViewById(R.id.aappxx);
        actionText = view.findViewById(R.id.aappzz);
        skipText = view.findViewById(R.id.fftthh);
        // updateLayout runs only after every view it touches has been found, since it sets their
        // text, layout params and the player container.
        updateLayout();
        skipText.setOnClickListener(new GuideStartClickListener(this));
        nextButton.setOnClickListener(new ClickDispatcher(this, 14));
        actionText.setOnClickListener(new GuideSkipClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only when the fragment is destroyed; onStop merely pauses it.
        releasePlayer();
    }

    /**
     * Arranges the screen for one of two cases, chosen by whether videoBean.remoteUrl is
     * non-empty. An uploaded video gets a full-width frame above a content area pinned to the
     * bottom. A local-only video gets a 101 dp wide frame at the top, with the content filling the
     * space under it. The same check sets the action and skip texts, colour, gravity and
     * underline. The method then loads the preview unless the fragment is destroyed.
     */
    public final void updateLayout() {
        StringBuffer sb = new StringBuffer();
        sb.append(StringDecoder.decode("", "")).append(stepData.currentStep + 1);
        sb.append(StringDecoder.decode("", "")).append(stepData.totalSteps);
        sb.append(StringDecoder.decode("", ""));
        titleText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ggkkss, sb.toString()));
        if (!TextUtils.isEmpty(videoBean.remoteUrl)) {
            actionText.setAppText(R.string.ggkkrr);
            TextHelper.applyTextColor(R.color.iiyy, actionText);
            skipText.setAppText(R.string.ggkkpp);
        } else {
            actionText.setAppText(R.string.ggkkoo);
            actionText.setTextColor(0xFF181818);
            skipText.setAppText(R.string.ggkktt);
        }
        // setFlags replaces the paint's whole flag set, so the local case's 0 clears an underline
        // set by an earlier call.
        if (!TextUtils.isEmpty(videoBean.remoteUrl)) {
            actionText.setGravity(Gravity.CENTER);
            actionText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        } else {
            actionText.setGravity(Gravity.START);
            actionText.getPaint().setFlags(0);
        }

        // These casts require both views to sit directly in a ConstraintLayout; any other parent
        // gives another params type and the cast throws.
        contentScroll.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams fl1 = (ConstraintLayout.LayoutParams) videoFrame.getLayoutParams();
        ConstraintLayout.LayoutParams cl1 = (ConstraintLayout.LayoutParams) contentScroll.getLayoutParams();
        if (!TextUtils.isEmpty(videoBean.remoteUrl)) {
            // Width and height of 0 mean match constraints, so the frame spans the parent's width,
            // sits between the parent top and the content's top, and takes its height from the
            // decoded dimension ratio.
            fl1.width = 0;
            fl1.height = 0;
            fl1.setMargins(
                    0,
                    DisplayUtils.dpToPx(10.0F),
                    0,
                    DisplayUtils.dpToPx(14.0F)
            );
            fl1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            fl1.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            fl1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            fl1.bottomToTop = contentScroll.getId();
            fl1.dimensionRatio = StringDecoder.decode("", "");

            // The content wraps its height and is pinned to the parent bottom with 18 dp side
            // margins; dpToPx(0.0F) gives a zero bottom margin.
            cl1.width = 0;
            cl1.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            cl1.setMargins(
                    DisplayUtils.dpToPx(18.0F),
                    0,
                    DisplayUtils.dpToPx(18.0F),
                    DisplayUtils.dpToPx(0.0F)
            );
            cl1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            cl1.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            cl1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

            actionText.setPadding(
                    0,
                    0,
                    0,
                    DisplayUtils.dpToPx(16.0F)
            );
        } else {
            // A fixed 101 dp width with height 0 lets the dimension ratio derive the height from
            // that width, and the frame is centred horizontally at the top.
            fl1.width = DisplayUtils.dpToPx(101.0F);
            fl1.height = 0;
            fl1.setMargins(
                    0,
                    DisplayUtils.dpToPx(10.0F),
                    0,
                    0
            );
            fl1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            fl1.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            fl1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            fl1.dimensionRatio = StringDecoder.decode("", "");

            // With both dimensions at 0, the content stretches from 10 dp below the video frame's
            // bottom down to the parent's bottom.
            cl1.width = 0;
            cl1.height = 0;
            cl1.setMargins(
                    DisplayUtils.dpToPx(18.0F),
                    DisplayUtils.dpToPx(10.0F),
                    DisplayUtils.dpToPx(18.0F),
                    DisplayUtils.dpToPx(0.0F)
            );
            cl1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            cl1.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            cl1.topToBottom = videoFrame.getId();
            cl1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

            actionText.setPadding(
                    0,
                    0,
                    0,
                    DisplayUtils.dpToPx(30.0F)
            );
        }
        // The changed params take effect only once they are set back on the views.
        videoFrame.setLayoutParams(fl1);
        contentScroll.setLayoutParams(cl1);
        // Loading is skipped after destruction or when no URI exists; the cover and the pulse
        // animation are shown before the player loads.
        if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED
                && playerContainer != null && videoUri != null) {
            playerCover.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startAnimation();

            if (playerHolder == null) {
                // The holder is created only on first use, so a later updateLayout call reuses it
                // with a fresh callback and URI.
                playerHolder = new KewlPlayerVideoHolder(getContext(), null, false, true);
            }
            // Setting both channels to 0 keeps the preview silent.
            playerHolder.setVolume(0.0F, 0.0F);
            playerHolder.setParentView(playerContainer);
            playerHolder.setCallback(new GuidePlayerListener(this));
            playerHolder.retryOnError = false;
            playerHolder.setVideoURI(videoUri);
        }
    }

    /**
     * Callbacks are cleared before release so the holder cannot call back into this fragment
     * afterwards. Nulling the field stops onStart and onStop from touching a released holder and
     * lets updateLayout build a new one. The loading animation is stopped whether or not a player
     * existed.
     */
    public final void releasePlayer() {
        if (playerHolder != null) {
            playerHolder.setLoadingCallback(null);
            playerHolder.setCallback(null);
            playerHolder.release();
            playerHolder = null;
        }
        loadingView.stopAnimation();
    }

    public final void pickVideo() {
        // Request code 100 ties the permission prompt to onRequestPermissionsResult, which opens
        // the picker itself once no permission is missing; 101 ties the picker to
        // onActivityResult. If no activity can handle the pick intent, a short toast is shown in
        // place of a crash.
        if (PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_STORAGE)) {
            requestPermissions(
                    PermissionUtils.PERMISSIONS_STORAGE,
                    100
            );
        } else {
            try {
                Intent intent = ThumbnailHelper.createVideoPickIntent();
                startActivityForResult(intent, 101);
            } catch (ActivityNotFoundException e) {
                TextHelper.showToast(R.string.ddzzqq, getContext(), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        // Missing permissions are checked again through PermissionUtils rather than read from
        // grantResults. Any other request code, or a permission that is still missing, shows the
        // permission dialog with code 291.
        if (requestCode == 100 && !PermissionUtils.anyPermissionMissing(permissions)) {
            try {
                Intent intent = ThumbnailHelper.createVideoPickIntent();
                startActivityForResult(intent, 101);
            } catch (ActivityNotFoundException e) {
                TextHelper.showToast(R.string.ddzzqq, getContext(), Toast.LENGTH_SHORT);
            }
        } else {
            PermissionUtils.showPermissionDialog(
                    getActivity(),
                    permissions,
                    false,
                    291,
                    null
            );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, results without data and request codes other than 101 are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 101) {
                // Loading is shown before preparation starts, and the error path in playCallback
                // dismisses it.
                showLoading();
                // The third argument works out to 100 × 1024 × 1024 = 104857600; the outcome
                // arrives in playCallback.
                ThumbnailHelper.prepareVideoThumbnail(
                        data.getData(),
                        playCallback,
                        100L * 1024 * 1024,
                        8000L,
                        12000L,
                        true
                );
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The holder exists only between updateLayout and releasePlayer, so start is skipped
        // outside that span.
        if (playerHolder != null) {
            playerHolder.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // canPause is checked first, so a holder that cannot pause is left alone.
        if (playerHolder != null && playerHolder.canPause()) {
            playerHolder.pause();
        }
    }

    /** The picked video's preparation (playCallback): a prepared file goes up through its UploadStep. */
    public abstract static class UploadTask implements ThumbnailHelper.ThumbnailCallback {
        public final GuideVideoFragment fragment;

        public UploadTask(GuideVideoFragment fragment) {
            this.fragment = fragment;
        }

        /** Sends a prepared file, on the main thread; its result comes back to app.live.guide.GuideUploadCallback. */
        public abstract static class UploadStep implements Runnable {
            public final UploadTask outer;

            public UploadStep(UploadTask outer) {
                this.outer = outer;
            }
        }
    }

    /**
     * Each callback re-posts its work through MainHandler.post2 and returns early if the fragment
     * has been destroyed by then, so no view or request is touched after destruction.
     */
    public ThumbnailHelper.ThumbnailCallback playCallback = new UploadTask(this) {
        @Override
        public void onError(int code, Uri input, String msg) {
            MainHandler.post2(new Runnable() {
                @Override
                public void run() {
                    if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    dismissLoading();
                    String error;
                    // Code 3 formats R.string.hhccaa with 100, code 8 uses R.string.ggkkuu, and
                    // every other code falls back to R.string.ggkkvv; for example, code 5 shows
                    // the R.string.ggkkvv text.
                    if (code == 3) {
                        error = ResourceHelper.getInstance().getFormattedString(R.string.hhccaa, 100);
                    } else if (code == 8) {
                        error = ResourceHelper.getInstance().getString(R.string.ggkkuu);
                    } else {
                        error = ResourceHelper.getInstance().getString(R.string.ggkkvv);
                    }
                    ToastCompat.showToast(getContext(), error, Toast.LENGTH_SHORT);
                }
            });
        }

        @Override
        public void onProgress(Uri input, int progess) {

        }

        @Override
        public void onSuccess(Uri input, String filepath, String mimeType) {
            MainHandler.post2(new UploadStep(this) {
                @Override
                public void run() {
                    if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    // Here this is the UploadStep, not the fragment, so the callback receives the
                    // step along with the prepared path and the picked URI.
                    GuideUploadCallback uploadCallback = new GuideUploadCallback(this, filepath, input);
                    // FragmentCallbackWrapper pairs the upload callback with this fragment before
                    // HttpManager sends the request.
                    SingleValueRequest request = new SingleValueRequest(
                            filepath,
                            new FragmentCallbackWrapper(GuideVideoFragment.this, uploadCallback)
                    );
                    HttpManager.getInstance().send(request);
                }
            });
        }
    };

}
