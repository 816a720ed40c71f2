/*
 * Holds the client-side state of a MAX_SEATS-seat group audio call and sends the seat requests
 * behind it. A seat tap goes through onSeatClicked to applySeat, and SeatApplyTask applies the
 * StatusRequest answer. applySeat, fetchSeatInfo, requestUserAction and kickUser each pass a
 * Callback that posts a task to mainHandler, so results change state on the main thread.
 * applyRoomInfo loads room data and handleOperMsg merges pushed operation messages into seats.
 * initSeats must run before either of these, since seat lookups index into the list it fills.
 */
package app.anim2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.net3.UserManager;

import app.util2.ChatUtils;

import com.hl.common.http.HttpManager;
import com.hl.letter.vcall.msg.GroupAudioOperMsgContent;
import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;

import compose.StringComposer;

import concat.TextJoiner;

import app.format.TextHelper;

import eldenia.GroupAudioUser;

import app.invite2.InviteLauncher;

import app.vcall.ninebeam.VcallUtils;

import app.bridge2.PermissionUtils;

import app.report4.AppUtils;

import request3.AccountRequest;
import request3.OrderRequest;
import request3.PaymentRequest;
import request3.SessionRequest;
import request3.SimpleRequest;
import request3.StatusRequest;

import util.strings.StringDecoder;

import app.util.MessageUtils;

import java.util.ArrayList;

public abstract class VCallSeatControl extends BaseVcallControl {

    /**
     * Tag that log sends with each enabled message.
     */
    public static String TAG = StringDecoder.decode("", "");
    /**
     * Seat count: initSeats creates this many entries and isValidIndex accepts 0 to MAX_SEATS-1,
     * so 0 to 4 for 5.
     */
    public static int MAX_SEATS = 5;
    public static int MAX_APPLY_RETRY = 2;
    public static int INVITE_TYPE = 1;
    /**
     * Equals the request code 4 that onSeatClicked passes to requestPermissions.
     */
    public static int REQUEST_PERMISSION_CODE = 0x4;
    public Activity activity;
    /**
     * Indexed by seat number. It stays empty until initSeats fills it, and slots are then replaced
     * or reset but never removed.
     */
    public ArrayList<GroupAudioUser> seats = new ArrayList<>();
    /**
     * Seconds between refreshTask runs. applyRoomInfo overwrites it with info.kind, and a value of
     * zero or less keeps the timer from being scheduled.
     */
    public int refreshIntervalSec = 10;
    /**
     * Main-looper handler that runs refreshTask and every posted result task; reset and
     * requestSelfSeat drop all its pending work.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by a complete applyRoomInfo; until then onSeatClicked ignores taps.
     */
    public boolean hasSession = false;
    /**
     * -1 when the current user neither holds nor is applying for a seat, otherwise that seat's
     * index. isSelfOnSeat counts any value of 0 or more as on-seat.
     */
    public int applyingIndex = -1;
    public VcallListener view;
    public String roomId;
    public int callType = -1;
    public int sourceType;
    public long endTime;
    public long startTime;
    /**
     * Single-flight guard for applySeat, cleared by SeatApplyTask and reset.
     */
    public boolean isApplying;
    public int pageIndex = 0;
    /**
     * Single-flight guard for fetchSeatInfo, cleared by FetchSeatTask and reset; requestSelfSeat
     * also does nothing while it is set.
     */
    public boolean isFetching;
    /**
     * Taken from info.title in applyRoomInfo and sent with every seat request.
     */
    public String hostId;
    public boolean dataLoaded;
    public boolean micMuted;
    /**
     * Seat and host flag stored when onSeatClicked stops to ask for audio permission; they are set
     * back to -1 and false when a tap goes through.
     */
    public int pendingIndex = -1;
    public boolean pendingFlag = false;
    public String liveId;
    /**
     * When true, handleOperMsg neither re-fetches the user's seat on a clear action nor releases
     * it after a fresh message leaves it out.
     */
    public boolean isClosed;
    public boolean unusedFlag;
    // the seat panel a subclass inflates into the container initSeats gets (ChatActivity shows or hides it)
    public ViewGroup rootView;

