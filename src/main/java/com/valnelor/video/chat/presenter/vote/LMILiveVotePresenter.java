/*
 * Declares the vote presenter contract: a listener setter, entry points for incoming vote and
 * vote-panel messages, and lifecycle callbacks. The callbacks redeclare IViewPresenter's methods
 * with @OnLifecycleEvent so that registering an implementation as a lifecycle observer routes
 * ON_START through ON_DESTROY to them.
 */
package com.valnelor.video.chat.presenter.vote;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;
import com.valnelor.video.chat.presenter.vote.message.LMVotePanelMessageContent;
import com.valnelor.video.chat.presenter.vote.message.LMVoteVoteMessageContent;

public interface LMILiveVotePresenter extends IViewPresenter {

	void setListener(LMLiveVotePresenter.VoteListener listener);

	/**
	 *显示投票
	 */
	void onVoteMessage(LMVoteVoteMessageContent message);

	/**
	 * 开始投票/显示结果
	 */
	void onVotePanelMessage(LMVotePanelMessageContent message);

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	void start();

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	void resume();

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	void pause();

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	void stop();

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	void destroy();
}
