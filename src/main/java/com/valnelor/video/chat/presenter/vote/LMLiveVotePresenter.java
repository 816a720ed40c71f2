/*
 * Drives a live-room vote card. It inflates a SelectionCardView, fetches current vote data for
 * non-anchor hosts, and reacts to vote and vote-panel messages by updating the shared voteInfo and
 * calling showVote. showVote adds the card to the flipper decorate presenter and restarts a
 * one-second countdown on VoteTimerHandler, which treats voteInfo.rank as remaining seconds and
 * hides the card at zero. A panel message with status 0 starts a vote, and viewers also get the
 * select dialog; status 2 ends it with the result dialog. destroy clears all queued handler
 * messages and runnables.
 */
package com.valnelor.video.chat.presenter.vote;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.filpperright.presenter.IFlipperDecoratePresenter;
import com.valnelor.video.chat.presenter.vote.dialog.LMVoteResultViewDialog;
import com.valnelor.video.chat.presenter.vote.dialog.LMVoteSelectViewDialog;
import com.valnelor.video.chat.presenter.vote.message.LMVotePanelMessageContent;
import com.valnelor.video.chat.presenter.vote.message.LMVoteVoteMessageContent;

import app.dialog5.SelectionCardView;

import app.util2.CountdownTimer;
import app.util2.Analytics;

import app.live.room.LiveRoomFragment3;

import app.vote.VoteOptionListener;

import app.assets.ResourceHelper;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import app.pk.model.PkRankData;

import request4.SingleKeyJsonRequest;

import util.strings.StringDecoder;

import java.lang.ref.WeakReference;

public class LMLiveVotePresenter implements LMILiveVotePresenter {

	static {
		StringDecoder.decode("", "");
	}

	/**
	 * Cast to LiveRoomFragment3 throughout to read isAnchor, so the host given to attachView must
	 * be one.
	 */
	public ChatPageView host;

	public View anchorView;

	public SelectionCardView voteView;

	/**
	 * Cast to LiveRoomFragment3.VotePanelListener before use. While it is null, the card is shown
	 * or hidden but never added to or removed from its container.
	 */
	public LMLiveVotePresenter.VoteListener listener;

	public LMVoteSelectViewDialog selectDialog;

	public LMVoteResultViewDialog resultDialog;

	/**
	 * Shared by the message handlers and the countdown; the countdown decrements its rank in place
	 * once per second.
	 */
	public PkRankData voteInfo;

	public View contentView;

	/**
	 * Also the handler on which VoteEventListener posts its UI work, so destroy cancels that work
	 * too.
	 */
	public LMLiveVotePresenter.VoteTimerHandler timerHandler = new VoteTimerHandler(this);

	@Override
	public boolean attachView(@NonNull View anchorView, ChatPageView host) {
		StringDecoder.decode("", "");
		this.host = host;
		this.anchorView = anchorView;
		Context context = host.getContext();
		// Without a host context, voteView stays null, and every later showVote returns
		// immediately.
		if (context != null) {
			this.contentView = LayoutInflater.from(context).inflate(R.layout.bbiiii, null);
			this.voteView = (SelectionCardView) this.contentView.findViewById(R.id.eezztt);
			this.voteView.setOnItemClicklistener(new VoteOptionListener(this));
		}

		// 从接口获取投票信息
		if (this.host != null && !((LiveRoomFragment3) this.host).isAnchor) {
			// Only viewers request current vote data, keyed by the host's title; for the anchor no
			// request is sent.
			SingleKeyJsonRequest request =
					new SingleKeyJsonRequest(this.host.getTitle(), new VoteEventListener(this));
			HttpManager.getInstance().execute(request);
		}
		// Always returns false.
		return false;
	}

