/*
 * Zego capture factory that builds a CaptureDevice carrying the mirror setting it was constructed
 * with, and keeps a reference to the device it built last.
 */
package app.live.zego;

import com.zego.zegoavkit2.ZegoVideoCaptureDevice;
import com.zego.zegoavkit2.ZegoVideoCaptureFactory;

public class CaptureDeviceFactory extends ZegoVideoCaptureFactory {
    public CaptureDevice device;
    public Boolean mirrored;

    public CaptureDeviceFactory(boolean flag) {
        device = null;
        mirrored = Boolean.valueOf(false);
        mirrored = Boolean.valueOf(flag);
    }

    @Override
    public ZegoVideoCaptureDevice create(String s) {
        device = new CaptureDevice(mirrored.booleanValue());
        return device;
    }

    @Override
    public void destroy(ZegoVideoCaptureDevice zegovideocapturedevice) {
        device = null;
    }
}
