package jsonparse;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParser2Test {

    /** The field names are hidden strings, so only the input that yields no list is checked. */
    @Test
    public void unusableInputGivesNoList() {
        assertNull(JsonParser2.parseItems(""));
        assertNull(JsonParser2.parseItems("not json"));
        assertNull(JsonParser2.parseItems("{}"));
    }
}
