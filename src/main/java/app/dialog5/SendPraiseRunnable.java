/*
 * Sends the praise count gathered on the stats view as one message and then clears it. It acts
 * only while praise is enabled and when its target is empty or still the container's current
 * target. A runnable queued for an earlier target therefore does nothing.
 */
package app.dialog5;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.msg.MessageDispatcher;
import app.net3.UserManager;

import com.valnelor.video.chat.msgcontent.PraiseMsgContent;

public class SendPraiseRunnable implements Runnable  {
    public final ParseStatsView container;
    public final String target;

    public SendPraiseRunnable(ParseStatsView container, String target) {
        this.container = container;
        this.target = target;
    }

    @Override
    public void run()
    {
        StringDecoder.decode("", "");
        if (container.praiseEnabled && (TextUtils.isEmpty(target) || target.equals(container.currentTarget)))
        {
            PraiseMsgContent content = new PraiseMsgContent(container.praiseVid, container.praiseOwnerUid,
                    container.praiseCount, container.praiseType, 0, UserManager.instance.getUserId());
            // The first-praise flag is copied into the message before setIsFirstIn(0) runs, so
            // only this message carries it.
            content.setFirst(container.firstPraise);
            container.setIsFirstIn(0);
            content.setIsMine(true);
            MessageDispatcher.getInstance().dispatch(content);
            // Zeroing after the dispatch starts the next count from nothing.
            container.praiseCount = 0;
        }
    }
}
