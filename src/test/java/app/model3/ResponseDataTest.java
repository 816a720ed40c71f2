package app.model3;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseDataTest {

    /** The field names are hidden strings, so only the bodies that yield no data are checked. */
    @Test
    public void unusableBodyGivesNoData() {
        assertNull(ResponseData.parse(""));
        assertNull(ResponseData.parse("not json"));
        // valid JSON without the response object
        assertNull(ResponseData.parse("{}"));
    }
}
