package com.lorbenix.lmscreenrecordcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.HandlerThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LMScreenRecordControllerTest {

    @Test
    public void releaseStopsTheWorkerAndLeavesAStateANewRequestAccepts() throws Exception {
        LMScreenRecordController controller = new LMScreenRecordController();
        HandlerThread thread = new HandlerThread("record");
        thread.start();
        controller.handlerThread = thread;
        controller.handler = new Handler(thread.getLooper());
        controller.config = new LMScreenRecordConfig();
        controller.virtualDisplay = RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class)
                .createVirtualDisplay("record", 720, 1280, 320, null, 0);
        controller.state.set(LMScreenRecordController.STATE.STOPED.getType());

        controller.release();

        thread.join(2000);
        assertFalse(thread.isAlive());
        assertNull(controller.handlerThread);
        assertNull(controller.handler);
        assertNull(controller.config);
        assertNull(controller.virtualDisplay);
        // ScreenRecordBinder.requestProjection starts only from NONE or RELEASED
        assertEquals(LMScreenRecordController.STATE.RELEASED.getType(), controller.state.get());
    }
}
