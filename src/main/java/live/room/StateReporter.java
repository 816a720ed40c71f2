/*
 * Runnable that sends a stats report for the live room screen, but only while the anchor is live.
 * It mirrors ReportTask except for a few arguments. The list arguments are empty strings rather
 * than empty JSON arrays. The sharing flag is fixed to false, and the encoder value and payload
 * are empty strings.
 */
package live.room;

public class StateReporter implements Runnable {
    public final LiveRoomActivity screen;
    public StateReporter(LiveRoomActivity screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (this.screen.isAnchorLive()) {
            // Both the chat controller and the hint manager must exist before anything is sent.
            if (this.screen.chatController != null && this.screen.vcallHintManager != null) {
                int logged = 0;
                if (this.screen.liveFragment != null) {
                    logged = this.screen.liveFragment.isAudioEnabled() ? 1 : 0;
                }
                // Without a session listener, link mode and type default to 1, room id to empty
                // and count to 9.
                this.screen.chatController.reportStats(0L, 0L, 0L, 0L, 0L, 0L,
                        this.screen.weakNetwork, this.screen.frameCount, this.screen.packetCount,
                        this.screen.dropCount, this.screen.bufferCount, this.screen.stallCount,
                        this.screen.errorCount, this.screen.fpsValue, 0L, this.screen.getQualityLevel(),
                        "", "",
                        screen.sessionListener == null ? 1 : screen.sessionListener.getLinkMode(),
                        this.screen.hasShownHint,
                        this.screen.sessionListener == null ? 1 : this.screen.sessionListener.getType(),
                        this.screen.sessionListener == null ? "" : this.screen.sessionListener.getRoomId(),
                        0, 0,
                        this.screen.sessionListener == null ? 9 : this.screen.sessionListener.getCount(),
                        false,
                        "",
                        "", (logged));
            }
        }
    }
}
