package app.live.room;

import com.valnelor.video.chat.presenter.common.LiveType;
import com.highlive.live.R;
import android.view.View;
import android.widget.RelativeLayout;
import com.hl.letter.view.dialog.BlockListDialog;
import app.recording.LivePusherBase;
import app.widget5.LoadingImageView;
import ui.chat.ChatMenuDialog;

/**
 * The host's room fragment in PK mode: the seats, gift panel and overlays of a PK live.
 */
public class LiveRoomFragment4 extends LiveRoomFragment {
    public LoadingImageView animationView;
    /** The block list the chat menu opens (ui.chat.BlockListClickListener keeps it here). */
    public BlockListDialog blockListDialog3;
    public View bottomBar;
    public RelativeLayout leftPanel;
    public RelativeLayout rightPanel;
    public String roomAdmin;
    /** The room's stream engine, whose SDK type VCallKeyHandler checks (3). */
    public LivePusherBase soundMonitor;
    public ChatMenuDialog shareDialog;
    public String uuid;
    public boolean waitingForSave;

    /** The host's page, as the link-mode host page (LiveHostFragment) lays it out. */
    @Override
    public int getLayoutId() {
        return R.layout.iijj;
    }

    /** Creates the room's message list and binds it onto the chat area (R.id.aaccii), as LiveHostFragment does. */
    @Override
    public void initViews() {
        inputContainer = contentView.findViewById(R.id.aaccii);
        initChatList();
        messageListController.roomType = 10;
        messageListController.bindView(inputContainer);
    }

    @Override
    public LiveType getLiveType() {
        return LiveType.UP_LIVE;
    }
}
