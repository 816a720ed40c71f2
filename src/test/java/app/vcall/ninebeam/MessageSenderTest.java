package app.vcall.ninebeam;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class MessageSenderTest {

    // nine seats; the server keeps the host at 4, the presenter's list moves it to selfIndex
    private static final List<Object> SEATS = Collections.nCopies(9, new Object());

    @Test
    public void listPositionsMapToServerSeatsAroundTheMovedHost() {
        // host moved to 0: list order is server seats 4,0,1,2,3,5,6,7,8
        List<Integer> expected = Arrays.asList(4, 0, 1, 2, 3, 5, 6, 7, 8);
        for (int position = 0; position < 9; position++) {
            int server = expected.get(position);
            assertEquals(server, MessageSender.computeMovedIndex(position, SEATS, 0));
            assertEquals(position, MessageSender.resolveSeatIndex(server, SEATS, 0));
        }

        // host moved to 6: list order is server seats 0,1,2,3,5,6,4,7,8
        assertEquals(5, MessageSender.computeMovedIndex(4, SEATS, 6));
        assertEquals(4, MessageSender.computeMovedIndex(6, SEATS, 6));
        assertEquals(7, MessageSender.computeMovedIndex(7, SEATS, 6));
        assertEquals(6, MessageSender.resolveSeatIndex(4, SEATS, 6));
        assertEquals(4, MessageSender.resolveSeatIndex(5, SEATS, 6));
        assertEquals(3, MessageSender.resolveSeatIndex(3, SEATS, 6));

        // host left at 4: nothing moves
        assertEquals(2, MessageSender.computeMovedIndex(2, SEATS, 4));
        assertEquals(4, MessageSender.resolveSeatIndex(4, SEATS, 4));
    }

    @Test
    public void anySeatRequestStaysMinusOne() {
        // sendJoinRequest(false, callState, -1) asks for no particular seat
        assertEquals(-1, MessageSender.computeMovedIndex(-1, SEATS, 0));
    }
}
