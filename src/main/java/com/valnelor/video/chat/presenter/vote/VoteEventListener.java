/*
 * Receives the vote-info response requested in LMLiveVotePresenter.attachView and hands it to
 * showVote. The hand-off runs as a runnable posted on the presenter's timer handler, so the
 * presenter's destroy discards it if it is still queued.
 */
package com.valnelor.video.chat.presenter.vote;

import com.hl.user.fra.BaseFra;

import app.listener2.Callback;

import app.pk.model.PkRankData;

import chatpage.ChatPageView;

public class VoteEventListener implements Callback {
	public final LMLiveVotePresenter presenter;

	public VoteEventListener(LMLiveVotePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(int eventType, final Object result) {
		// Only event type 1 with a PkRankData result is acted on. In the runnable, a host whose
		// activity is gone, or a rank of 0 meaning no remaining countdown, leaves the card
		// untouched.
		if (eventType == 1) {
			if (result instanceof PkRankData) {
				this.presenter.timerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ChatPageView host = presenter.host;
                        if (host != null && ((BaseFra) host).isActivityAlive()) {
                            PkRankData rankData = (PkRankData) result;
                            if (rankData.rank > 0) {
                                presenter.showVote(rankData);
                            }
                        }
                    }
                });
			}
		}
	}
}
