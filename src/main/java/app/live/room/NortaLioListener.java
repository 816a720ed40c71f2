/*
 * Answers a live session's queries about the room from LiveRoomFragment2 state: beam mode key and
 * seat count, link mode, type, mute handling and a cover payload. In video-call mode with the
 * input shown, getCoverUrl builds a JSON array describing occupied seats and their slot
 * rectangles; otherwise it falls back to the hint manager's anchor name or an empty string.
 * setMuted posts to the UI handler and toggles team-PK UI, requesting data when muting starts,
 * while setFlags adjusts the PK presenter's level bits.
 */
package app.live.room;

import android.graphics.Rect;
import android.text.TextUtils;

import com.hl.common.http.HttpManager;
import com.hl.common.http.HttpMsg;
import com.hl.game.pk.rendabex_team.TeamPKBaseControl;
import com.hl.vcall.dimensutils.Beam9DimensUtils;

import app.request.DataRequest;
import app.nortalio.presenter.PkProvider;
import app.nortalio.presenter.NortaLioPresenter;
import app.util8.DisplayUtils;
import app.net3.UserManager;
import util.strings.StringDecoder;
import live.room.LiveRoomActivity;
import seat.SeatItem;
import app.vcall.ninebeam.VcallControl;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.valnelor.video.chat.presenter.nortalio.uplive.UpNortaLioPresenter;

public class NortaLioListener implements LiveRoomActivity.LiveSessionListener {

    public final LiveRoomFragment2 fragment;

    public NortaLioListener(LiveRoomFragment2 fragment) {

        this.fragment = fragment;
    }

    @Override
    public String getRoomId() {

        // Only an existing vcall control in video-call mode supplies its current beam mode;
        // anything else reports the nine-beam default, matching getCount.
        if (fragment.isVCallMode() && fragment.vcallControl != null) {
            return fragment.vcallControl.getBeamMode().getModeKey();
        }

        return Beam9DimensUtils.NineBeamMode.NINE_MODE.getModeKey();
    }

