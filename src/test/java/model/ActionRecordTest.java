package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ActionRecordTest {

    private static ActionRecord record(String action, String key) {
        ActionRecord r = new ActionRecord();
        r.action = action;
        r.key = key;
        return r;
    }

    @Test
    public void sameActionAndKeyIsOneRecord() {
        // ConditionParser adds a record only when the list does not contain it yet
        List<ActionRecord> records = new ArrayList<>();
        records.add(record("toast", "k1"));
        assertTrue(records.contains(record("toast", "k1")));
        assertEquals(record("toast", "k1").hashCode(), records.get(0).hashCode());

        assertFalse(records.contains(record("toast", "k2")));
        assertFalse(records.contains(record("dialog", "k1")));
    }
}
