package app.handlers;

import app.invite.MessageCollectActivity;
import com.hl.letter.view.adapter.MsgCollectListAdapter;

public class CollectListListener implements MsgCollectListAdapter.MsgCollectListener {
    public final MessageCollectActivity host;

    public CollectListListener(MessageCollectActivity host) {
        this.host = host;
    }
}
