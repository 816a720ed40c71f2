/*
 * Checks SocketInputReader against streams that hand out a few bytes a read. readUntil gathers
 * bytes up to a separator, dropping or keeping it by its flag, and readBytes2 then takes an exact
 * count from what follows. A stream that ends too soon gives null, and a read after close throws
 * IOException.
 */
package app.net5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SocketInputReaderTest {

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    /** Hands out at most three bytes a read, as a socket may. */
    private static InputStream trickling(String s) {
        return new ByteArrayInputStream(bytes(s)) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                // At most 3 bytes a read, so the four-byte separator can only be found across more
                // than one read.
                return super.read(b, off, Math.min(len, 3));
            }
        };
    }

    @Test
    public void readsUpToTheSeparatorThenTheBody() throws Exception {
        SocketInputReader reader = new SocketInputReader(trickling("HTTP/1.1 200\r\nA: b\r\n\r\nbody!rest"));
        byte[] crlf2 = bytes("\r\n\r\n");
        // false leaves the separator out; readBytes2 must still start right after it, even when
        // the last read went past it.
        assertArrayEquals(bytes("HTTP/1.1 200\r\nA: b"), reader.readUntil(crlf2, false));
        // Only five of the nine bytes after the separator are taken; "rest" is left unread.
        assertArrayEquals(bytes("body!"), reader.readBytes2(5));

        reader = new SocketInputReader(new ByteArrayInputStream(bytes("k=v\r\n\r\n")));
        // true keeps the separator at the end of the result.
        assertArrayEquals(bytes("k=v\r\n\r\n"), reader.readUntil(crlf2, true));
    }

    @Test
    public void shortStreamGivesNullAndClosedReaderThrows() throws Exception {
        SocketInputReader reader = new SocketInputReader(trickling("abcd"));
        // Asking for 10 bytes from a 4-byte stream gives null rather than a short array.
        assertNull(reader.readBytes2(10));

        reader = new SocketInputReader(new ByteArrayInputStream(bytes("abc")));
        // Closed before any read, so the next readUntil has to throw.
        reader.close();
        try {
            reader.readUntil(bytes("\n"), false);
            fail("read after close");
        } catch (IOException expected) {
        }
    }
}
