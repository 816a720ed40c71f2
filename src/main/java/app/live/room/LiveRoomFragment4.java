package app.live.room;

import android.view.View;
import android.widget.RelativeLayout;
import app.widget5.LoadingImageView;
import ui.chat.ChatMenuDialog;

/**
 * The host's room fragment in PK mode: the seats, gift panel and overlays of a PK live.
 */
public class LiveRoomFragment4 extends LiveRoomFragment {
    public LoadingImageView animationView;
    public View bottomBar;
    public RelativeLayout leftPanel;
    public RelativeLayout rightPanel;
    public String roomAdmin;
    public ChatMenuDialog shareDialog;
    public String uuid;
    public boolean waitingForSave;


}
