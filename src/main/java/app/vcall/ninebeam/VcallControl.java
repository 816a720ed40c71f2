/*
 * Keeps the seat state of a multi-seat call room and answers queries about it. Seats live in
 * seatList as EmojiPreviewController entries and are found by index or by user id, ignoring case.
 * roomInfo supplies the seat count that selects a beam mode, and an id whose numeric value
 * classifies the room. onVcallUpdate first reports statistics on the outgoing layout, then applies
 * the new layout through hostCallback, which must be a LiveRoomFragment2. selectActiveSeat and
 * resetSeat change per-seat flags and redraw through audienceAdapter.
 */
package app.vcall.ninebeam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.valnelor.video.chat.gift.SendGiftTargetInfo;
import com.valnelor.video.chat.msgcontent.LMUserFaceResetMsgContent;
import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;
import com.valnelor.video.chat.vcall.sevencontrol.msg.SevenLiveApplyCancelMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.SevenUserMuteMsgContent;

import app.net3.UserManager;
import app.dorlatra.ui.GroupLiveApplyBaseView;
import app.homepage.card.EmojiPreviewController;
import app.util2.ChatUtils;
import util.strings.StringDecoder;
import app.format.TextHelper;
import net.calmetra.GiftMsgHolder;
import app.layout.DynamicLayoutData;
import app.live.room.LiveRoomFragment2;
import render.BeamRenderer;
import live.room.LiveRoomActivity;
import app.vcall.ui2.AudienceGroupAdapter;
import app.config6.LiveSession;
import analytics.StatsReporter;

import java.util.ArrayList;
import java.util.List;

public class VcallControl extends BaseVcallControl {
    public GroupLiveApplyBaseView applyView;
    /** The seats' adapter, which the presenter sets up with its seat layout. */
    public AudienceGroupAdapter audienceAdapter;
    public Context context;
    public DynamicLayoutData roomInfo;
    public boolean isAudioOn;
    public boolean isVideoOn;
    public boolean isConnected;
    public boolean isActive = false;
    /**
     * Time in milliseconds of the last onVcallUpdate. It is -1 until the first update, and only a
     * positive value triggers the statistics report.
     */
    public long lastActionTime = -1L;
    /**
     * Selects the background rect in onVcallUpdate. It starts at NINE_MODE, and getBeamMode does
     * not assign it.
     */
    public Beam9DimensUtils.NineBeamMode beamMode = Beam9DimensUtils.NineBeamMode.NINE_MODE;
    public String hostId;
    public int pendingSeatIndex = -1;
    /**
     * The seat currently locked by selectActiveSeat. It stays null until a matching seat is found.
     */
    public EmojiPreviewController activeSeat = null;
    public List<EmojiPreviewController> seatList = new ArrayList<>();
    /**
     * The value 1 means a call is in progress, per isCalling; any other value means not calling.
     */
    public int callState = 0;
    public int retryCount = 0;
    /** The room side the call reports to (the room fragment, a LiveRoomFragment2). */
    public ControlCallback hostCallback;

    /**
     * Returns the mode whose maxNum equals roomInfo.count, checking TWO, FOUR and SIX in that
     * order. A null roomInfo, or a count matching none of them, gives NINE_MODE.
     */
    public Beam9DimensUtils.NineBeamMode getBeamMode() {
        if (roomInfo != null) {
            if (roomInfo.count == Beam9DimensUtils.NineBeamMode.TWO_MODE.getMaxNum()) {
                return Beam9DimensUtils.NineBeamMode.TWO_MODE;
            }
            if (roomInfo.count == Beam9DimensUtils.NineBeamMode.FOUR_MODE.getMaxNum()) {
                return Beam9DimensUtils.NineBeamMode.FOUR_MODE;
            }
            if (roomInfo.count == Beam9DimensUtils.NineBeamMode.SIX_MODE.getMaxNum()) {
                return Beam9DimensUtils.NineBeamMode.SIX_MODE;
            }
        }
        return Beam9DimensUtils.NineBeamMode.NINE_MODE;
    }

