/*
 * Presenter for the conversation list: every method casts the view codec to ConversationFragment,
 * so the codec passed in must be that fragment. loadGroups shows the refresh indicator and sends
 * an ArrayRequest through HttpManager. The request's LiveMessageCallback holds the repository, the
 * mode, this presenter and the last id.
 */
package presenter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import app.live2.ConversationFragment;
import app.message.handler.LiveMessageCallback;
import app.push3.PushNotificationManager;
import collections.KeyedCodec;
import com.hl.common.http.HttpManager;
import data.vip.MessageCallbackData;
import data.vip.VipContentList;
import request.ArrayRequest;

public class GroupListPresenter implements PagedPresenter<VipContentList, MessageCallbackData> {

    public Handler mainHandler;
    /** The handler the fragment and the list callbacks post to (and clear on destroy): the presenter's main-thread handler. */
    public Handler handler;
    public KeyedCodec<VipContentList, MessageCallbackData> view;
    public PushNotificationManager repository;

    public GroupListPresenter(KeyedCodec<VipContentList, MessageCallbackData> view) {
        handler = mainHandler = new Handler(Looper.getMainLooper());
        this.view = view;
        this.repository = new PushNotificationManager();
    }

    public void loadGroups(int mode, String lastId) {
        ((ConversationFragment) view).showRefreshing();
        // mode and lastId go to both the request and its callback.
        ArrayRequest request = new ArrayRequest(mode, lastId, new LiveMessageCallback(repository ,mode, this, lastId));
        HttpManager.getInstance().execute(request);
    }

    public void setLoading(boolean loading) {
        ((ConversationFragment) view).hideRefreshing();
        LinearLayout loadingView = ((ConversationFragment) view).emptyView;
        if(loadingView != null) {
            // true shows the empty view and false hides it with GONE; a null emptyView is skipped,
            // though the refresh indicator is still hidden.
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
