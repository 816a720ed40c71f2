/*
 * Runnable that stops the fragment's refresh indicator and, for a non-empty tag, maps the tag to a
 * mode and passes that mode with the result list to onLoadResult.
 */
package presenter;

import android.text.TextUtils;

import app.live2.ConversationFragment;
import util.strings.StringDecoder;
import data.vip.VipContentList;

public class ApplyTagRunnable implements Runnable {

    public final GroupListPresenter presenter;

    public final String tag;

    public final VipContentList callback;

    public ApplyTagRunnable(GroupListPresenter presenter, String tag, VipContentList callback) {
        this.presenter = presenter;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void run() {
        ((ConversationFragment) presenter.view).hideRefreshing();
        if(!TextUtils.isEmpty(tag)) {
            // Mode stays 0 for a tag matching neither decoded value; an empty or null tag skips
            // onLoadResult entirely.
            int mode = 0;
            if(TextUtils.equals(tag, StringDecoder.decode("",""))) {
                mode = 1;
            } else if(TextUtils.equals(tag, StringDecoder.decode("",""))) {
                mode = 2;
            }
            ((ConversationFragment) presenter.view).onLoadResult(mode, callback);
        }
    }
}
