package app.handlers;

import android.view.View;

import app.chat4.ChatMessage;
import app.group.ui.GotoTarget;
import app.invite.MsgCollectDetailActivity;
import app.net.json.LinkRouter;

import com.hl.live.utils.GotoStaticUtil;

/**
 * A tap on one of the links of a collected message (index counts from 1): opens the page the link's item names,
 * as a link from a letter.
 */
public class IndexClickListener implements View.OnClickListener {

    public final MsgCollectDetailActivity host;
    public final int index;

    public IndexClickListener(MsgCollectDetailActivity host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (!(tag instanceof ChatMessage.MessageItemHolder)) {
            return;
        }
        final ChatMessage.MessageItemHolder item = (ChatMessage.MessageItemHolder) tag;
        try {
            LinkRouter.RouterHolder.instance.route(host, new GotoTarget() {
                @Override
                public int getPage() {
                    return item.type;
                }

                @Override
                public GotoStaticUtil.TYPE getType() {
                    return GotoStaticUtil.TYPE.INNER;
                }

                @Override
                public GotoStaticUtil.SOURCE getSource() {
                    return GotoStaticUtil.SOURCE.LETTER;
                }
            }, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
