/*
 * Runnable that calls dismissLoading on the live room fragment whenever it runs.
 */
package app.live.room;

public class DeferredRefreshTask implements Runnable {
        public final LiveRoomFragment3 fragment;

        public DeferredRefreshTask(LiveRoomFragment3 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.dismissLoading();
        }
    }
