/*
 * Reacts to named events for a live room fragment by comparing the event string with two decoded
 * names. The first name initialises the content view and then schedules delayed tasks. The second
 * shows the exit confirmation dialog on the host activity and then the site guide. Any other event
 * is ignored.
 */
package app.live.room;

import android.text.TextUtils;

import com.valnelor.video.chat.youtube.uplive.UpliveHost;

import app.event.EventCallback;
import app.gift.guide.EmptyGuideCallback;
import util.strings.StringDecoder;
import live.room.LiveRoomActivity;

public class LiveStateCallback extends EmptyGuideCallback implements UpliveHost, EventCallback {
    public final LiveRoomFragment2 owner;
    /**
     * Refers to the same object as owner.
     */
    public final LiveRoomFragment2 fragment;

    public LiveStateCallback(LiveRoomFragment2 owner) {
        this.owner = owner;
        this.fragment = owner;
    }

    @Override
    public void onEvent(String event) {
        // TextUtils.equals accepts a null event without throwing.
        if (TextUtils.equals(event, StringDecoder.decode("", ""))) {
            LiveRoomFragment2 owner = this.owner;
            owner.initContentView(owner.contentView);
            this.owner.scheduleDelayedTasks();
        } else if (TextUtils.equals(event, StringDecoder.decode("", ""))) {
            LiveRoomFragment2 owner2 = this.owner;
            ((LiveRoomActivity) owner2.hostActivity).showExitConfirmDialog();
            this.owner.showSiteGuide();
        }
    }
}
