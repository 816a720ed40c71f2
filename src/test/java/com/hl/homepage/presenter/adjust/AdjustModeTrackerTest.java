package com.hl.homepage.presenter.adjust;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdjustModeTrackerTest {

    @Test
    public void onlyAppendsAfterAnUnadjustedMarkKeepAddLast() {
        DataAdjustList<String> list = new DataAdjustList<>();
        AdjustModeTracker tracker = new AdjustModeTracker();
        list.addDataAdjust(tracker);

        // a tracker that was never marked stays RESET whatever the list does
        list.add("a");
        assertEquals(DataAdjust.Mode.RESET, tracker.getMode());

        // marked, then items appended at the end (one, then several): ADD_LAST
        tracker.markUnadjusted();
        assertEquals(DataAdjust.Mode.UNADJUST, tracker.getMode());
        list.add("b");
        assertEquals(DataAdjust.Mode.ADD_LAST, tracker.getMode());
        list.addAll(java.util.Arrays.asList("c", "d"));
        assertEquals(DataAdjust.Mode.ADD_LAST, tracker.getMode());

        // any other change turns it to RESET, and a later append does not bring ADD_LAST back
        list.remove(0);
        assertEquals(DataAdjust.Mode.RESET, tracker.getMode());
        list.add("e");
        assertEquals(DataAdjust.Mode.RESET, tracker.getMode());

        // marked, then changed in the middle first: RESET
        tracker.markUnadjusted();
        list.add(0, "f");
        assertEquals(DataAdjust.Mode.RESET, tracker.getMode());
    }
}