	public final void showVote(PkRankData rankData) {
		if (this.voteView == null) {
			return;
		}
		// A null rankData hides the card and asks the listener to remove contentView; voteInfo is
		// left unchanged and the countdown is not restarted.
		if (rankData == null) {
			this.voteView.setVisibility(View.GONE);
			if (this.listener != null && this.contentView != null) {
				((LiveRoomFragment3.VotePanelListener) this.listener).removeVoteView(this.contentView);
			}
			return;
		}
		this.voteInfo = rankData;
        this.voteView.setData(rankData);
		// Reports 12011 only when a viewer's card goes from hidden to shown, so updates while it
		// is already visible are not counted again.
		if (this.voteView.getVisibility() == View.GONE) {
			if (!((LiveRoomFragment3) this.host).isAnchor) {
				Analytics.report(12011);
			}
		}
		this.voteView.setVisibility(View.VISIBLE);
		if (this.listener != null && this.contentView != null) {
			IFlipperDecoratePresenter decoratePresenter =
					((LiveRoomFragment3.VotePanelListener) this.listener).owner.flipperDecoratePresenter;
			if (decoratePresenter != null) {
				decoratePresenter.appendView(this.contentView);
			}
		}
		// Removing before sending keeps a single countdown chain. Otherwise each call would start
		// another chain, and the remaining time would drop by more than one per second.
		this.timerHandler.removeMessages(10001);
		this.timerHandler.sendEmptyMessage(10001);
	}

	@Override
	public void destroy() {
		// Removes delayed countdown ticks and the runnables posted by VoteEventListener alike.
		this.timerHandler.removeCallbacksAndMessages(null);
	}

