/*
 * Shows the explanation for the score picked on a ticket's rating bar, taken from the ticket
 * evaluation's score list.
 */
package chat.ui;

import android.widget.RatingBar;

import com.sobot.chat.api.model.SobotUserTicketEvaluate;

import screen.TicketFragmentHolder;

import java.util.List;

public class TicketRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final TicketFragmentHolder holder;

    public TicketRatingListener(TicketFragmentHolder holder) {
        this.holder = holder;
    }

    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Partial stars round up, so 3.5 becomes 4.
        int score = (int) Math.ceil(this.holder.ratingBar.getRating());
        if (score > 0 && score <= 5) {
            List<SobotUserTicketEvaluate.TicketScoreInfooListBean> scoreList = holder.ticketEvaluate.getTicketScoreInfooList();
            if (scoreList != null && scoreList.size() >= score) {
                // The list is read from the top score down: score 5 reads index 0, score 4 reads
                // index 1 and score 1 reads index 4.
                SobotUserTicketEvaluate.TicketScoreInfooListBean bean = scoreList.get(5 - score);
                this.holder.scoreExplainView.setText(bean.getScoreExplain());
            }
        }
    }
}
