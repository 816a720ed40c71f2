package listeners;

import app.listener2.Callback;
import app.live.RecContactActivity;
import app.recommend2.RecommendRepository;
import app.task5.MainHandler;

/**
 * Loads the contact page's friends, the users found among the phone's contacts (RecContactActivity runs it on the
 * thread pool once the contacts may be read), and hands them to RecContactActivity.onFriendsLoaded on the main thread;
 * a failed load hands no list, and the page goes on to list the plain contacts.
 */
public class FriendLoadTask implements Runnable {
    public final RecContactActivity activity;

    public FriendLoadTask(RecContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RecommendRepository.Holder.INSTANCE.loadAfterAuthContactPermission(new Callback() {
            @Override
            public void onResult(final int code, final Object result) {
                if (code == 3) {
                    // still loading: the matches come in a later call
                    return;
                }
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        RecContactActivity.onFriendsLoaded(activity, code == 1 ? result : null);
                    }
                });
            }
        });
    }
}