    // Re-sends the seat request and reschedules itself while the interval is positive.
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Reads applyingIndex on each run instead of the index that was current when the task
            // was scheduled.
            int seatIndex = applyingIndex;
            log(StringDecoder.decode("", "") + seatIndex, true);
            SimpleRequest request = new SimpleRequest(hostId, seatIndex, callType, null);
            HttpManager.getInstance().send(request);
            // With refreshIntervalSec 10 it repeats every 10000 ms. The interval is read again on
            // each run, so a new value from applyRoomInfo applies from the next run.
            if (refreshIntervalSec > 0)
                mainHandler.postDelayed(refreshTask, refreshIntervalSec * 1000);
        }
    };

    /**
     * Writes through AppUtils only when enabled is true; calls that pass false do nothing.
     */
    public static void log(String message, boolean enabled) {
        if (enabled)
            AppUtils.logErrorWithTag(TAG, message);
    }

    /**
     * Blanks one seat in place, logs the joined seat list and passes the seat to onSeatUpdated. An
     * index out of range, including -1, changes nothing.
     */
    public void resetSeat(int index) {
        if (!isValidIndex(index)) return;

        GroupAudioUser seat = seats.get(index);
        seat.reset();
        String joinedSeats = MessageUtils.joinItemsText(seats);
        log(StringDecoder.decode("", "") + joinedSeats + StringDecoder.decode("", "") + index, true);
        onSeatUpdated(index, seat);
    }

    /**
     * A null, finishing or destroyed activity counts as dead; the result tasks check this before
     * changing any state.
     */
    public boolean isActivityAlive() {
        if (activity == null) return false;
        return (!activity.isFinishing() && !activity.isDestroyed());
    }

    public boolean isSeatOccupied(int index) {
        // A seat counts as taken when its uid is non-empty; a null or empty list reports it free.
        return seats != null && seats.size() != 0 && !TextUtils.isEmpty(seats.get(index).uid);
    }

    public boolean isValidIndex(int index) {
        return (index >= 0 && index < VCallSeatControl.MAX_SEATS);
    }

    /**
     * True only when operationTime > endTime > startTime and the reason is not REASON_BY_SELF. For
     * example, with startTime 100 and endTime 200, an operation at 250 gives true, and one at 150
     * gives false.
     */
    public boolean isFreshOperation(long operationTime, int reason) {
        return (operationTime > endTime && endTime > startTime && reason != GroupAudioOperMsgContent.REASON_BY_SELF);
    }

    /**
     * Returns the first seat whose uid matches ignoring case, skipping null slots; an empty uid
     * returns null.
     */
    public GroupAudioUser findSeatByUid(String uid) {
        if (ChatUtils.isEmpty(uid)) return null;

        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i) == null) continue;
            if (uid.equalsIgnoreCase(seats.get(i).uid)) {
                return seats.get(i);
            }
        }
        return null;
    }

    /**
     * True while an application is pending or held through applyingIndex, or when any seat's uid
     * matches the current user ignoring case.
     */
    public boolean isSelfOnSeat() {
        boolean alreadySelected = false;
        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i) == null) continue;
            if (UserManager.instance.getUserId().equalsIgnoreCase(seats.get(i).uid)) {
                alreadySelected = true;
                break;
            }
        }
        return (applyingIndex >= 0 || alreadySelected);
    }

    /**
     * Only records the flag. InviteTask, KickTask and handleOperMsg call it with the state they
     * received.
     */
    public void setMicMuted(boolean isMuted) {
        StringDecoder.decode("", "");
        micMuted = isMuted;
    }

    /**
     * Routes a tap. An occupied seat goes to onSeatOccupiedClick unless ignoreOccupied is set. For
     * a free seat, an authorized user is sent to InviteLauncher and a user already on or applying
     * for a seat gets onSelfOnSeat. A missing audio permission is requested instead; otherwise
     * applySeat runs.
     */
    public void onSeatClicked(int index, boolean isOperatingByHost, boolean ignoreOccupied) {
        log(StringDecoder.decode("", "") + index, false);
        // Taps are dropped while the view reports isReady2.
        if (view != null && view.isReady2())
            return;
        if (!isValidIndex(index)) return;
        // Ignored until applyRoomInfo has loaded a room.
        if (!hasSession) return;

        log(StringDecoder.decode("", "") + index, false);
        if (isSeatOccupied(index) && !ignoreOccupied) {
            onSeatOccupiedClick(index, isOperatingByHost);
        } else {
            log(StringDecoder.decode("", "") + index, false);
            if (UserManager.instance.isAuthorized()) {
                InviteLauncher.launchInvite(activity, StringDecoder.decode("", ""));
                return;
            }

            if (!isSelfOnSeat()) {
                String[] permissions = PermissionUtils.PERMISSIONS_AUDIO;
                // If any audio permission is missing, the tap stops here and its seat index and
                // host flag are stored in pendingIndex and pendingFlag.
                if (PermissionUtils.anyPermissionMissing(permissions)) {
                    ActivityCompat.requestPermissions(activity, permissions, 4);
                    pendingIndex = index;
                    pendingFlag = isOperatingByHost;
                    return;
                }

                pendingIndex = -1;
                pendingFlag = false;
                applySeat(index);
                // Saved as soon as applySeat is called, before its answer arrives.
                ChatUtils.saveMessage(roomId, UserManager.instance.getUserId(), sourceType, 4, 2, 0, 0);
            } else {
                onSelfOnSeat();
            }
        }
    }

    /**
     * Sends a fetch for the user's seat with showWarning true, then saves a message. If a fetch is
     * already in flight, fetchSeatInfo drops it but the message is still saved.
     */
    public void inviteUser(String userId, int seatIndex) {
        fetchSeatInfo(userId, seatIndex, true, null);
        ChatUtils.saveMessage(roomId, userId, sourceType, 7, 2, 0, 0);
    }

    /**
     * Sets muted when audioLevel is above step and clears it otherwise, and calls onSeatUpdated
     * only on a change. With step 10, level 12 mutes and level 10 unmutes.
     */
    public void updateMuteState(String userId, int audioLevel, int step) {
        if (seats == null) return;

        for (int i = 0; i < seats.size(); i++) {
            GroupAudioUser seat = seats.get(i);
            if (TextUtils.equals(userId, seat.uid)) {
                boolean mutedBefore = seat.muted;
                if (audioLevel > step) {
                    seat.muted = true;
                } else {
                    seat.muted = false;
                }
                if (mutedBefore != seat.muted) {
                    onSeatUpdated(i, seat);
                }
            }
        }
    }

    /**
     * Sends an AccountRequest for uid at seatIndex; InviteCallback and InviteTask handle the
     * reply.
     */
    public void requestUserAction(String uid, int seatIndex) {
        log(StringDecoder.decode("", "") + uid + StringDecoder.decode("", "") + seatIndex, true);
        InviteCallback callback = new InviteCallback(this, uid);
        AccountRequest request = new AccountRequest(hostId, seatIndex, uid, callType, callback);
        HttpManager.getInstance().send(request);
    }

    /**
     * Sets isApplying and applyingIndex before sending, so isSelfOnSeat already reports true while
     * the answer is pending. A second call made before SeatApplyTask clears isApplying is dropped.
     */
    public void applySeat(int seatIndex) {
        StringBuilder builder = new StringBuilder();
        VcallUtils.appendMixed("", "", builder, seatIndex, "", "");
        log(builder.append(isApplying).toString(), true);
        if (isApplying) return;
        isApplying = true;
        applyingIndex = seatIndex;

        StatusRequest request = new StatusRequest(hostId, seatIndex, callType, pageIndex, new SeatApplyCallback(this, seatIndex));
        HttpManager.getInstance().send(request);
    }

    /**
     * Only one fetch is in flight at a time: the flag is set here and cleared by FetchSeatTask or
     * reset. The PaymentRequest reply reaches FetchSeatTask with this seat index and uid.
     */
    public void fetchSeatInfo(String uid, int seatIndex, boolean showWarning, OnActionDoneListener onCheckListener) {
        StringBuilder builder = new StringBuilder();
        VcallUtils.appendMixed("", "", builder, seatIndex, "", "");
        log(builder.append(isFetching).toString(), true);
        if (isFetching) return;
        isFetching = true;
        PaymentRequest request = new PaymentRequest(hostId, seatIndex, uid, callType, showWarning, new FetchSeatCallback(this, seatIndex, uid, null));
        HttpManager.getInstance().send(request);
    }

    /**
     * Sends a SessionRequest for uid at seatIndex; KickCallback and KickTask handle the reply.
     */
    public void kickUser(String uid, int seatIndex) {
        log(StringDecoder.decode("", "") + uid + StringDecoder.decode("", "") + seatIndex, true);
        KickCallback callback = new KickCallback(this, uid);
        SessionRequest request = new SessionRequest(hostId, seatIndex, uid, callType, callback);
        HttpManager.getInstance().send(request);
    }

    /**
     * Does nothing for a dead activity or a null info. A missing title or detail only asks the
     * view to refresh. Otherwise the room values are stored, the subclass hooks are called, seats
     * are filled from info.items, and the session is marked ready.
     */
    public void applyRoomInfo(OrderRequest.OrderInfo info) {
        if (!isActivityAlive()) return;
        if (info == null) return;

        // Both values are required, because title becomes hostId and detail becomes liveId for all
        // later requests.
        if (TextUtils.isEmpty(info.title)
                || TextUtils.isEmpty(info.detail)) {
            if (view != null) {
                view.onRefresh();
            }
            String label = StringDecoder.decode("", "");
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            twitter4j.c_2.r(builder, info.code, "", "");
            TextHelper.appendText(builder, info.title, "", "");
            StringComposer.appendTail(builder, info.detail, label);
            return;
        }
        String label = StringDecoder.decode("", "");
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(builder, info.code, "", "");
        TextHelper.appendText(builder, info.title, "", "");
        TextHelper.appendText(builder, info.detail, "", "");
        twitter4j.c_2.r(builder, info.count, "", "");
        androidx.appcompat.widget.c_2.A(builder, info.page, label);
        this.hostId = info.title;
        this.liveId = info.detail;
        // refreshTask reads this value on its next run.
        this.refreshIntervalSec = info.kind;
        onRoomChanged(info.title, info.code);
        // Places items by their count field, so initSeats must already have filled the list.
        updateSeats(info.items);
        onLiveIdChanged(info.detail);
        onLiveModeChanged(info.page);
        dataLoaded = true;
        // From here on onSeatClicked accepts taps.
        hasSession = true;
        if (view != null) {
            view.updateUsers(seats);
        }
    }

    public abstract void onLiveModeChanged(int mode);

    public abstract void onLiveIdChanged(String liveId);

    public abstract void onRoomChanged(String roomId, int liveState);

    public abstract void onUserStateChanged(String userId, int seatNo, boolean err);

    /**
     * Does nothing in this class; SeatApplyTask calls it with true when a seat is granted.
     */
    public void onSeatStateChanged(boolean onSeat) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public abstract void onUsersOnline();

    public abstract void onUserOffline(String uid);

    /**
     * Merges a pushed operation message. It first handles clear, offline and online actions, then
     * mute, unmute and offline actions aimed at the current user. It then replaces seats that
     * changed, releases the user's seat if a fresh message leaves it out, and blanks every other
     * seat the message does not list.
     */
    public void handleOperMsg(GroupAudioOperMsgContent msg) {
        log(StringDecoder.decode("", "") + msg.toString(), true);
        ArrayList<GroupAudioUser> items = msg.getUserList();
        String action = msg.getAction();
        String uid = msg.getOperUid();
        int reason = msg.getReason();
        long nowTime = msg.getTime();
        // A clear while the user holds or applies for a seat re-fetches that seat, unless the
        // control is closed.
        if (TextUtils.equals(GroupAudioOperMsgContent.ACTION_CLEAR, action) && isSelfOnSeat() && !isClosed) {
            requestSelfSeat();
        }
        if (TextUtils.equals(GroupAudioOperMsgContent.ACTION_OUTLINE, action)) {
            onUserOffline(uid);
        }
        if (TextUtils.equals(GroupAudioOperMsgContent.ACTION_ONLINE, action)) {
            onUsersOnline();
        }


        TextJoiner.join("", "", "", "", "", "");
        if (TextUtils.equals(uid, UserManager.instance.getUserId())) {
            if (isSelfOnSeat()) {
                // Operations on the current user count only while the user is on a seat, at or
                // after endTime, and never for a clear action.
                if (nowTime >= endTime && !TextUtils.equals(GroupAudioOperMsgContent.ACTION_CLEAR, action)) {
                    if (reason == GroupAudioOperMsgContent.REASON_BY_SELF && TextUtils.equals(GroupAudioOperMsgContent.ACTION_OUTLINE, action)) {
                        // Leaving by own choice needs no local handling.
                    } else {
                        if (TextUtils.equals(GroupAudioOperMsgContent.ACTION_OUTLINE, action)) {
                            // An outside offline action ends the user's seat timer.
                            stopSeatTimer();
                        } else if (TextUtils.equals(GroupAudioOperMsgContent.ACTION_MUTE, action)) {
                            setMicMuted(true);
                        } else if (TextUtils.equals(GroupAudioOperMsgContent.ACTION_UNMUTE, action)) {
                            setMicMuted(false);
                        }
                    }
                }
            }
        }

        // Nothing below runs before initSeats has filled the list.
        if (seats == null || seats.size() == 0)
            return;

        ArrayList<GroupAudioUser> currentSeatList = seats;
        ArrayList<GroupAudioUser> newSeatList = items;
        if (newSeatList.size() > 1) {
            for (int i = 1; i < newSeatList.size(); i++) {
                if (!currentSeatList.contains(newSeatList.get(i))) {
                    GroupAudioUser invitedUser = newSeatList.get(i);
                    break;
                }
            }
        }

        // Collects the count of every listed item, in range or not, to find which seats the
        // message still covers.
        ArrayList<Integer> updatedIndexList = new ArrayList<>();
        if (newSeatList.size() > 0) {
            for (GroupAudioUser item : newSeatList) {
                int index = item.count;
                updatedIndexList.add(index);
                // For the seat the user holds, a mic flag that differs from the local copy reaches
                // the local mic only when the operation is fresh.
                if (isValidIndex(index) && applyingIndex == index && TextUtils.equals(item.uid, UserManager.instance.getUserId())) {
                    GroupAudioUser localSeat = seats.get(index);
                    if (!(TextUtils.equals(item.uid, localSeat.uid)
                            && item.micMuted == localSeat.micMuted)) {
                        if (isFreshOperation(nowTime, reason)) {
                            setMicMuted(item.micMuted);
                        }
                    }
                }
                if (isValidIndex(index)) {
                    GroupAudioUser localSeat = seats.get(index);
                    // A seat is replaced only when uid, volume, micMuted, level or index differ;
                    // the local selected flag is copied over so a refresh keeps it.
                    if (!(TextUtils.equals(item.uid, localSeat.uid)
                            && item.volume == localSeat.volume && (item.micMuted == localSeat.micMuted)
                            && (item.level == localSeat.level) && (item.index == localSeat.index))) {
                        item.selected = seats.get(index).selected;
                        seats.set(index, item);
                        onSeatRefreshed(index, item);
                    }
                }
                // Reports the operating user's listed state to the subclass.
                if (TextUtils.equals(uid, item.uid)) {
                    onUserStateChanged(uid, item.volume, item.micMuted);
                }
            }
        }

        // A fresh message that omits the user's seat clears it and stops the timer. With
        // applyingIndex 2 and counts [0, 3], seat 2 is reset.
        if (isSelfOnSeat()) {
            if (!updatedIndexList.contains(applyingIndex)) {
                if (isFreshOperation(nowTime, reason)) {
                    if (!isClosed) {
                        resetSeat(applyingIndex);
                        stopSeatTimer();
                        StringBuilder builder = new StringBuilder();
                        builder.append(StringDecoder.decode("", ""));
                        builder.append(nowTime);
                        builder.append(StringDecoder.decode("", ""));
                        StringComposer.appendLong(builder, endTime, "", "");
                        log(builder.append(startTime).toString(), true);
                    }
                }
            }
        }

        // Every unlisted seat apart from applyingIndex is blanked, so the message acts as the full
        // occupancy list. Counts [0, 3] with applyingIndex -1 blank seats 1, 2 and 4.
        for (int i = 0; i < seats.size(); i++) {
            if (!updatedIndexList.contains(i) && i != applyingIndex) {
                seats.get(i).reset();
                onSeatRefreshed(i, seats.get(i));
            }
        }


        // The view gets the full list only for online and offline actions.
        if (TextUtils.equals(GroupAudioOperMsgContent.ACTION_OUTLINE, action) || TextUtils.equals(GroupAudioOperMsgContent.ACTION_ONLINE, action)) {
            if (view != null)
                view.updateUsers(seats);
        }
    }

    /**
     * Hides the host view and schedules the first refreshTask one interval later; stopSeatTimer
     * stops it again.
     */
    public void onApplyGranted() {
        if (view != null)
            view.hideHostView();

        if (refreshIntervalSec > 0)
            mainHandler.postDelayed(refreshTask, refreshIntervalSec * 1000);

        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(builder, applyingIndex, "", "");
        log(builder.append(UserManager.instance.getUserId()).toString(), true);
    }

    /**
     * Cancels refreshTask, clears applyingIndex and releases the view; after this, isSelfOnSeat
     * depends only on the seat list.
     */
    public void stopSeatTimer() {
        mainHandler.removeCallbacks(refreshTask);
        applyingIndex = -1;
        if (view != null)
            view.release();
        log(StringDecoder.decode("", ""), true);
    }

    /**
     * Does nothing while a fetch is in flight. Otherwise it drops every pending task on
     * mainHandler, refreshTask included, and then fetches the user's seat if the user is on or
     * applying for one.
     */
    public void requestSelfSeat() {
        log(StringDecoder.decode("", "") + isApplying + StringDecoder.decode("", "") + isSelfOnSeat() + StringDecoder.decode("", "") + applyingIndex, true);
        if (isFetching) {
            return;
        }
        mainHandler.removeCallbacksAndMessages(null);
        if (isSelfOnSeat()) {
            fetchSeatInfo(UserManager.instance.getUserId(), applyingIndex, true, null);
        }
    }


    /**
     * Writes each item to the slot given by its count, skipping counts out of range; a null or
     * empty list changes nothing.
     */
    public void updateSeats(ArrayList<GroupAudioUser> seats) {
        if (seats == null || seats.size() == 0) return;
        log(StringDecoder.decode("", "") + seats.toString(), true);
        for (GroupAudioUser seat : seats) {
            int index = seat.count;
            if (isValidIndex(index)) {
                this.seats.set(index, seat);
                onSeatUpdated(index, seat);
            }
        }
    }

    public abstract void onSeatUpdated(int index, GroupAudioUser currentSeat);

    public abstract void onSeatRefreshed(int index, GroupAudioUser pInfo);

    public abstract void onSelfOnSeat();

    public abstract void onSeatOccupiedClick(int index, boolean isOperatingByHost);

    /**
     * requestSelfSeat still sees the old isFetching, so it sends nothing while a fetch is in
     * flight. Both guards are cleared afterwards, so later applySeat and fetchSeatInfo calls are
     * accepted.
     */
    public void reset() {
        log(StringDecoder.decode("", "") + MessageUtils.joinItemsText(seats), true);
        mainHandler.removeCallbacksAndMessages(null);
        requestSelfSeat();
        view = null;
        isApplying = false;
        isFetching = false;
    }

    public void logSeats() {
        log(StringDecoder.decode("", "") + MAX_SEATS, true);
    }

    /**
     * Appends MAX_SEATS blank seats; calling it again appends another MAX_SEATS entries.
     */
    public void initSeats(ViewGroup viewGroup) {
        for (int i = 0; i < MAX_SEATS; i++) {
            GroupAudioUser seat = new GroupAudioUser();
            seats.add(seat);
        }
        log(StringDecoder.decode("", "") + MAX_SEATS, true);
    }


    /** Lays the seat grid out at full size; a control without a grid has nothing to lay out. */
    public void setupGridLayout() {
    }

    /** Lays the seat grid out in its small (collapsed) form; a control without a grid has nothing to lay out. */
    public void setupSmallGridLayout() {
    }

    /**
     * FetchSeatTask passes the raw result code here, success or not, unless the activity is gone.
     */
    public interface OnActionDoneListener {
        void onDone(int result);
    }
}
