package utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

public class HttpUtilsTest {

    @Test
    public void unpacksAGzipStreamAndGivesNullForAnythingElse() throws IOException {
        // more than one 1 KB read buffer, so the bytes come over several reads
        byte[] body = new byte[3000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 7);
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(packed);
        gzip.write(body);
        gzip.close();
        assertArrayEquals(body, HttpUtils.gunzip(new ByteArrayInputStream(packed.toByteArray())));

        // the decrypted config that is not gzip is dropped by its caller on null
        assertNull(HttpUtils.gunzip(new ByteArrayInputStream("{\"a\":1}".getBytes())));
        assertNull(HttpUtils.gunzip(null));
    }
}
