/*
 * Runnable that reruns YouTubePlayer.dispatchCommand for one player and event, so a call made off
 * the main thread can be posted to it.
 */
package app.player2;

public class PlayerDispatchTask implements Runnable{
    public final YouTubePlayer player;
    public final int eventType;

    public PlayerDispatchTask(YouTubePlayer player, int eventType) {
        this.player = player;
        this.eventType = eventType;
    }
    @Override
    public void run() {
        YouTubePlayer.dispatchCommand(player, eventType);
    }
}
