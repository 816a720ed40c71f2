package com.valnelor.video.chat.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.valnelor.video.chat.stats.IMStats.IMType;
import com.valnelor.video.chat.stats.IMStats.StatsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IMStatsTest {

    @Test
    public void connectAndJoinAreKeptPerChannelAndRoom() {
        IMStats stats = IMStats.getInstance();
        stats.reset();
        stats.recordConnect(IMType.CMIM, "room1", true);
        long connectedAt = SystemClock.elapsedRealtime();
        stats.recordConnect(IMType.Rongyun, "room1", false);

        assertEquals(1, stats.getInt(IMType.CMIM, "room1", StatsItem.ConnectedAtEntrance, 0));
        assertEquals(1, stats.getInt(IMType.CMIM, "room1", StatsItem.ConnectOK, 0));
        assertEquals(0, stats.getInt(IMType.Rongyun, "room1", StatsItem.ConnectedAtEntrance, 5));
        assertEquals(0, stats.getInt(IMType.Rongyun, "room1", StatsItem.ConnectOK, 0));
        assertEquals(0L, stats.getConnectTime(IMType.Rongyun, "room1"));

        // the report marks the channel connected again later: its first connect time stays
        SystemClock.sleep(300);
        stats.setConnected(IMType.CMIM, "room1", true);
        assertEquals(connectedAt, stats.getConnectTime(IMType.CMIM, "room1"));

        long start = SystemClock.elapsedRealtime();
        stats.m(IMType.CMIM, "room1", false, start);
        assertFalse(stats.isJoined(IMType.CMIM, "room1"));
        SystemClock.sleep(250);
        stats.m(IMType.CMIM, "room1", true, start);
        assertTrue(stats.isJoined(IMType.CMIM, "room1"));
        assertFalse(stats.isJoined(IMType.CMIM, "room2"));
        assertEquals(250L, stats.getLong(IMType.CMIM, "room1", StatsItem.JoinSuccTime, 0L));

        stats.reset(); // leaving the room
        assertFalse(stats.isJoined(IMType.CMIM, "room1"));
        assertEquals(0L, stats.getConnectTime(IMType.CMIM, "room1"));
    }

    @Test
    public void sentMessagesAndTheirResultsAreCounted() {
        IMStats stats = IMStats.getInstance();
        stats.reset();
        for (int i = 0; i < 3; i++) {
            stats.recordSend(IMType.Rongyun, "room1", StatsItem.Send, 1);
        }
        stats.recordResult(IMType.Rongyun, "room1", true);
        stats.recordResult(IMType.Rongyun, "room1", true);
        stats.recordResult(IMType.Rongyun, "room1", false);

        assertEquals(3, stats.getInt(IMType.Rongyun, "room1", StatsItem.Send, 0));
        assertEquals(2, stats.getMessageCount(IMType.Rongyun, "room1", true));
        assertEquals(1, stats.getMessageCount(IMType.Rongyun, "room1", false));
        assertEquals(0, stats.getInt(IMType.CMIM, "room1", StatsItem.Send, 0));
        assertEquals(0, stats.getMessageCount(IMType.Rongyun, "room2", true));
    }
}
