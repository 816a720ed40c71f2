/*
 * Guide condition for LiveRoomFragment3 that counts as enabled only while the fragment's activity
 * is still alive, per isActivityAlive.
 */
package app.live.room;

import com.valnelor.video.chat.guide.GuideState2;

public class GuideCondition implements GuideState2.Condition {

    public final LiveRoomFragment3 fragment;

    public GuideCondition(LiveRoomFragment3 liveRoomFragment3) {
        this.fragment = liveRoomFragment3;
    }

    public boolean isEnabled() {
        return fragment.isActivityAlive();
    }
}
