/*
 * Callbacks a media room sends to a session: errors, stop and ready notices, stats, stream
 * arrival, connection, heartbeats and per-stream updates. LiveSession implements them and is bound
 * through setSessionListener.
 */
package app.config6;

import com.hl.vcall.VCall;

public interface SessionListener {

    public void onErrorCode(int errorCode, String errorMessage);

    void onStopped(VCall.StopReason reason);

    public void onReady();

    public void onStats(int serviceType, String tag, String level, long timestamp, long sequenceNumber, long latencyMicros);

    public void onStreamAdded(String extra);

    public void onConnected();

    public void onHeartbeat(String streamId, String code, Double localVolume);

    public void onStreamUpdate(String streamId, int frameRate, int codecType);

}
