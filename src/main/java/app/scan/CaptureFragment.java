/*
 * Shows a camera preview on a SurfaceView and drives decoding through a CaptureHandler that owns a
 * decode thread. onCreate makes sure the static CropState.instance exists and creates an
 * AutoFinishTimer. onCreateView inflates either a layout id taken from the arguments or the
 * default scanner layout, and then registers itself as the surface callback. surfaceCreated sets
 * surfaceReady, and surfaceChanged then binds the surface, starts the preview and creates or
 * resumes the handler on the UI thread. surfaceDestroyed stops the preview and releases the camera
 * on a secondary thread, while onDestroy cancels the timer, unbinds the CropState callbacks, stops
 * the decode thread and drops the handler.
 */
package app.scan;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.AppRuntime;
import app.handlers.SwitchRunnable;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.scan2.AutoFinishTimer;
import app.scan2.CaptureHandler;
import app.util8.ThreadHandlers;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;
import com.hl.user.lib_zxing.view.ViewfinderView;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.io.IOException;
import java.util.concurrent.ScheduledFuture;

import app.scan.crop.AutoFocusHolder;
import app.scan.crop.Badge;
import app.scan.crop.CropState;
import app.scan.crop.PreviewCallbackHolder;


public class CaptureFragment extends BaseFra implements SurfaceHolder.Callback {
    public static  final int DEFAULT_VALUE = 0;
    /** 当前所绑定的 camera */
    public android.hardware.Camera camera;
    public CaptureHandler captureHandler;
    public ViewfinderView viewfinderView;
    /**
     * surfaceChanged does nothing while this is false, so camera setup waits for surfaceCreated.
     * It is cleared on the secondary thread in surfaceDestroyed.
     */
    public boolean surfaceReady;
    public SurfaceHolder surfaceHolder;
    /**
     * Each hosting activity in this package assigns this right after constructing the fragment and
     * before committing it.
     */
    public ReasonAdapter resultCallback;
    public AutoFinishTimer inactivityTimer;
    public SurfaceView surfaceView;
    public LMTextView hintText;

