/*
 * Process-wide holder for one ZegoLiveRoom and the live-session switches and SDK setup flags that
 * other code reads and sets on it. The capture factory is assigned from outside, and
 * getCaptureDevice reaches the current device through it.
 */
package app.live.zego;

import com.zego.zegoliveroom.ZegoLiveRoom;

import app.lang.KeyCombiner;

public class LiveRoomManager {
    public static LiveRoomManager instance = null;
    public ZegoLiveRoom liveRoom = null;
    public boolean publishEnabled = false;
    public boolean cameraEnabled = true;
    public boolean mirrorEnabled = false;
    public boolean audioEnabled = true;
    public String configValue = KeyCombiner.combine("", "");
    public CaptureDeviceFactory captureFactory;
    // SDK setup flags, under the names com.hl.vcall.record.ZegoLive sets and reads when it starts the SDK
    public boolean testEnv = false;
    public boolean hardwareEncoder = true;
    public boolean hardwareDecoder = true;
    public boolean rateControl = false;
    public String roomConfig = configValue;

    /**
     * Double-checked lazy creation. The check outside the lock skips locking once the instance
     * exists.
     */
    public static LiveRoomManager getInstance() {
        if(instance == null)
            synchronized(LiveRoomManager.class) {
                if(instance == null)
                    instance = new LiveRoomManager();
            }
        return instance;
    }

    public LiveRoomManager() {
        // Every manager owns a new ZegoLiveRoom from the moment it is built.
        liveRoom = new ZegoLiveRoom();
    }

    public CaptureDevice getCaptureDevice() {
        // Returns null both when no factory is assigned yet and when the factory has no live
        // device, for example before create or after destroy.
        return captureFactory != null? captureFactory.device: null;
    }
}
