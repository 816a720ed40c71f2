/*
 * Reacts to the result of a follow request made from a HomeFollowActiveCard. Success does nothing.
 * Failure writes the given follow state back to the card's data and to the follow view on the UI
 * thread.
 */
package app.homecard;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import app.dialog10.ResultCallback;

import com.hl.homepage.view.card.HomeFollowActiveCard;

public class FollowStateCallback implements ResultCallback {

    public final HomeFollowActiveCard card;
    public final View view;

    public FollowStateCallback(HomeFollowActiveCard card, View view) {
        this.card = card;
        this.view = view;
    }

    @Override
    public void onSuccess(@Nullable Object data, boolean follow) {
    }

    @Override
    public void onFailure(Object error, boolean follow) {
        ((Activity) this.card.context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // When follow is true, is_follow becomes 1 and the view is hidden. When it is
                // false, is_follow becomes 0 and the view is deselected and shown again.
                FollowStateCallback.this.card.followActiveInfo.is_follow = follow ? 1 : 0;
                if (follow) {
                    FollowStateCallback.this.view.setVisibility(View.GONE);
                    return;
                }
                FollowStateCallback.this.view.setSelected(false);
                FollowStateCallback.this.view.setVisibility(View.VISIBLE);
            }
        });
    }

}
