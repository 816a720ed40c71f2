/*
 * Carries out the recording steps behind the binder interface. Each step returns 0 on success or a
 * negative code for the first check that fails. Calls must follow an order. requestProjection
 * opens the consent screen and moves the controller's atomic state from NONE or RELEASED to
 * INITIALIZING. handleProjectionResult turns the consent result into a MediaProjection and moves
 * to INITIALIZED. startRecording creates a VirtualDisplay onto the caller's Surface, passing
 * through STARTING to STARTED. stopRecording releases it through STOPING to STOPED, after which
 * startRecording may run again. All state lives in the shared controller, and compareAndSet on its
 * state keeps concurrent callers from making the same transition twice.
 */
package com.lorbenix.lmscreenrecordcomponent;

import android.app.Activity;
import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;

import app.lang.KeyCombiner;

public class ScreenRecordBinder extends ScreenRecordInterface.ScreenRecordInterfaceStub {
    /**
     * Set only by the constructor that takes a controller; the no-argument constructor leaves it
     * null, and every method here dereferences it.
     */
    public LMScreenRecordController controller;

    public ScreenRecordBinder() {

    }

    /**
     * Returns -1 for any other request code, -2 if requestProjection never stored a manager, and
     * -3 unless the state is INITIALIZING. With a projection it moves to INITIALIZED and returns
     * 0. A refused consent yields a null projection, puts the state back to NONE and returns -5.
     * -4 means the state moved away from INITIALIZING between the check and the swap.
     */
    public int handleProjectionResult(int requestCode, int resultCode, Intent data) throws RemoteException {
        LMScreenRecordController controller = this.controller;
        int ret;
        // 19001 为申请录屏权限时使用的 requestCode
        if (19001 != requestCode) {
            ret = -1;
        } else if (controller.projectionManager == null) {
            ret = -2;
        } else {
            LMScreenRecordController.STATE initializing = LMScreenRecordController.STATE.INITIALIZING;
            if (initializing.getType() != controller.state.get()) {
                ret = -3;
            } else {
                // The projection is stored before the state swap, so a null result also clears any
                // projection kept from an earlier attempt.
                if ((controller.mediaProjection = controller.projectionManager.getMediaProjection(resultCode, data)) == null) {
                    if (controller.state.compareAndSet(initializing.getType(), LMScreenRecordController.STATE.NONE.getType())) {
                        return -5;
                    }
                } else if (controller.state.compareAndSet(initializing.getType(), LMScreenRecordController.STATE.INITIALIZED.getType())) {
                    return 0;
                }
                ret = -4;
            }
        }
        return ret;
    }

