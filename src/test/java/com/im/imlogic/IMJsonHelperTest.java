package com.im.imlogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.im.imlogic.uploader.IMUploadTokenModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IMJsonHelperTest {

    @Test
    public void modelFromJsonGivesNullForTextThatIsNoModel() {
        // IMUploaderHelper reports a failed token query when the answer reads as no model
        IMUploadTokenModel model = IMJsonHelper.modelFromJson(
                "{\"data\":{\"ful\":\"https://up/put\",\"fdl\":\"https://up/get\",\"fdl_expire\":600}}",
                IMUploadTokenModel.class);
        assertEquals("https://up/put", model.data.ful);
        assertEquals("600", model.data.fdl_expire);
        assertNull(IMJsonHelper.modelFromJson("<html>error</html>", IMUploadTokenModel.class));
    }

    @Test
    public void toStringKVMapGivesEachFieldAsText() {
        // ImChatManager reads the send time with Long.parseLong: a long number keeps all its digits
        Map<String, String> map = IMJsonHelper.toStringKVMap(
                "{\"sendTime\":1700000000123,\"uid\":\"u1\",\"ok\":true,\"gone\":null}".getBytes());
        assertEquals("1700000000123", map.get("sendTime"));
        assertEquals("u1", map.get("uid"));
        assertEquals("true", map.get("ok"));
        assertFalse(map.containsKey("gone"));
        assertEquals(3, map.size());

        // no JSON object: null, which the dispatcher takes as nothing to upload
        assertNull(IMJsonHelper.toStringKVMap("not json"));
        assertNull(IMJsonHelper.toStringKVMap("[1,2]"));
    }
}
