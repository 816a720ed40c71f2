/*
 * Gift player that does nothing; startAnimation never runs its completion task.
 */
package gift.player;

public class NoOpGiftTask extends GiftPlayerBase {
    @Override
    public void startAnimation(Runnable task) {
    }

    @Override
    public void onStop() {
    }
}
