/*
 * Declares what the live-room rank strip's presenter must do. It takes gift, join, face-reset and
 * removal messages, gives access to the rank list and contribution count, and binds each lifecycle
 * method to its Lifecycle event through OnLifecycleEvent.
 */
package app.tabs;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.msgcontent.LMUserFaceResetMsgContent;
import com.valnelor.video.chat.presenter.IViewPresenter;
import com.tallavik.immsgmodel.GiftMsgContent;
import com.tallavik.immsgmodel.JoinChatroomMsgContent;

import live.feed.ItemInfo;

import java.util.List;

public interface RankPresenter extends IViewPresenter {
    void onScrollChanged(int percent);

    void refreshRank();

    void onGiftReceived(GiftMsgContent content, int count);

    /**
     * In RankPresenterImpl, a true final flag adds the joiner to the list but leaves the audience
     * count unchanged.
     */
    void onUserJoined(JoinChatroomMsgContent content, boolean iconShow, boolean flag);

    void onFaceReset(LMUserFaceResetMsgContent content);

    void removeUser(String id);

    List<ItemInfo> getRankList();

    int getContributionCount();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void pause();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop();
}