	public final void showSelectDialog() {
		// Does nothing without voteInfo or a host context. Any open select dialog is dismissed
		// first, so at most one is held.
		if (this.voteInfo == null || this.host == null || this.host.getContext() == null) {
			return;
		}
		if (this.selectDialog != null) {
			this.selectDialog.dismiss();
		}

		this.selectDialog = new LMVoteSelectViewDialog(this.host.getContext(), this.voteInfo, this.host);
        // Clearing the field on dismiss or cancel keeps the next call from dismissing a dialog
        // that is already closed.
        this.selectDialog.onDismissListener = new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                LMLiveVotePresenter.this.selectDialog = null;
            }
        };
        this.selectDialog.onCancelListener = new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                LMLiveVotePresenter.this.selectDialog = null;
            }
        };
		this.selectDialog.show4();
		Analytics.report(12031);
	}

	@Override
	public void onVoteMessage(LMVoteVoteMessageContent message) {
		if (message == null) {
			return;
		}

		// voteInfo must already hold at least two items, because their points are read before
		// voteInfo is replaced by the message's data.
		int firstSelected = this.voteInfo.items.get(0).point;
		int secondSelected = this.voteInfo.items.get(1).point;
		this.voteInfo = message.getVoteInfoBean();
		// For another user's vote, both items keep their previous point values. For the user's own
		// vote, the toast names the item whose point is 1, or item 1 otherwise; for example,
		// points 0 and 1 name item 1.
		if (!message.getIsMine()) {
			this.voteInfo.items.get(0).point = firstSelected;
			this.voteInfo.items.get(1).point = secondSelected;
		} else {
			final String optionName = this.voteInfo.items.get(0).point == 1 ? this.voteInfo.items.get(0).name : this.voteInfo.items.get(1).name;
			ChatPageView host = this.host;
			String toast = ResourceHelper.getInstance().getFormattedString(R.string.eeggdd, optionName);
			host.showToast(toast);
		}

		this.showVote(this.voteInfo);
	}

	@Override
	public void onVotePanelMessage(LMVotePanelMessageContent message) {
		if (message == null) {
			return;
		}
		if (this.host == null) {
			return;
		}
		// voteInfo is replaced before the status check, so a status other than 0 or 2 updates the
		// data without changing what is shown.
		this.voteInfo = message.getVoteInfoBean();
		if (message.getStatus() == 0) {
			this.showVote(this.voteInfo);
			if (!((LiveRoomFragment3) this.host).isAnchor) {
				this.showSelectDialog();
			}

			// The anchor gets the toast only when the host info's roomId equals the current user
			// id.
			if (((LiveRoomFragment3) this.host).isAnchor && message.getVoteHostInfoBean() != null) {
				if (message.getVoteHostInfoBean().roomId.equals(UserManager.instance.getUserId())) {
					this.host.showToast(ResourceHelper.getInstance().getString(R.string.eeffkk));
				}

			}
		} else if (message.getStatus() == 2) {
			// Status 2 hides the card and replaces any open result dialog with one built from the
			// final voteInfo.
			this.voteView.setVisibility(View.GONE);
			if (this.listener != null && this.contentView != null) {
				((LiveRoomFragment3.VotePanelListener) this.listener).removeVoteView(this.contentView);
			}

			if (this.resultDialog != null) {
				this.resultDialog.dismiss();
			}

			this.resultDialog = new LMVoteResultViewDialog(this.host.getContext(), this.voteInfo, this.host);
            this.resultDialog.onDismissListener = new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    LMLiveVotePresenter.this.resultDialog = null;
                }
            };
            this.resultDialog.onCancelListener = new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    LMLiveVotePresenter.this.resultDialog = null;
                }
            };
			this.resultDialog.show4();
			Analytics.report(12021);
		}

	}

	// 每秒递减投票倒计时，归零时隐藏投票视图
	public static class VoteTimerHandler extends Handler {

		/**
		 * Weak, so queued delayed messages do not keep the presenter reachable; once it is
		 * cleared, the tick is dropped and no further tick is scheduled.
		 */
		public WeakReference<LMLiveVotePresenter> presenterRef;

		public VoteTimerHandler(LMLiveVotePresenter presenter) {
			this.presenterRef = new WeakReference<>(presenter);
		}

		@Override
        public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			WeakReference<LMLiveVotePresenter> ref = this.presenterRef;
			if (ref != null && ref.get() != null) {
				LMLiveVotePresenter presenter = this.presenterRef.get();
				if (presenter == null) {
					this.removeMessages(10001);
					return;
				}

				PkRankData rankData = presenter.voteInfo;
				if (rankData == null) {
					this.removeMessages(10001);
					return;
				}

				// rank counts remaining seconds. Example: rank 3 becomes 2, 1 and 0 on three ticks
				// one second apart, each shown through formatHmsOptional; the fourth tick finds 0,
				// hides the card and stops.
				int remaining = rankData.rank;
				if (remaining == 0) {
					// 投票结束
					presenter.voteView.setVisibility(View.GONE);
					if (presenter.listener != null && presenter.contentView != null) {
						IFlipperDecoratePresenter decoratePresenter =
								((LiveRoomFragment3.VotePanelListener) presenter.listener).owner.flipperDecoratePresenter;
						if (decoratePresenter != null) {
							decoratePresenter.removeView2(presenter.contentView);
						}
					}
					this.removeMessages(10001);
					return;
				}
				remaining--;
				rankData.rank = remaining;
				SelectionCardView cardView = presenter.voteView;
				// The texts update only when both text views exist, but the countdown keeps
				// ticking either way.
				if (cardView.subtitleText != null && cardView.titleText != null) {
					String timeString = CountdownTimer.formatHmsOptional(remaining);
					cardView.subtitleText.setText(timeString);
					cardView.titleText.setText(timeString);
				}
				this.sendEmptyMessageDelayed(10001, 1000L);
			}

		}
	}

	@Override
	public void setListener(LMLiveVotePresenter.VoteListener listener) {
		this.listener = listener;
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void start() {
		// start, resume, pause and stop only forward to PageLifecycleHandlers; destroy is the
		// lifecycle method that does its own work.
		PageLifecycleHandlers.onStartPage(this);
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void resume() {
		PageLifecycleHandlers.onResumePage(this);
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public void pause() {
		PageLifecycleHandlers.onPausePage(this);
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void stop() {
		PageLifecycleHandlers.onStopPage(this);
	}

	public interface VoteListener {
	}
}