    /**
     * A config passes only with a non-empty name, width and height each in 1..2048, and a positive
     * density. For example, 1080×2340 fails with -2 because the height exceeds 2048. The checks
     * then reject a null surface (-3), a missing projection (-4), an existing display (-5), and a
     * state other than INITIALIZED or STOPED (-10).
     */
    public int startRecording(LMScreenRecordConfig config, Surface surface, ScreenRecordCallback callback) throws RemoteException {
        LMScreenRecordController controller = this.controller;
        int ret = 0;
        if (config == null) {
            ret = -1;
        } else {
            boolean invalid = true;
            if (!TextUtils.isEmpty(config.name)) {
                int width = config.width;
                if (width > 0 && width <= 2048) {
                    int height = config.height;
                    if (height > 0 && height <= 2048 && config.densityDpi > 0) {
                        invalid = false;
                    }
                }
            }
            if (invalid) {
                ret = -2;
            } else if (surface == null) {
                ret = -3;
            } else if (controller.mediaProjection == null) {
                ret = -4;
            } else if (controller.virtualDisplay != null) {
                ret = -5;
            } else {
                LMScreenRecordController.STATE starting = LMScreenRecordController.STATE.STARTING;
                // Two swaps let recording start both after consent and after an earlier stop; any
                // other state, including STARTED, is refused.
                if (!controller.state.compareAndSet(LMScreenRecordController.STATE.INITIALIZED.getType(), starting.getType())
                        && !controller.state.compareAndSet(LMScreenRecordController.STATE.STOPED.getType(), starting.getType())) {
                    ret = -10;
                } else {
                    // Display events are forwarded to the client callback and run on
                    // controller.handler, the thread that requestProjection created.
                    ScreenRecordDisplayCallback displayCallback = new ScreenRecordDisplayCallback(controller, callback);
                    // 17 = VIRTUAL_DISPLAY_FLAG_PUBLIC | VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR
                    controller.virtualDisplay = controller.mediaProjection.createVirtualDisplay(config.name, config.width,
                            config.height, config.densityDpi, 17, surface, displayCallback, controller.handler);
                    // Stored so the config-query transaction can return the settings in use.
                    controller.config = config;
                    // -20 means the display exists but the state left STARTING meanwhile; the
                    // display stays assigned and must still be stopped.
                    if (!controller.state.compareAndSet(starting.getType(), LMScreenRecordController.STATE.STARTED.getType())) {
                        ret = -20;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Returns -1 without a projection and 0 without a display, changing nothing in either case.
     */
    public int stopRecording() throws RemoteException {
        LMScreenRecordController controller = this.controller;
        MediaProjection projection = controller.mediaProjection;
        int ret = 0;
        if (projection == null) {
            ret = -1;
        } else if (controller.virtualDisplay != null) {
            // 最多等待约 1 秒，直到从 STARTED 切换到 STOPING
            for (int attempt = 0; attempt < 10; attempt++) {
                // Tries up to 10 times, 100 ms apart. A state that is neither STARTING nor STARTED
                // returns 0 and leaves the display in place. STARTING means startRecording is
                // still mid-transition, so the loop waits for STARTED.
                int current = controller.state.get();
                if (LMScreenRecordController.STATE.STARTING.getType() != current
                        && LMScreenRecordController.STATE.STARTED.getType() != current) {
                    return ret;
                }
                if (controller.state.compareAndSet(LMScreenRecordController.STATE.STARTED.getType(),
                        LMScreenRecordController.STATE.STOPING.getType())) {
                    break;
                }
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // If all ten tries pass while the state is still STARTING, the display is released
            // anyway, and the swap below then fails with -10.
            VirtualDisplay display = controller.virtualDisplay;
            if (display != null) {
                display.release();
                controller.virtualDisplay = null;
            }
            if (!controller.state.compareAndSet(LMScreenRecordController.STATE.STOPING.getType(),
                    LMScreenRecordController.STATE.STOPED.getType())) {
                ret = -10;
            }
            return ret;
        }
        return ret;
    }

    /**
     * Returns -1 for a null activity, -2 when unsupported, -10 without a projection manager, and
     * -11 unless the state is NONE or RELEASED. -12 means launching the consent screen threw and
     * the state went back to NONE.
     */
    public int requestProjection(Activity activity) {
        LMScreenRecordController controller = this.controller;
        int ret;
        if (activity == null) {
            ret = -1;
        } else if (!controller.isSupported()) {
            ret = -2;
        } else if ((controller.projectionManager = (MediaProjectionManager) activity.getSystemService(
                KeyCombiner.combine("", ""))) == null) {
            ret = -10;
        } else {
            LMScreenRecordController.STATE initializing = LMScreenRecordController.STATE.INITIALIZING;
            if (!controller.state.compareAndSet(LMScreenRecordController.STATE.NONE.getType(), initializing.getType())
                    && !controller.state.compareAndSet(LMScreenRecordController.STATE.RELEASED.getType(), initializing.getType())) {
                ret = -11;
            } else {
                try {
                    // The request code 19001 must reach handleProjectionResult unchanged, so the
                    // activity has to forward its onActivityResult arguments.
                    activity.startActivityForResult(controller.projectionManager.createScreenCaptureIntent(), 19001);
                } catch (Exception e) {
                    e.printStackTrace();
                    controller.state.compareAndSet(LMScreenRecordController.STATE.INITIALIZING.getType(),
                            LMScreenRecordController.STATE.NONE.getType());
                    return -12;
                }
                (controller.handlerThread = new HandlerThread(KeyCombiner.combine("", ""))).start();
                // The handler thread is created only after the launch succeeds; its looper
                // delivers the virtual display callbacks.
                controller.handler = new Handler(controller.handlerThread.getLooper());
                // -4 equals Process.THREAD_PRIORITY_DISPLAY, above the default of 0.
                android.os.Process.setThreadPriority(controller.handlerThread.getThreadId(), -4);
                ret = 0;
            }
        }
        return ret;
    }

    public ScreenRecordBinder(LMScreenRecordController controller) {
        this.controller = controller;
    }
}
