package com.hl.homepage.presenter.adjust;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DataAdjustListTest {

    /** Writes down every mode the list reports. */
    private static class Recorder implements DataAdjust {
        final List<Mode> modes = new ArrayList<>();

        @Override
        public Mode getMode() {
            return modes.isEmpty() ? null : modes.get(modes.size() - 1);
        }

        @Override
        public void markUnadjusted() {
        }

        @Override
        public void updateMode(Mode mode) {
            modes.add(mode);
        }
    }

    @Test
    public void appendingAtTheEndReportsAddLastAndChangesElsewhereReportReset() {
        DataAdjustList<String> list = new DataAdjustList<>();
        Recorder recorder = new Recorder();
        list.addDataAdjust(recorder);

        list.add("a");
        list.addAll(Arrays.asList("b", "c"));
        list.addAll(Collections.<String>emptyList()); // nothing added: nothing reported
        assertEquals(Arrays.asList(DataAdjust.Mode.ADD_LAST, DataAdjust.Mode.ADD_LAST), recorder.modes);

        recorder.modes.clear();
        list.add(0, "x");
        list.addAll(1, Arrays.asList("y"));
        list.remove(0);
        list.remove("y");
        list.removeAll(Arrays.asList("b"));
        list.clear();
        assertEquals(Collections.nCopies(6, DataAdjust.Mode.RESET), recorder.modes);

        recorder.modes.clear();
        list.remove("absent");                     // nothing removed: nothing reported
        list.removeAll(Arrays.asList("absent"));
        assertEquals(0, recorder.modes.size());
    }

    @Test
    public void onlyRegisteredAdjustsHearTheChanges() {
        DataAdjustList<String> list = new DataAdjustList<>();
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        list.addDataAdjust(first);
        list.addDataAdjust(second);
        list.addDataAdjust(null); // ignored

        list.add("a");
        list.removeDataAdjust(first);
        list.clear();

        assertEquals(Arrays.asList(DataAdjust.Mode.ADD_LAST), first.modes);
        assertEquals(Arrays.asList(DataAdjust.Mode.ADD_LAST, DataAdjust.Mode.RESET), second.modes);
    }
}