    public CaptureFragment() {
        super();
        KeyCombiner.combine("","");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = AppRuntime.getContext();

        // 初始化 CameraManager
        if (CropState.instance == null) {
            CropState.instance = new CropState(context);
        }
        surfaceReady = false;

        // The timer gets the hosting activity. onDestroy cancels its pending timeoutTask and shuts
        // down its executor.
        inactivityTimer = new AutoFinishTimer(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle extras = getArguments();
        if (extras != null) {
            // A layout id supplied in the arguments replaces the default layout, and -1 means none
            // was given. When a layout is supplied, the default branch is skipped, so
            // viewfinderView and surfaceView stay null and no surface callback is registered.
            int resId = extras.getInt(KeyCombiner.combine("",""));
            if (resId != -1) {
                contentView = inflater.inflate(resId, null);
            }
        }
        if (contentView == null) {

            contentView = inflater.inflate(R.layout.aaddxx, null);
            viewfinderView = (ViewfinderView) contentView.findViewById(R.id.jjxxqq);
            hintText=(LMTextView)contentView.findViewById(R.id.jjxxrr);

            surfaceView = (SurfaceView) contentView.findViewById(R.id.ggjjyy);
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
            // Push-buffer surfaces are the type camera preview needs on old Android versions.
            // Newer versions ignore the call.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // Posting to the viewfinder defers the SwitchRunnable until that view's message queue
            // runs it after attachment.
            viewfinderView.post(new SwitchRunnable(this,2));

        }
        return contentView;
    }

    @Override
    public void onDestroy() {
       KeyCombiner.combine("","");
        super.onDestroy();
        // The pending timeout task is cancelled with interruption before the executor is shut
        // down.
        ScheduledFuture finishFuture = inactivityTimer.timeoutTask;
        if (finishFuture != null) {
            finishFuture.cancel(true);
            inactivityTimer.timeoutTask = null;
        }
        inactivityTimer.executor.shutdown();

        // Clearing handler and messageId on both the preview callback and the autofocus callback
        // unbinds them from this fragment's handler. This happens even when no CaptureHandler was
        // ever created.
        CropState cameraManager = CropState.instance;
        PreviewCallbackHolder previewCallback = cameraManager.previewCallback;
        previewCallback.handler = null;
        previewCallback.messageId = 0;
        AutoFocusHolder autoFocusCallback = cameraManager.autoFocusCallback;
        autoFocusCallback.handler = null;
        autoFocusCallback.messageId = 0;

        if (captureHandler != null) {
            // Marking the handler DONE comes before the preview is stopped and the decode thread
            // is told to quit.
            captureHandler.state = CaptureHandler.State.DONE;
            CropState manager = CropState.instance;
            Camera previewCamera = manager.camera;
            // The preview is stopped only if a camera exists and is previewing. When it isn't
            // one-shot, the continuous preview callback is removed first. A failing stopPreview is
            // logged, and the rest of the teardown still runs.
            if (previewCamera != null && manager.previewing) {
                if (!manager.oneShotPreview) {
                    previewCamera.setPreviewCallback(null);
                }
                try {
                    manager.camera.stopPreview();
                } catch (Exception e) {
                    FileLogger.logMessage("", androidx.appcompat.widget.c_2.t(e)
                            .append(KeyCombiner.combine("","")).append(e)
                            .toString());
                }
                PreviewCallbackHolder stoppedPreviewCallback = manager.previewCallback;
                stoppedPreviewCallback.handler = null;
                stoppedPreviewCallback.messageId = 0;
                AutoFocusHolder stoppedAutoFocusCallback = manager.autoFocusCallback;
                stoppedAutoFocusCallback.handler = null;
                stoppedAutoFocusCallback.messageId = 0;
                manager.previewing = false;
            }
            // 通知解码线程退出并等待其结束
            Message.obtain(captureHandler.decodeThread.getHandler(), R.id.ggmmww).sendToTarget();
            try {
                // The join blocks the calling thread until the decode thread ends. An interruption
                // is swallowed and teardown continues.
                captureHandler.decodeThread.join();
            } catch (InterruptedException e) {
            }
            // Both message ids are removed, so queued messages aren't delivered after the handler
            // reference is dropped.
            captureHandler.removeMessages(R.id.aawwhh);
            captureHandler.removeMessages(R.id.aawwgg);
            captureHandler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Surface has been changed.
     */
    @Override
    public void surfaceChanged(final SurfaceHolder holder, int format, final int width, int height) {
        // Every call made while surfaceReady is true re-runs setSurface and startPreview, and so
        // does a repeated size change.
        if (surfaceReady) {
            // Results are posted to uiHandler, so creating or resuming the CaptureHandler happens
            // on the main thread. Only what == 1 has a case, so the failure report (2) is posted
            // but does nothing.
            final Callback callback=new Callback() {
                @Override
                public void onResult(final int what, Object obj) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            switch (what){
                                case 1:
                                    if(captureHandler==null){
                                        // On the first success the handler is created. Later, with
                                        // a handler already present, it is set back to PREVIEW,
                                        // asks CropState for a frame for the decode thread and for
                                        // autofocus, and then redraws the viewfinder.
                                        captureHandler=new CaptureHandler(CaptureFragment.this,null,null,viewfinderView);
                                    }else{
                                        // 解码完成后恢复
                                        captureHandler.state = CaptureHandler.State.PREVIEW;
                                        CropState.instance.requestPreviewFrame(captureHandler.decodeThread.getHandler(), R.id.aawwff);
                                        CropState.instance.requestAutoFocus(captureHandler, R.id.kkhh);
                                        View finderView = captureHandler.fragment.viewfinderView;
                                        finderView.invalidate();
                                    }
                                    break;
                            }
                        }
                    });
                }
            };

            KeyCombiner.combine("","");
            System.currentTimeMillis();
            // 初始化 camera，并绑定当前所需的 SurfaceHolder
            try {
                // Both IOException and RuntimeException are caught here: each is printed, reported
                // as 2, and the method returns.
                CropState.instance.setSurface(holder);
                CropState cameraManager = CropState.instance;
                // The camera is read after setSurface, so this field tracks whatever camera
                // CropState holds once the surface is bound.
                camera=cameraManager.camera;

                cameraManager.startPreview();

                callback.onResult(1,null);

            } catch (IOException ioe) {
                ioe.printStackTrace();
                callback.onResult(2,null);
                return;
            } catch (RuntimeException e) {
                e.printStackTrace();
                callback.onResult(2,null);
                return;
            }
            KeyCombiner.combine("","");
            System.currentTimeMillis();
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        KeyCombiner.combine("","");
        // Only the flag changes here. Android calls surfaceChanged after surfaceCreated, and that
        // is where the camera work happens.
        if (!surfaceReady) {
            surfaceReady = true;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        KeyCombiner.combine("","");
        // Teardown runs via ThreadHandlers.postSecondary, so this method returns without waiting.
        // surfaceReady stays true until that runnable runs.
        ThreadHandlers.postSecondary(new Runnable() {
            @Override
            public void run() {
                surfaceReady = false;
                Camera boundCamera = camera;
                if(boundCamera!=null){
                    try{

                        CropState cameraManager = CropState.instance;
                        if (cameraManager.previewing) {
                            if (!cameraManager.oneShotPreview) {
                                boundCamera.setPreviewCallback(null);
                            }
                            // Preview errors are caught and logged, so the release below still
                            // happens.
                            camera.stopPreview();
                            CropState.instance.previewing = false;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        FileLogger.logMessage(KeyCombiner.combine("",""),
                                KeyCombiner.combine("","")+e);
                    }
                }

                // The release goes through CropState.instance.camera rather than the local field.
                // The torch is switched off first, and the field is nulled so a later setSurface
                // starts with no camera.
                CropState cameraManager = CropState.instance;
                if (cameraManager.camera != null) {

                    Badge.setTorch(false);

                    cameraManager.camera.release();
                    cameraManager.camera = null;
                }
            }
        });
    }

    /**
     * The activities call this after rejecting a scan result. With no handler yet it does nothing.
     */
    public void quitDecoding() {
        if(captureHandler!=null){
            captureHandler.quit();
        }
    }
}
