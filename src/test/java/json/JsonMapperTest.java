package json;

import static org.junit.Assert.assertEquals;

import com.hl.homepage.bo.FondTagBo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonMapperTest {

    @Test
    public void listMapsEachRecordAndReadsItsPropertiesOrTheDefault() throws Exception {
        JSONArray array = new JSONArray(
                "[{\"tag_id\":\"7\",\"tag_name\":\"Pop\",\"select_status\":1}, \"junk\", {\"tag_id\":\"8\",\"tag_name\":null}]");
        JsonMapper.JsonList<FondTagBo> tags = new JsonMapper.JsonList<>(array, FondTagBo.class);

        assertEquals(2, tags.size());
        FondTagBo pop = tags.get(0);
        assertEquals("7", pop.access_tag_id("", 1));
        assertEquals("Pop", pop.access_tag_name("", 1));
        assertEquals(1, pop.access_select_status(0, 1));

        FondTagBo bare = tags.get(1);
        assertEquals("8", bare.access_tag_id("", 1));
        assertEquals("-", bare.access_tag_name("-", 1));
        assertEquals(0, bare.access_select_status(0, 1));

        assertEquals(0, new JsonMapper.JsonList<>(null, FondTagBo.class).size());
    }

    @Test
    public void writeModeStoresTheValueInTheRecord() throws Exception {
        JSONObject record = new JSONObject("{\"select_status\":1}");
        FondTagBo tag = JsonMapper.parse(FondTagBo.class, record);

        // deselecting a broadcast/tag: access_select_status(0, 2)
        assertEquals(0, tag.access_select_status(0, 2));
        assertEquals(0, tag.access_select_status(5, 1));
        assertEquals(0, record.getInt("select_status"));

        assertEquals("Rock", tag.access_tag_name("Rock", 2));
        assertEquals("Rock", tag.access_tag_name("", 1));
        assertEquals("Rock", record.getString("tag_name"));
    }
}
