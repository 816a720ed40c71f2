package app.handlers;

import android.content.Context;

import app.invite.MessageCollectActivity;
import com.hl.letter.view.adapter.MsgCollectListAdapter;

public class CollectListListener implements MsgCollectListAdapter.MsgCollectListener {
    public final MessageCollectActivity host;
    /** The host screen, as the context the list opens the detail screen from. */
    public final Context context;

    public CollectListListener(MessageCollectActivity host) {
        this.host = host;
        this.context = host;
    }
}
