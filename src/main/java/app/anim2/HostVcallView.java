/*
 * Seat panel for the room's own host, built on GiftListFragment. Seat 0 holds the signed-in user's
 * profile, the expand and close buttons are wired to this view, and seat events are reported for
 * the room. logSeats relies on mHeadView and mAdapter, which initSeats assigns here. Muting is
 * also forwarded to the LivePusherBase passed in. After the grid's first layout,
 * LayoutReadyListener measures the seats and applies any pending mode.
 */
package app.anim2;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.net3.UserManager;

import user.list.UserListAdapter;

import app.format.TextHelper;

import eldenia.GroupAudioUser;

import app.recording.LivePusherBase;

import ui.chat.UserSeatView;

import util.strings.StringDecoder;

import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;

public class HostVcallView extends GiftListFragment {

    public LivePusherBase player;

    public HostVcallView(String roomKey, String hostId, Activity activity,
                         int seats, LivePusherBase player) {

        this.hostId = hostId;
        this.activity = activity;
        // MAX_SEATS is static on VCallSeatControl, so the count set here is shared by everything
        // that reads it, not only this view.
        VCallSeatControl.MAX_SEATS = seats;
        maxApplyRetry = VCallSeatControl.MAX_APPLY_RETRY;
        // Because isHostView is true, the expand and collapse listeners send a TokenRequest with
        // the new mode instead of applying a pending mode.
        this.isHostView = true;
        this.player = player;

        this.roomKey = roomKey;
        VCallSeatControl.TAG = StringDecoder.decode("", "");

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Override
    public void setMicMuted(boolean muted) {
        StringDecoder.decode("", "");
        super.setMicMuted(muted);
        // After the base class applies the mute, event 26 is reported for the room when muting and
        // 27 when unmuting.
        reportSeatEvent(roomKey, true, muted ? 26 : 27);
        if (player != null) {
            player.setMuteOutput(muted, true);
        }
    }

    @Override
    public void onSeatOccupiedClick(int pos, boolean needApply) {
        // Only occupied seats react. A click selects that seat's user and, if a listener is set,
        // opens the gift panel for them.
        if (!isSeatOccupied(pos)) {
            return;
        }
        if(listener == null) {
            return;
        }
        selectUser(seats.get(pos).userId);
        listener.updateGiftPanel(true, seats.get(pos), this);
    }

    @Override
    public void onUserLeave(String key) {
        GroupAudioUser code = findSeatByUid(key);
        resetSeat(seats.indexOf(code));
        // Event 11 is reported for the room after the leaving user's seat is reset, and the gift
        // panel is then told to close for that user.
        reportSeatEvent(roomKey, true, 11);
        if (listener != null) {
            listener.updateGiftPanel(false, code, this);
        }
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void logSeats() {
        super.logSeats();

        attached = true;
        // The host entry is built from the signed-in user: onlineCount goes into extraInfo, label
        // into all three name fields, and note into both avatar fields.
        GroupAudioUser host = new GroupAudioUser();
        host.count = 0;
        host.extraInfo = String.valueOf(UserManager.instance.getUser().onlineCount);
        host.name = host.nickname = host.label = UserManager.instance.getUser().label;
        host.uid = host.userId = UserManager.instance.getUserId();
        host.displayId = TextHelper.buildString(new StringBuilder(),
                UserManager.instance.getUser().shopUrl, "");
        host.avatar = host.avatarUrl = UserManager.instance.getUser().note;
        host.online = true;
        host.volume = 0;
        mHostUser = host;
        // The host is placed in seat 0, and selectedIndex 0 points at that seat.
        seats.set(0, host);
        mHeadView.setUserData(mHostUser);
        mAdapter.replaceItems(seats);
        selectedIndex = 0;
        // Tapping the head view's avatar sends a gift to the host; tapping the name calls
        // onItemClicked with the host's count, which is set to 0 above.
        mHeadView.setOnModelClickListener(new UserSeatView.SeatClickListener() {
            @Override
            public void onAvatarClick(View v) {
                sendGift(mHostUser.userId, mHostUser.label, null);
            }

            @Override
            public void onNameClick(View v) {
                UserManager.instance.getUserId();
                onItemClicked(mHostUser.count);
            }

            @Override
            public boolean onTouchDown(View v, MotionEvent event) {
                return false;
            }

        });
        // Records the head view's on-screen rectangle once, then removes itself. For example, left
        // 0, right 120, bottom 80 and a screen y of 300 give Rect(0, 300, 120, 380).
        mHeadView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                int[] loc = new int[2];
                mHeadView.getLocationOnScreen(loc);
                mHostRect = new Rect(left, loc[1], right, bottom + loc[1]);
                mHeadView.removeOnLayoutChangeListener(this);
            }
        });
        selectUser(mHostUser.userId);
        selectedIndex = 0;
    }

    @Override
    public void initSeats(ViewGroup view) {
        StringDecoder.decode("", "");
        super.initSeats(view);
        
        // The inflated layout replaces everything the container held, so the container ends up
        // with this root as its only child.
        rootView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.gguu, null);
        view.removeAllViews();
        view.addView(rootView);

        mPlayExpandView = (BitmapSafeImageView) rootView.findViewById(R.id.iiyy);
        mPlayExpandView.setOnClickListener(this);
        mPlayCloseView = (BitmapSafeImageView) rootView.findViewById(R.id.iivv);
        mPlayCloseView.setOnClickListener(this);
        panelView = rootView.findViewById(R.id.hhjjyy);

        mGridview = (GridView) rootView.findViewById(R.id.jjppgg);
        // A transparent ColorDrawable stops the grid from drawing a visible selection highlight.
        mGridview.setSelector(new ColorDrawable(0));
        mHeadView = (UserSeatView) rootView.findViewById(R.id.ccqqoo);
        mAdapter = new UserListAdapter(activity);
        mGridview.setAdapter(mAdapter);

        mAdapter.listener = this;
        // With one seat or fewer, only the head view remains and the grid is hidden.
        if (VCallSeatControl.MAX_SEATS <= 1) {
            mGridview.setVisibility(View.GONE);
        }
        // Seat measurement waits for the grid's first layout, because item positions are not known
        // before then.
        mGridview.addOnLayoutChangeListener(new LayoutReadyListener(this));
    }
}
