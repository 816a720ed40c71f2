package oxen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValuePackerTest {

    @Test
    public void packsHiAboveLoAfterClampingEach() {
        assertEquals(0x00010002, ValuePacker.packRanges(1, 2));
        // out-of-range values are clamped to 0..32767 and 0..65535, never spilling into the other half
        assertEquals(0, ValuePacker.packRanges(-3, -4));
        assertEquals(Integer.MAX_VALUE, ValuePacker.packRanges(40000, 70000));
        // so the packed priority orders by hi first, then lo
        assertTrue(ValuePacker.packRanges(1, 0) > ValuePacker.packRanges(0, 65535));
    }
}
