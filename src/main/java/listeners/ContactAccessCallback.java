package listeners;

import app.listener2.Callback;
import app.live.RecContactActivity;
import app.task5.ThreadPools;

/**
 * Told whether the contact page may read the phone's contacts (RecommendRepository.requestContactAccess): code 1
 * loads the friends as when access was already given, any other code ends the loading and shows the empty view.
 */
public class ContactAccessCallback implements Callback {
    public final RecContactActivity activity;

    public ContactAccessCallback(RecContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        if (activity.isFinishing()) {
            return;
        }
        if (code == 1) {
            ThreadPools.execute(new FriendLoadTask(activity));
        } else {
            activity.stopProgress();
            RecContactActivity.showEmptyView(activity);
        }
    }
}