    @Override
    public void setMuted(final boolean muted) {

        // Work is posted to the UI handler, so the checks and view changes run there and fragment
        // state is read at run time rather than when setMuted was called.
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {

                // Nothing happens when the activity is gone, something is showing, or playback is
                // active.
                if (!fragment.isActivityAlive() || fragment.isShowing() || fragment.isPlaybackActive()) {
                    return;
                }

                // Only transitions act: muted while PK is inactive shows a notice and requests
                // data; unmuted while PK is active shows a notice and hides the bulletin. The
                // other two combinations do nothing.
                if (muted && !fragment.isTeamPkActive()) {
                    TeamPKBaseControl.show(StringDecoder.decode("", ""));

                    // The request needs the room's game key, so without roomInfo only the notice
                    // appears; the response goes to a LiveRoom2CallbackListener for this fragment,
                    // and pageKey tags it with the fragment's page.
                    if (fragment.roomInfo != null) {
                        HttpMsg req = new DataRequest(fragment.roomInfo.gameKey, DisplayUtils.getEffectiveWidth(), DisplayUtils.getEffectiveHeight(), new LiveRoom2CallbackListener(fragment));
                        req.pageKey = fragment.getPageKey();
                        HttpManager.getInstance().send(req);
                    }
                } else if (!muted && fragment.isTeamPkActive()) {
                    TeamPKBaseControl.show(StringDecoder.decode("", ""));
                    fragment.hideBulletin();
                }
            }
        });
    }

    @Override
    public void onStreamStart() {

        fragment.cellPanel.releaseAll();
    }

    @Override
    public boolean isLive() {

        return fragment.isTeamPkActive();
    }

    @Override
    public int getLinkMode() {

        // Without room info the link mode defaults to 1; otherwise the room's status is reported
        // as the link mode.
        if (fragment.roomInfo == null) {
            return 1;
        } else {
            return fragment.roomInfo.status;
        }
    }

    @Override
    public String getCoverUrl() {

        // The seat payload is built only while the input is shown and a vcall control exists;
        // otherwise control falls through to the anchor-name fallback below.
        if (fragment.isInputShown()) {
            VcallControl vcallControl = fragment.vcallControl;
            if (vcallControl != null) {
                Objects.requireNonNull(vcallControl);
                JSONArray array = new JSONArray();
                // The host's seat index is used unless a seat is selected; e.g. host index 0 with
                // selectedIndex 2 moves seat 2, while selectedIndex -1 keeps 0.
                int hostIndex = vcallControl.roomInfo.index;
                int selectedIndex = vcallControl.selectedIndex;
                if (selectedIndex >= 0) {
                    hostIndex = selectedIndex;
                }
                // Seats are copied into a local list so padding and reordering leave
                // vcallControl.seats as it was.
                ArrayList list = new ArrayList<>();
                list.addAll(vcallControl.seats);
                // Pads with empty SeatItems up to the larger of the nine-beam maximum and the
                // room's count; e.g. 5 seats against a maximum of 9 add 4 blanks.
                int max = Math.max(Beam9DimensUtils.NineBeamMode.NINE_MODE.getMaxNum(), vcallControl.roomInfo.count);
                if (list.size() < max) {
                    int size = list.size();
                    for (int i = 0; i < max - size; i++) {
                        list.add(new SeatItem());
                    }
                }
                // Move the chosen seat to index 4
                list.add(4, (SeatItem) list.remove(hostIndex));
                // After the move above, seats between the chosen index and 4 shift by one; e.g.
                // choosing seat 7 puts it at 4 and former seats 4 to 6 become 5 to 7.
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        SeatItem seat = (SeatItem) list.get(i);
                        // Only occupied seats with a user get an entry; i is the position after
                        // reordering, so each rectangle comes from getSlotRect for that displayed
                        // slot.
                        if (seat != null && seat.occupied && seat.user != null) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put(StringDecoder.decode("", ""), seat.user.userId);
                                Rect rect = Beam9DimensUtils.getSlotRect(i);
                                object.put(StringDecoder.decode("", ""), i);
                                object.put(StringDecoder.decode("", ""), rect.left);
                                object.put(StringDecoder.decode("", ""), rect.top);
                                object.put(StringDecoder.decode("", ""), rect.width());
                                object.put(StringDecoder.decode("", ""), rect.height());
                                object.put(StringDecoder.decode("", ""), 368);
                                object.put(StringDecoder.decode("", ""), 640);
                                // The active state is written as 1 or 0 rather than as a boolean.
                                object.put(StringDecoder.decode("", ""), seat.active ? 1 : 0);
                                object.put(StringDecoder.decode("", ""), seat.extraInfo);
                                // The tag field is added only when vcallControl.tag is non-empty.
                                if (!TextUtils.isEmpty(vcallControl.tag)) {
                                    object.put(StringDecoder.decode("", ""), vcallControl.tag);
                                }
                                // The current user's own seat gets one more field whose value
                                // depends on vcallControl.selfFlag; the id comparison ignores
                                // case.
                                if (seat.user.userId.equalsIgnoreCase(UserManager.INSTANCE.getUserId())) {
                                    object.put(StringDecoder.decode("", ""),
                                            StringDecoder.decode(!vcallControl.selfFlag ? "" : "", ""));
                                }
                                // The selected index is repeated in every entry only while a seat
                                // is selected.
                                if (vcallControl.selectedIndex >= 0) {
                                    object.put(StringDecoder.decode("", ""), vcallControl.selectedIndex);
                                }
                                array.put(object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Returned as a JSON array string, which is "[]" when no seat is occupied.
                return array.toString();
            }
        }
        // Fallback: the hint manager's anchor name when video call is enabled, otherwise an empty
        // string.
        if (fragment.hostVCallHintManager != null && fragment.isVcallEnabled2()) {
            return fragment.hostVCallHintManager.anchorName;
        }
        return "";
    }

    @Override
    public int getType() {

        return fragment.getLiveStatus();
    }

    @Override
    public void setFlags(boolean visible, boolean useFront) {

        // A missing presenter or PK countdown provider, or bit 8 set in the presenter's flags,
        // makes this call a no-op.
        if (fragment.nortaLioPresenter == null) {
            return;
        }
        PkProvider pkPresenter = fragment.nortaLioPresenter.getPkCountDown();
        if (pkPresenter == null) {
            return;
        }
        NortaLioPresenter presenter = (NortaLioPresenter) pkPresenter;
        if (presenter.hasBits(presenter.flags, 8)) {
            return;
        }

        // Requested level: 0 when hidden, 2 when visible, 6 (2 | 4) when visible and using the
        // front.
        int level = 0;
        if (visible) {
            level = 2;
            if (useFront) {
                level = 2 | 4;
            }
        }

        // The presenter maps the requested level; if the result equals its current level, nothing
        // changes.
        int newLevel = presenter.resolveLevel(level);
        if (newLevel == presenter.getLevel()) {
            return;
        }

        // Becoming visible calls requestClose(true); becoming hidden clears bits 2 and 4, drops
        // the callback and reports state 0 to the listener, if one is set.
        if (visible) {
            presenter.requestClose(true);
        } else {
            presenter.flags = (presenter.flags &= ~2);
            presenter.flags = (presenter.flags &= ~4);
            presenter.callback = null;
            if (presenter.listener != null) {
                ((UpNortaLioPresenter.UpNortaLioListener) presenter.listener).onPkStateChanged(0, true, presenter);
            }
        }
    }

    @Override
    public int getCount() {

        // Same mode choice as getRoomId, returning that mode's maximum seat count.
        if (fragment.isVCallMode() && fragment.vcallControl != null) {
            return fragment.vcallControl.getBeamMode().getMaxNum();
        }

        return Beam9DimensUtils.NineBeamMode.NINE_MODE.getMaxNum();
    }
}
