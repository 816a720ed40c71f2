/*
 * When the top gift list is scrolled to its end, advances the fragment's page index. It then sends
 * a GuideInviteRequest for that page through HttpManager, with an h_2 callback bound to the
 * fragment.
 */
package app.live.callback;

import com.hl.common.http.HttpManager;

import app.live.ui3.PrivatePayLiveTopGiftFragment;
import app.net.requests.GuideInviteRequest;
import app.widget3.ScrollEndListener;
import androidx.constraintlayout.core.state.h_2;

public class HttpRequestTask extends ScrollEndListener {
    public final PrivatePayLiveTopGiftFragment host;
    public HttpRequestTask(PrivatePayLiveTopGiftFragment f){this.host=f;}

    @Override
    public void onReachedEnd() {
        // The pre-increment stores the new page before the request is built, so index 1 becomes 2
        // and page 2 is requested.
        int nextPage=++host.pageIndex;
        GuideInviteRequest req=new GuideInviteRequest(nextPage, new h_2(host, 12));
        HttpManager.getInstance().execute(req);
    }
}
