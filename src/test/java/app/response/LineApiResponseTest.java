package app.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

import java.util.NoSuchElementException;

import org.junit.Test;

public class LineApiResponseTest {

    private static void assertNoData(LineApiResponse<?> response) {
        try {
            response.getResponseData();
            fail("data read from a response without data");
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void onlySuccessWithDataHandsOutData() {
        LineApiResponse<String> ok = LineApiResponse.success("token");
        assertTrue(ok.isSuccess());
        assertEquals("token", ok.getResponseData());
        assertEquals(ok, LineApiResponse.success("token"));

        // success without data is the shared empty response, and has nothing to read
        LineApiResponse<String> empty = LineApiResponse.success(null);
        assertSame(LineApiResponse.EMPTY, empty);
        assertTrue(empty.isSuccess());
        assertNoData(empty);

        LineApiError error = new LineApiError(500, "down");
        LineApiResponse<String> failed = LineApiResponse.error(LineApiResponseCode.SERVER_ERROR, error);
        assertFalse(failed.isSuccess());
        assertSame(error, failed.errorData);
        assertNoData(failed);
        assertNotEquals(failed, LineApiResponse.error(LineApiResponseCode.NETWORK_ERROR, error));
    }
}
