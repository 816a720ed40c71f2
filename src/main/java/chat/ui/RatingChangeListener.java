/*
 * Reacts to rating changes in a ChatFragment. It shows the submit view, rounds the bar's rating up
 * to a whole score and passes scores 1 to 5 to ChatFragment.updateScore.
 */
package chat.ui;

import android.view.View;
import android.widget.RatingBar;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final ChatFragment owner;

    public RatingChangeListener(ChatFragment owner) {
        this.owner = owner;
    }

    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        owner.submitView.setVisibility(View.VISIBLE);
        // The owner's bar is read instead of the rating argument, and 2.5 rounds up to 3.
        int ceil = (int) Math.ceil(this.owner.ratingBar.getRating());
        if (ceil == 0) {
            // setRating notifies listeners again, so this call re-enters with rating 1, and that
            // pass calls updateScore with 1.
            this.owner.ratingBar.setRating(1.0f);
        }
        if (ceil > 0 && ceil <= 5) {
            owner.submitView.setSelected(true);
            ChatFragment.updateScore(owner, ceil, owner.ratingState);
        }
    }
}