    /**
     * Gives the bottom edge of the last seat's bounds as top plus height; top 300 and height 200
     * give 500. The list must be non-empty and its last entry non-null, or this throws.
     */
    public int getLastSeatBottom() {
        Rect rect = seatList.get(seatList.size() - 1).bounds;
        return rect.top + rect.height();
    }

    /**
     * A seat is free when it is not running or has no user, and is not busy. Null entries are
     * skipped. Returns the lowest free index or -1; for [occupied, stopped, stopped but busy] it
     * returns 1.
     */
    public int findFirstEmptySeat() {
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i) != null && (!seatList.get(i).running || seatList.get(i).user == null) && !seatList.get(i).busy) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Uses the same match rule as findSeatByUid but also returns the index. Neither method
     * requires the seat to be running. uid must be non-null, since equalsIgnoreCase is called on
     * it.
     */
    public Pair<Integer, EmojiPreviewController> findSeatPairByUid(String uid) {
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i) != null && seatList.get(i).user != null && uid.equalsIgnoreCase(seatList.get(i).user.userId)) {
                return new Pair<>(i, seatList.get(i));
            }
        }
        return null;
    }

    public EmojiPreviewController findSeatByUid(String uid) {
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i) != null && seatList.get(i).user != null && uid.equalsIgnoreCase(seatList.get(i).user.userId)) {
                return seatList.get(i);
            }
        }
        return null;
    }

    /**
     * Counts running seats that have a user and skips Beam9DimensUtils.excludedIndex. Four
     * occupied seats, one of them at the excluded index, give 3. A null list gives 0.
     */
    public int countOccupiedSeats() {
        if (seatList == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < seatList.size(); i++) {
            if (i != Beam9DimensUtils.excludedIndex) {
                EmojiPreviewController seat = seatList.get(i);
                if (seat != null && seat.running && seat.user != null) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * True when isRoomFull holds or hostId is null or empty.
     */
    public boolean isHostReady() {
        return isRoomFull() || TextUtils.isEmpty(hostId);
    }

    public boolean isCalling() {
        return callState == 1;
    }

    /**
     * Parses roomInfo.id as an integer and returns true below 100: "42" gives true and "150" gives
     * false. A null roomInfo or an id that fails to parse also gives true.
     */
    public boolean isRoomFull() {
        if (roomInfo == null) {
            return true;
        }
        try {
            return Integer.parseInt(roomInfo.id) < 100;
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * Only running seats with a user match. Entries are not null-checked here, so every seat entry
     * must be non-null, and a matching seat's userId must be non-null.
     */
    public int findSeatIndexByUid(String uid) {
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i).running && seatList.get(i).user != null && seatList.get(i).user.userId.equalsIgnoreCase(uid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True only for a numeric id strictly between 200 and 300, such as "250". "200", "300",
     * non-numeric ids and a null roomInfo all give false.
     */
    public boolean isSpecialRoom() {
        if (roomInfo == null) {
            return false;
        }
        try {
            int code = Integer.parseInt(roomInfo.id);
            return code > 200 && code < 300;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Unlocks and redraws the previous active seat first, so at most one seat stays locked. An
     * empty userId then returns with activeSeat still pointing at the unlocked seat. Otherwise the
     * first running seat whose user id matches, ignoring case, is locked, stored and redrawn.
     * audienceAdapter must be set.
     */
    public void selectActiveSeat(String userId) {
        if (activeSeat != null) {
            activeSeat.locked = false;
            audienceAdapter.refreshItem(seatList.indexOf(activeSeat));
        }
        if (ChatUtils.isEmpty(userId)) {
            return;
        }
        for (int i = 0; i < seatList.size(); i++) {
            EmojiPreviewController seat = seatList.get(i);
            if (seat != null && seat.user != null && seat.running && !TextUtils.isEmpty(seat.user.userId) && seat.user.userId.equalsIgnoreCase(userId)) {
                seat.locked = true;
                activeSeat = seat;
                audienceAdapter.refreshItem(i);
                return;
            }
        }
    }

    /**
     * The statistics describe the outgoing layout. They read the old roomInfo.count and the time
     * since lastActionTime, so they must run before lastActionTime is reset. roomInfo must be
     * non-null once lastActionTime is positive.
     */
    public void onVcallUpdate(DynamicLayoutData layoutData) {
        if (lastActionTime > 0) {
            BaseVcallControl.VCALL_NINE_TYPE vcallType = VCALL_NINE_TYPE.VOICE;
            String roomKey = getRoomId();
            int oldSeatCount = roomInfo.count;
            int newSeatCount = layoutData.count;
            int occupiedCount = countOccupiedSeats();
            // Elapsed whole seconds with truncation: 125400 ms gives 125.
            long duration = (System.currentTimeMillis() - lastActionTime) / 1000L;
            StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
            String userKey = StringDecoder.decode("", "");
            String userId = UserManager.instance.getUserId();
            reporter.putValue(userKey, userId == null ? "" : userId);
            reporter.putValue(StringDecoder.decode("", ""), roomKey == null ? "" : roomKey);
            String vipKey = StringDecoder.decode("", "");
            // Each putByteAndGet stores one value under the key returned by the previous call. The
            // chain runs VIP level, old count, new count and occupied count, then the duration as
            // an int. Counts are narrowed to byte, so any value above 127 wraps negative.
            String vipLevel = VcallUtils.putByteAndGet((byte) UserManager.instance.getUser().vipLevelInfo.level, reporter.values, vipKey, "", "");
            String seatChange = VcallUtils.putByteAndGet((byte) oldSeatCount, reporter.values, vipLevel, "", "");
            String newSeatValue = VcallUtils.putByteAndGet((byte) newSeatCount, reporter.values, seatChange, "", "");
            String occupiedValue = VcallUtils.putByteAndGet((byte) occupiedCount, reporter.values, newSeatValue, "", "");
            String finalValue = TextHelper.putIntWithKey((int) duration, reporter.values, occupiedValue, "", "");
            // Stores the final value 1 under the last chained key and hands over the reporter.
            TextHelper.putIntAndRun(1, reporter.values, finalValue, reporter);
        }
        lastActionTime = System.currentTimeMillis();
        // hostCallback is cast to LiveRoomFragment2 below, so another implementation throws
        // ClassCastException.
        if (hostCallback != null) {
            Bitmap beamBitmap = LMBitmapHelper.getBitmap(R.drawable.ddxxkk);
            if (beamBitmap != null) {
                // The rect comes from the beamMode field, not from getBeamMode(), and the renderer
                // is skipped when it is null.
                Rect rect = Beam9DimensUtils.getBeamRect(beamMode, true);
                BeamRenderer renderer = ((LiveRoomFragment2) hostCallback).renderer;
                if (renderer != null) {
                    renderer.setBackground(beamBitmap, rect);
                }
            }
            ControlCallback callback = hostCallback;
            // The panel event type is 9 for VOICE and 8 otherwise. It is sent only when the
            // fragment's audio is not enabled.
            int type = VCALL_NINE_TYPE.VOICE == nineType ? 9 : 8;
            countOccupiedSeats();
            LiveRoomFragment2 fragment = (LiveRoomFragment2) callback;
            // The layout is applied only while the host activity exists and is not finishing. That
            // activity must be a LiveRoomActivity.
            if (fragment.hostActivity != null && !fragment.hostActivity.isFinishing()) {
                ((LiveRoomActivity) fragment.hostActivity).setDynamicLayout(layoutData);
                if (!fragment.isAudioEnabled()) {
                    fragment.onPanelEvent(type, false, layoutData);
                }
            }
            // Visibility 0 is View.VISIBLE. The panel is shown even when the activity step above
            // was skipped.
            if (fragment.boZhuPanel != null) {
                fragment.boZhuPanel.setVisibility(0);
            }
        }
        // onRoomPrepared runs whether or not hostCallback is set. The mic icon refresh comes after
        // it.
        onRoomPrepared(layoutData);
        if (hostCallback != null) {
            ((LiveRoomFragment2) hostCallback).refreshMicIcon();
        }
    }

    /**
     * Sets the hidden flag only on the running seat whose user matches userId. An unknown user,
     * giving index -1, leaves all seats unchanged.
     */
    public void setSeatSpeaking(boolean hidden, String userId) {
        int i = findSeatIndexByUid(userId);
        if (i >= 0) {
            EmojiPreviewController seat = seatList.get(i);
            if (seat == null || seat.user.userId.equalsIgnoreCase("")) {
                return;
            }
            seat.hidden = hidden;
        }
    }

    /**
     * Returns a seat to its empty state: no user, not running, autoPlay on, audio view hidden,
     * emoji 0 and unlocked. hidden is true only in VOICE rooms. seat.reset() runs after these
     * fields are cleared.
     */
    public void resetSeat(EmojiPreviewController seat) {
        seat.user = null;
        seat.running = false;
        seat.autoPlay = true;
        seat.setAudioShow(false);
        seat.emojiId = 0;
        seat.hidden = nineType == BaseVcallControl.VCALL_NINE_TYPE.VOICE;
        seat.locked = false;
        seat.reset();
    }

    public void onSeatCountChanged(int i) {
    }

    @Override
    public BaseVcallControl.GiftVcallHostCallback getGiftCallback() {
        throw null;
    }

    @Override
    public SendGiftTargetInfo getGiftTarget() {
        return null;
    }

    @Override
    public EmojiPreviewController getCurrentSeat() {
        return null;
    }

    @Override
    public void onHangUp() {
        throw null;
    }

    @Override
    public GroupApplyDialog getVideoSeat() {
        return null;
    }

    @Override
    public void onApplyCancelled(SevenLiveApplyCancelMsgContent content) {
        throw null;
    }

    @Override
    public void onUserAudioChanged(String uid, boolean audio) {
    }

    @Override
    public void onVideoChanged(boolean video) {
    }

    @Override
    public void onSeatAction(GiftMsgHolder holder) {
        throw null;
    }

    @Override
    public void onAudioChanged(boolean audio) {
        throw null;
    }

    @Override
    public void onFaceReset(LMUserFaceResetMsgContent content) {
        throw null;
    }

    @Override
    public void onRecordingChanged(boolean recording) {
    }

    @Override
    public void setLocalMute(boolean mute) {
    }

    @Override
    public void onUserMuted(SevenUserMuteMsgContent content) {
        throw null;
    }

    @Override
    public void onCallEnd() {
    }

    @Override
    public void onRemoteState(String uid, int state, int position) {
    }

    @Override
    public void startCall() {
    }

    @Override
    public void pauseCall() {
    }

    public void resumeCall() {
    }

    @Override
    public void endCall() {
        throw null;
    }

    @Override
    public void onSwitchCamera() {
    }

    @Override
    public void bindLocalView(ViewGroup viewGroup) {
        throw null;
    }

    @Override
    public void attachView(ViewGroup viewGroup) {
        throw null;
    }

    @Override
    public void onPageChanged(boolean create, int pageType) {
    }

    public void addCallback(ActionCallback callback) {
    }

    @Override
    public void onUserStatus(LiveSession session, boolean status) {
    }

    @Override
    public void onRoomLoaded(DynamicLayoutData layoutData) {
    }

    @Override
    public void onSeatJoined(int index, String userId, String name, int vip, String avatar, long duration, boolean video, boolean audio, String location) {
    }

    @Override
    public void onSeatUpdated(int index, boolean ready, int action) {
    }

    @Override
    public void onPreviewReady() {
    }

    @Override
    public boolean isInRoom() {
        return false;
    }

    @Override
    public void onTokenReceived(String token) {
    }

    @Override
    public void onRoomDetail(DynamicLayoutData layoutData, LiveSession session) {
    }

    @Override
    public void onRoomDetailWithFlag(DynamicLayoutData layoutData, boolean flag, LiveSession session) {
    }

    @Override
    public void refreshLayout() {
    }

    public void setIndexCallback(int index, IndexCallback callback, boolean clear) {
        throw null;
    }

    @Override
    public void onTimeTick(int index, long time) {
    }

    public void onRoomPrepared(DynamicLayoutData layoutData) {
    }

    @Override
    public void requestRoomInfo(DynamicLayoutData layoutData, boolean clear, ValueCallback<Boolean> callback) {
    }

    @Override
    public void applyRoomInfo(DynamicLayoutData layoutData, boolean clear, boolean callback) {
    }

    public interface ActionCallback {
        void onAction();
    }

    public interface IndexCallback {
        void onIndexChanged(int index, int value);
    }
}
