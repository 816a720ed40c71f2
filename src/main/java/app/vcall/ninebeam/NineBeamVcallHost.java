package app.vcall.ninebeam;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;
import com.valnelor.video.chat.vcall.host.HostVCallHintManage;

import java.util.ArrayList;
import java.util.List;

import app.homepage.card.EmojiPreviewController;
import app.ui.dialog.SafeDialog;
import app.vcall.ui2.AudienceGroupAdapter;
import app.vcall.ui.VCallUserDialog;

/**
 * The host side of a nine-seat video call: its seats, the remote video it waits for, the seat focus and the dialogs it
 * shows over the call (seat menu, invite list, options, end-user and detail menus), which their listeners clear on dismiss.
 * The rtc engine's events reach it through {@link VcallEventListener}.
 */
public class NineBeamVcallHost extends BaseVcallControl implements VcallEventListener.Host {

    public static final int DEFAULT_INDEX = 0;

    /** The room side the call reports to (the room fragment). */
    public interface HintListener {
        void onRoomDisconnect(int code, String message);

        void onUserLeave(boolean kicked, boolean self, String userId);
    }

    public Context context;
    public List<EmojiPreviewController> seatList = new ArrayList<>();
    /** The seats' adapter (as the presenter's audienceAdapter): rebinds a seat when its talking state changes. */
    public AudienceGroupAdapter adapter;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public Runnable timeoutRunnable;
    public View waitingView;
    public BaseVcallControl.ControlCallback controlCallback;
    public HintListener hintListener;
    public HostVCallHintManage.HintManager hintManager;

    public String videoId;
    public int streamKey;
    public boolean hasRemoteVideo;
    public boolean mIsConnected;
    public boolean showMySelfScreen;
    /** 0 no sound from the local user yet, 1 some sound, 2 sound over the threshold. */
    public int volumeState;
    /** Consecutive quiet volume reports of the local user. */
    public int currentIndex;
    public boolean isSwitching;
    /** Seconds left on the waiting hint. */
    public int countdown = 10;
    public EmojiPreviewController pendingSeat;

    public String focusUserId = "";
    public String focusStreamId;
    public int focusPosition = DEFAULT_INDEX;

    public SafeDialog seatMenuDialog;
    public VCallUserDialog inviteDialog;
    public Dialog optionsDialog;
    public Dialog endUserDialog;
    public Dialog mDetailMenuDialog;

    /** The seat index of a user, or -1 when the user holds no seat. */
    public int indexOfUser(String userId) {
        for (int i = 0; i < seatList.size(); i++) {
            EmojiPreviewController seat = seatList.get(i);
            if (seat != null && seat.user != null && seat.user.userId != null && seat.user.userId.equalsIgnoreCase(userId)) {
                return i;
            }
        }
        return -1;
    }

    /** The seat index of a user (-1 when none) and the seat (null when none). */
    public Pair<Integer, EmojiPreviewController> getSeatPosition(String userId) {
        int index = indexOfUser(userId);
        return new Pair<>(index, index == -1 ? null : seatList.get(index));
    }

    /** Puts the call's focus on a user's stream at a seat position. */
    public void setFocus(String userId, String streamId, int position) {
        focusUserId = userId;
        focusStreamId = streamId;
        focusPosition = position;
    }

    public void setShowMySelfScreen(boolean show) {
        showMySelfScreen = show;
    }
}
