package com.im.imlogic.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Base64UtilsTest {

    @Test
    public void encodesOnOneLineWithTheStandardAlphabet() {
        // request params and headers carry the text: standard '+' and '/', padding, no line breaks
        assertEquals("aGVsbG8=", Base64Utils.encode("hello".getBytes(StandardCharsets.UTF_8)));
        assertEquals("+/8=", Base64Utils.encode(new byte[]{(byte) 0xfb, (byte) 0xff}));
        String longText = Base64Utils.encode(new byte[60]);
        assertEquals(80, longText.length());
        assertFalse(longText.contains("\n"));
        assertNull(Base64Utils.encode(null));
    }

    @Test
    public void decodesBackAndGivesNoBytesForNullOrBadText() {
        // the web page hands its url/html as Base64 text
        assertEquals("hello", new String(Base64Utils.decode("aGVsbG8="), StandardCharsets.UTF_8));
        assertArrayEquals(new byte[]{(byte) 0xfb, (byte) 0xff}, Base64Utils.decode("+/8="));
        // callers build new String(decode(x)) and return on empty text
        assertEquals(0, Base64Utils.decode("a").length);
        assertEquals(0, Base64Utils.decode(null).length);
    }
}
