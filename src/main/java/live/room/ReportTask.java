/*
 * Runnable that sends one stats report for the live room screen and carries its payload string.
 * The bitrate, frame-rate, loss, delay and size arguments are zero, and the id and position lists
 * are empty JSON arrays. The remaining values are read from the screen when the task runs.
 */
package live.room;

import org.json.JSONArray;

public class ReportTask implements Runnable {
    public final String payload;
    public final LiveRoomActivity screen;
    public ReportTask(LiveRoomActivity screen, String payload) {
        this.screen = screen;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Nothing is reported unless both the chat controller and the hint manager exist.
        if (this.screen.chatController != null && this.screen.vcallHintManager != null) {
            // Both list arguments become "[]", the text of an empty JSON array.
            JSONArray emptyArray = new JSONArray();
            String emptyId = emptyArray.toString();
            String emptyPos = emptyArray.toString();
            int logged = 0;
            // This is 1 only when a live fragment exists and reports audio enabled; otherwise it
            // stays 0.
            if (this.screen.liveFragment != null) {
                logged = this.screen.liveFragment.isAudioEnabled() ? 1 : 0;
            }
            // Without a session listener the defaults are link mode 1, type 1, an empty room id
            // and count 9. The sharing flag also needs the listener to report live.
            this.screen.chatController.reportStats(0L, 0L, 0L, 0L, 0L, 0L,
                    this.screen.weakNetwork, this.screen.frameCount, this.screen.packetCount,
                    this.screen.dropCount, this.screen.bufferCount, this.screen.stallCount,
                    this.screen.errorCount, this.screen.fpsValue, 0L, this.screen.getQualityLevel(),
                    emptyId, emptyPos,
                    this.screen.sessionListener == null ? 1 : this.screen.sessionListener.getLinkMode(),
                    this.screen.hasShownHint,
                    this.screen.sessionListener == null ? 1 : this.screen.sessionListener.getType(),
                    this.screen.sessionListener == null ? "" : this.screen.sessionListener.getRoomId(),
                    0, 0,
                    this.screen.sessionListener == null ? 9 : this.screen.sessionListener.getCount(),
                    this.screen.sessionListener != null && this.screen.sessionListener.isLive() && this.screen.isSharing,
                    this.screen.encoderSettings == null ? "" : this.screen.encoderSettings.value,
                    this.payload, (logged));

        }
    }
}
