/*
 * Shows the text of a clicked danmaku message as a toast on the presenter's activity, passing 0 as
 * the duration argument.
 */
package app.net;

import com.valnelor.video.chat.msgcontent.DanmakuMsgContent;

import app.gift.anim.DanmakuManager;
import app.util8.ToastCompat;

public class DanmakuListener implements DanmakuManager.ItemClickListener {
    public final CountdownPresenter host;

    public DanmakuListener(CountdownPresenter host) {
        this.host = host;
    }

    @Override
    public void onDanmakuClick(DanmakuMsgContent msg) {
        ToastCompat.showToast(host.activity, msg.getMessage(), 0);
    }
}
