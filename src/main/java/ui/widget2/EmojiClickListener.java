/*
 * Click handler for a user cell: it hands the bound user to the shared controller as its source,
 * but only when a controller exists and the user is not already enabled.
 */
package ui.widget2;

import android.view.View;

import app.selvitec.model.BoostUser;
import provider.PlaybackController;

/***
 * 贴纸item点击事件
 */
public class EmojiClickListener implements View.OnClickListener {

    public final PlaybackController listener;

    public final BoostUser item;

    public EmojiClickListener(EmojiAdapter.EmjViewHolder holder, PlaybackController listener, BoostUser item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (listener != null && !item.enabled) {
            listener.setSource(item);
        }
    }
}
