package com.im.configManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class LVConfigHexTest {

    @Test
    public void readsTwoHexDigitsPerByte() {
        // either case, high digit first; the stored text's trailing newline is not data
        assertArrayEquals(new byte[] {0x0a, (byte) 0xff, 0x7e}, LVConfigHex.decodeHex("0aFf7e\n"));
        assertEquals(0, LVConfigHex.decodeHex(null).length);
    }

    @Test
    public void rejectsTextThatIsNoHex() {
        // LVConfigUtil.readAesFile catches these and gives no config
        for (String bad : new String[] {"abc", "0g"}) {
            try {
                LVConfigHex.decodeHex(bad);
                fail("accepted " + bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
