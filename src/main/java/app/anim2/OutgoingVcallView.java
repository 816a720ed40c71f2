/*
 * Seat panel for a viewer in someone else's room. The host seat is built from the GameItem
 * receiver, the expand and close buttons are hidden, and audio runs through a LiveSession
 * controller. When a seat apply is granted, it records a stats event and starts the session,
 * passing stream updates to updateMuteState. Stopping the seat timer stops the session. initSeats
 * assigns the views that logSeats later fills, and LayoutReadyListener takes over after the grid's
 * first layout.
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

import app.AppRuntime;

import app.format.TextHelper;

import eldenia.GroupAudioUser;

import app.report4.AppUtils;

import live.room.GameItem;

import ui.chat.UserSeatView;

import app.config6.LiveSession;
import app.config6.SessionListener;

import analytics.StatsReporter;
import app.util2.BackgroundUtils;

import util.strings.StringDecoder;

import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;
import com.hl.vcall.VCall;
import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;

import java.util.ArrayList;

public class OutgoingVcallView extends GiftListFragment {

    public LiveSession controller;

    public OutgoingVcallView(String audioUserId, GameItem receiver,
                             String hostId, Activity activity,
                             int seats, LiveSession controller) {
        this.hostId = hostId;
        this.activity = activity;
        // MAX_SEATS is static and shared, so this replaces any value set by a view built earlier.
        VCallSeatControl.MAX_SEATS = seats;
        this.controller = controller;
        maxApplyRetry = VCallSeatControl.MAX_APPLY_RETRY;
        // Because isHostView is false, the expand and collapse listeners apply a deferred
        // pendingMode instead of sending a TokenRequest.
        this.isHostView = false;

        // The receiver provides the room key and the host seat: appId becomes both user ids,
        // sizeText all three names, and sizeValue the extra info.
        roomKey = receiver.gameKey;
        mHostUser = new GroupAudioUser();
        mHostUser.extraInfo = receiver.sizeValue;
        mHostUser.uid = mHostUser.userId = receiver.appId;
        mHostUser.name = mHostUser.nickname = mHostUser.label = receiver.sizeText;
        mHostUser.online = true;
        mHostUser.count = 0;

        VCallSeatControl.TAG = StringDecoder.decode("", "");
        String log = androidx.browser.trusted.p_2.b("", "",
                new StringBuilder().append(StringDecoder.decode("", "")).append(audioUserId)
                        .append(StringDecoder.decode("", "")).append(hostId)
                        .append(StringDecoder.decode("", "")).append(seats));
        // The audio user id, host id and seat count are logged under BaseVcallControl's log tag.
        AppUtils.logErrorWithTag(BaseVcallControl.LOG_TAG, log);
    }

    @Override
    public void setMicMuted(boolean muted) {
        super.setMicMuted(muted);
        // The base class handles the seat's mute state; the session's mute changes only when a
        // controller was supplied.
        if (controller != null) {
            controller.setMuted(muted);
        }
    }

    @Override
    public void onSeatOccupiedClick(int pos, boolean needApply) {
        // Clicks on empty or offline seats are ignored.
        if (seats.get(pos) == null || !seats.get(pos).online) {
            return;
        }
        // The comparison ignores case. Tapping your own seat opens the gift dialog for that seat.
        // Tapping anyone else makes them targetUser, selects them and shows the gift panel.
        if (seats.get(pos).userId.equalsIgnoreCase(UserManager.instance.getUserId())) {
            showSendGiftDialog(pos, false);
        } else {
            targetUser = seats.get(pos);
            selectUser(targetUser.userId);
            if (listener != null) {
                listener.updateGiftPanel(true, seats.get(pos), this);
            }
        }
    }

    @Override
    public void onSelfOnSeat() {
        TextHelper.showToastApp(R.string.pppp, AppRuntime.application, 1000);
    }

    @Override
    public void onApplyGranted() {
        super.onApplyGranted();

        // Builds one stats event for the granted seat; the user id and room key become empty
        // strings when null.
        StatsReporter statsReporter =
            StatsReporter.fromName(StringDecoder.decode("", ""));
        String userId = UserManager.instance.getUserId();
        statsReporter.addParam(StringDecoder.decode("", ""), userId == null ? "" : userId);
        statsReporter.addParam(StringDecoder.decode("", ""), roomKey != null ? roomKey : "");
        statsReporter.params.put(StringDecoder.decode("", ""),
                Long.valueOf(BackgroundUtils.Parsers.parseLongOrZero(UserManager.instance.getUser().shopUrl)));
        statsReporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(10));
        statsReporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(2));
        statsReporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(1));
        statsReporter.prepare();

        // The session starts only when a controller exists, and its stream updates go to
        // updateMuteState with their key, id and event.
        if (controller != null) {
            controller.start(new SessionListener() {
                @Override
                public void onHeartbeat(String key, String state, Double time) {
                }

                @Override
                public void onErrorCode(int code, String msg) {
                }

                @Override
                public void onStopped(VCall.StopReason reason) {
                }

                @Override
                public void onReady() {
                }

                @Override
                public void onConnected() {
                }

                @Override
                public void onStats(int type, String label, String id, long bytes, long time, long level) {
                }

                @Override
                public void onStreamAdded(String streamKey) {
                }

                @Override
                public void onStreamUpdate(String key, int id, int event) {
                    updateMuteState(key, id, event);
                }
            }, true, false, null);
        }
    }

    @Override
    public void stopSeatTimer() {
        super.stopSeatTimer();
        // Stopping the seat timer also stops the audio session, so both end in the same call.
        if (controller != null) {
            controller.stop();
        }
    }

    @Override
    public void updateSeats(ArrayList<GroupAudioUser> code) {
        super.updateSeats(code);
    }

    @Override
    public void onUserLeave(String key) {
        // Unlike the host view, this side does not reset a seat locally; it asks again for its own
        // seat.
        requestSelfSeat();
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void logSeats() {
        super.logSeats();

        attached = true;
        // The receiver-based host entry built in the constructor takes seat 0.
        seats.set(0, mHostUser);
        mHeadView.setUserData(mHostUser);
        mAdapter.replaceItems(seats);
        // currentUser keeps any earlier selection; only when there is none does the host become
        // current, and the target always follows the current user.
        if (currentUser == null) {
            currentUser = mHostUser;
        }
        targetUser = currentUser;
        // Avatar and name taps act on the host just as in the host panel: avatar sends a gift,
        // name calls onItemClicked with the host's count.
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
    }

    @Override
    public void initSeats(ViewGroup view) {
        super.initSeats(view);

        rootView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.gguu, null);
        view.removeAllViews();
        view.addView(rootView);

        mPlayExpandView = (BitmapSafeImageView) rootView.findViewById(R.id.iiyy);
        // Unlike the host panel, both buttons are hidden and no click listener is attached.
        mPlayExpandView.setVisibility(View.GONE);
        mPlayCloseView = (BitmapSafeImageView) rootView.findViewById(R.id.iivv);
        mPlayCloseView.setVisibility(View.GONE);
        panelView = rootView.findViewById(R.id.hhjjyy);

        mGridview = (GridView) rootView.findViewById(R.id.jjppgg);
        mGridview.setSelector(new ColorDrawable(0));

        mHeadView = (UserSeatView) rootView.findViewById(R.id.ccqqoo);
        mAdapter = new UserListAdapter(activity);
        mGridview.setAdapter(mAdapter);

        // Records the head view's on-screen rectangle once. For example, left 10, right 130,
        // bottom 90 and a screen y of 200 give Rect(10, 200, 130, 290).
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

        mAdapter.listener = this;
        // With one seat or fewer, the grid is hidden and only the head view remains.
        if (VCallSeatControl.MAX_SEATS <= 1) {
            mGridview.setVisibility(View.GONE);
        }
        // Seat measurement and any pending mode wait for the grid's first layout.
        mGridview.addOnLayoutChangeListener(new LayoutReadyListener(this));
    }
}
