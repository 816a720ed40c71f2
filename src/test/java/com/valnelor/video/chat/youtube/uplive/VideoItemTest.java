package com.valnelor.video.chat.youtube.uplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VideoItemTest {

    @Test
    public void onlyAnotherVideoCountsAsAChangeButAllFieldsAreCopied() {
        // the page manager keeps the page id in videoId and the video's own id in title
        VideoItem current = new VideoItem("page1", "vidA", 0);

        // same video at another place, on another page, now selected: not a new selection
        assertFalse(current.updateFrom(new VideoItem("page2", "vidA", 3, true)));
        assertEquals("page2", current.videoId);
        assertEquals(3, current.index);
        assertTrue(current.selected);

        // another video is a change
        assertTrue(current.updateFrom(new VideoItem("page2", "vidB", 3, true)));
        assertEquals("vidB", current.title);
        assertFalse(current.updateFrom(new VideoItem("page2", "vidB", 3, true)));
    }
}
