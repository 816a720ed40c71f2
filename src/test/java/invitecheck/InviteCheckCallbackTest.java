package invitecheck;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.listener2.Callback;

public class InviteCheckCallbackTest {

    @Test
    public void successGoesToHandlerThenFlowAndFailureToFailureCallback() {
        final List<String> calls = new ArrayList<>();
        InviteCheckCallback callback = new InviteCheckCallback(
                (code, data) -> calls.add("success " + code),
                (code, data) -> calls.add("flow " + code),
                (code, data) -> calls.add("failure " + code));

        // InviteCheckRequest answers 1 when the server accepted the code
        callback.onResult(1, null);
        assertEquals(2, calls.size());
        assertEquals("success 1", calls.get(0));
        assertEquals("flow 1", calls.get(1));

        // and 2 otherwise: only the failure callback, which goes on with the check-in flow itself
        calls.clear();
        callback.onResult(2, null);
        assertEquals(1, calls.size());
        assertEquals("failure 2", calls.get(0));
    }
}
