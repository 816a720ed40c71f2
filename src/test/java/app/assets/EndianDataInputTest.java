/*
 * Checks that EndianDataInput reads each field in the byte order held in its _order field, and
 * that changing _order between reads changes only the reads after it.
 */
package app.assets;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class EndianDataInputTest {

    @Test
    public void readsLittleEndianFieldsOfAPackHeader() throws Exception {
        ByteBuffer data = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        // The fields take the 32 bytes exactly. They are written little-endian, so each should
        // read back as written; the short 0xFFFE read unsigned gives 65534, not -2.
        data.putInt(0x21474B50).putInt(1).putShort((short) 0xFFFE).putLong(-2L).putDouble(1.5);
        data.putShort((short) 0x0102).putInt(0x01020304);

        EndianDataInput input = new EndianDataInput(new ByteArrayInputStream(data.array()));
        input._order = ByteOrder.LITTLE_ENDIAN;
        assertEquals(0x21474B50, input.readInt());
        assertEquals(1, input.readInt());
        assertEquals(0xFFFE, input.readUnsignedShort());
        assertEquals(-2L, input.readLong());
        assertEquals(1.5, input.readDouble(), 0.0);

        // switched to big-endian, the same kind of field reads the bytes as they stand
        input._order = ByteOrder.BIG_ENDIAN;
        // 0x0102 was stored as the bytes 02 01, which big-endian reads as 0x0201; the int's four
        // bytes reverse the same way.
        assertEquals(0x0201, input.readShort());
        assertEquals(0x04030201, input.readInt());
    }
}
