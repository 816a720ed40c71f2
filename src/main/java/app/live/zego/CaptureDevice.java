/*
 * Wraps a custom video capture source for the Zego SDK that only records the client it is handed
 * and whether frames should be mirrored. The SDK hands over a client in allocateAndStart and takes
 * it back in stopAndDeAllocate. Every capture and preview control call returns 0 and changes
 * nothing. The mirrored flag, fixed at construction, decides the flip mode set on the client and
 * the buffer type reported back.
 */
package app.live.zego;

import android.view.View;

import com.zego.zegoavkit2.ZegoVideoCaptureDevice;

import app.lang.KeyCombiner;

public class CaptureDevice extends ZegoVideoCaptureDevice {
    /**
     * Null until allocateAndStart runs, and null again after stopAndDeAllocate.
     */
    public ZegoVideoCaptureDevice.Client client;
    public boolean mirrored;

    static {
        KeyCombiner.combine("", "");
    }

    @Override
    public int enableTorch(boolean flag) {
        return 0;
    }

    @Override
    public int setCaptureRotation(int i1) {
        return 0;
    }

    @Override
    public int setFrameRate(int i) {
        return 0;
    }

    @Override
    public int setFrontCam(int i) {
        return 0;
    }

    @Override
    public int setPowerlineFreq(int i) {
        return 0;
    }

    @Override
    public int setResolution(int i, int j) {
        return 0;
    }

    @Override
    public int setView(View view) {
        return 0;
    }

    @Override
    public int setViewMode(int i) {
        return 0;
    }

    @Override
    public int setViewRotation(int i) {
        return 0;
    }

    @Override
    public int startCapture() {
        return 0;
    }

    @Override
    public int startPreview() {
        return 0;
    }

    @Override
    public int stopCapture() {
        return 0;
    }

    @Override
    public int stopPreview() {
        return 0;
    }

    @Override
    public int takeSnapshot() {
        return 0;
    }

    public CaptureDevice(boolean flag) {
        client = null;
        mirrored = false;
        mirrored = flag;
    }

    @Override
    public void allocateAndStart(ZegoVideoCaptureDevice.Client client1) {
        client = client1;
        if(mirrored)
            client1.setFlipMode(0);
    }

    @Override
    public void stopAndDeAllocate() {
        client.destroy();
        client = null;
    }

    @Override
    public int supportBufferType() {
        int i;
        if(mirrored)
            i = 8;
        else
            i = 1;
        return i;
    }
}
