package com.valnelor.video.chat.request.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTopicInfoTest {

    private static VideoTopicInfo topic(int type, int subType, int sourceId) {
        VideoTopicInfo t = new VideoTopicInfo();
        t.type = type;
        t.subType = subType;
        t.sourceId = sourceId;
        return t;
    }

    @Test
    public void findsTopicsTheWayTheTagListsLookThemUp() {
        // type 0 topics match on subType and sourceId (TopicListAdapter), others on type (UpliveTagDialog)
        List<VideoTopicInfo> topics = Arrays.asList(topic(0, 3, 0), topic(0, 3, 9), topic(0, 4, 9), topic(5, 1, 1));

        assertEquals(0, topics.indexOf(topic(0, 3, 0)));
        assertEquals(1, topics.indexOf(topic(0, 3, 9)));
        assertEquals(2, topics.indexOf(topic(0, 4, 9)));
        assertEquals(-1, topics.indexOf(topic(0, 4, 7)));
        assertEquals(3, topics.indexOf(topic(5, 8, 2)));
        assertEquals(-1, topics.indexOf(topic(6, 1, 1)));
        assertFalse(topic(0, 3, 0).equals("topic"));
    }

    @Test
    public void survivesAParcelRoundTrip() {
        VideoTopicInfo t = topic(2, 3, 4);
        t.id = "id1";
        t.name = "name";
        t.title = "title";
        t.count = 12;
        t.code = "#code";
        t.enabled = true;

        Parcel parcel = Parcel.obtain();
        t.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        VideoTopicInfo copy = VideoTopicInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(2, copy.type);
        assertEquals("id1", copy.id);
        assertEquals("name", copy.name);
        assertEquals("title", copy.title);
        assertEquals(12, copy.count);
        assertEquals(3, copy.subType);
        assertEquals("#code", copy.code);
        assertEquals(4, copy.sourceId);
        assertTrue(copy.enabled);
    }
}
