/*
 * On a tap, takes the bitmap captured by the tapped photo and passes it, with this game item and
 * index 1, to the owning card's actionCallback and then to its listener, skipping whichever is
 * null. Index 1 tells receivers the right-hand game was chosen.
 */
package app.social3;

import android.graphics.Bitmap;
import android.view.View;

import app.homecard.CardActionCallback;
import app.social.OnSocialItemClickListener;
import app.widget5.FrescoImageView;
import live.room.GameItem;

/** Handles a click on the second (right) game photo of a {@link SocialCard}. */
public class SocialCardSecondClick implements View.OnClickListener {

    public final GameItem app;

    public final SocialCard owner;

    public SocialCardSecondClick(final SocialCard owner_, final GameItem app_) {
        owner = owner_;
        app = app_;
    }

    @Override
    public void onClick(View v) {
        // The cast holds because SocialCard sets this listener only on its FrescoImageView
        // photoRight.
        Bitmap bitmap = ((FrescoImageView) v).getCapture();
        CardActionCallback act = owner.actionCallback;
        if (null != act) {
            act.onItemClicked(app, bitmap, 1);
        }
        OnSocialItemClickListener listener = owner.listener;
        if (null != listener) {
            listener.onItemClick(app, bitmap, 1);
        }
    }

}
