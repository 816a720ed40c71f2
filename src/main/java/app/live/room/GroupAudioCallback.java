/*
 * Interface for receiving group audio changes, operation messages and session end, and for setting
 * and querying audio and per-user mute state.
 */
package app.live.room;

import com.hl.letter.vcall.msg.GroupAudioOperMsgContent;

public interface GroupAudioCallback {
    void onGroupAudioChanged(String userId, int position, String hostName, int streamType, boolean enabled, String extra);

    void onGroupAudioOper(GroupAudioOperMsgContent groupAudioOperMsgContent);

    void onSessionEnded();

    void setAudioEnabled(boolean enabled);

    void setUserMuted(String userId, boolean muted);

    boolean isUserMuted(String userId);
}
