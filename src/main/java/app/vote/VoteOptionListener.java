/*
 * Vote option click handler that branches on whether the host fragment is the anchor. For the
 * anchor, it builds a question from a configured base, the chosen option's name and the vote
 * title, then shows it in a game dialog. For other users, it reports an analytics action and opens
 * the presenter's selection dialog.
 */
package app.vote;

import app.dialog5.SelectionCardView;

import app.format.TextHelper;

import app.net6.AppConfig;

import app.live.room.LiveRoomFragment3;

import app.util2.Analytics;

import com.valnelor.video.chat.presenter.vote.LMLiveVotePresenter;

public class VoteOptionListener implements SelectionCardView.OnItemClickListener {
    public final LMLiveVotePresenter presenter;

    public VoteOptionListener(LMLiveVotePresenter p) { this.presenter = p; }

    public void onOptionSelected(int index) {
        // Missing vote info or host stops both branches, so nothing is reported or shown.
        if (this.presenter.voteInfo == null || this.presenter.host == null) return;
        if (((LiveRoomFragment3) this.presenter.host).isAnchor) {
            // The anchor branch needs at least two options and an index below the list size. With
            // 3 options, index 3 returns silently.
            if (this.presenter.voteInfo.items.size() < 2) return;
            if (index >= this.presenter.voteInfo.items.size()) return;
            StringBuilder builder = new StringBuilder();
            TextHelper.appendPair(builder, AppConfig.staticBase, "", "");
            TextHelper.appendPair(builder, this.presenter.voteInfo.items.get(index).name, "", "");
            // The text is assembled in order: the base, then the option name (both via appendPair
            // with empty extra arguments), then the title.
            String question = builder.append(this.presenter.voteInfo.title).toString();
            ((LiveRoomFragment3) this.presenter.host).showGameDialog(question, null);
        } else {
            Analytics.reportAction(12012);
            this.presenter.showSelectDialog();
        }
    }

}
