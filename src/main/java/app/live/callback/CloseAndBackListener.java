/*
 * Click handler for the message list. It hides the loading indicator, then sends a back press to
 * the hosting activity.
 */
package app.live.callback;

import android.view.View;

import app.live.ui3.MessageListFragment;

public class CloseAndBackListener implements View.OnClickListener {
    public final MessageListFragment host;
    public CloseAndBackListener(MessageListFragment f){this.host=f;}

    @Override
    public void onClick(View v) {
        host.dismissLoading();
        host.getActivity().onBackPressed();
    }
}
