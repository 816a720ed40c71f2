/*
 * Click handler for the title header's action text: it asks the shared controller to release, and
 * does nothing when no controller was supplied.
 */
package ui.widget2;

import android.view.View;

import provider.PlaybackController;

/***
 * 标题按钮点击事件
 */
public class TitleClickListener implements View.OnClickListener {

    public final PlaybackController listener;

    public TitleClickListener(EmojiAdapter.TitleViewHolder holder, PlaybackController listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.release();
        }
    }
}
