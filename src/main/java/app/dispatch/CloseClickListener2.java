/*
 * Closes the chat activity with a transition when its close view is tapped.
 */
package app.dispatch;

import android.view.View;

import app.chat4.ChatActivity;

import com.highlive.live.R;

public class CloseClickListener2 implements View.OnClickListener {
 public final ChatActivity activity;
    public CloseClickListener2(ChatActivity activity1) {
        this.activity=activity1;
    }
    @Override
    public void onClick(View view) {
        // The transition animations are set first so that they apply to the close that follows.
        activity.overridePendingTransition(R.anim.bbhh, R.anim.bbgg);
        activity.closeWithAnimation();
    }
}
