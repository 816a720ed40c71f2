package app.live.session;

import android.app.Activity;

import app.chat.MessageList;
import app.tabs.RankPresenterImpl;

public class ActivitySessionHolder implements MessageList.Observer2 {
    public final RankPresenterImpl session;
    public final Activity activity;
    /* the same activity, as the context the tab strip's toasts use */
    public final Activity context;

    public ActivitySessionHolder(RankPresenterImpl session, Activity activity) {
        this.session = session;
        this.activity = activity;
        this.context = activity;
    }
}
