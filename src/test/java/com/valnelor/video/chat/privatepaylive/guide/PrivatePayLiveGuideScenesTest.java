package com.valnelor.video.chat.privatepaylive.guide;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PrivatePayLiveGuideScenesTest {

    @Test
    public void sceneComesBackFromTheValuePutInTheBundle() {
        // PrivatePayLiveController puts scenes.value; the guide dialog reads it back with toScenes
        assertSame(PrivatePayLiveGuideScenes.LIVE_PREPARE,
                PrivatePayLiveGuideScenes.toScenes(PrivatePayLiveGuideScenes.LIVE_PREPARE.value));
        assertSame(PrivatePayLiveGuideScenes.LIVE_ROOM,
                PrivatePayLiveGuideScenes.toScenes(PrivatePayLiveGuideScenes.LIVE_ROOM.value));
        // no value in the bundle (getInt gives 0): before going live
        assertSame(PrivatePayLiveGuideScenes.LIVE_PREPARE, PrivatePayLiveGuideScenes.toScenes(0));
    }
}
