package app.homefeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class MentionParserTest {

    @Test
    public void eachNameRunsFromItsMarkToTheNextBlankOrMark() {
        // the feed links text.substring(start, end + 1) to userName
        String text = "hi #tom and #amy#bob # x#";
        List<MentionRange> ranges = MentionParser.parseMentions(text);
        assertEquals(3, ranges.size()); // a lone mark, followed by a blank or by nothing, names no one
        assertEquals("tom", ranges.get(0).userName);
        assertEquals(3, ranges.get(0).start);
        assertEquals(6, ranges.get(0).end);
        assertEquals("#amy", text.substring(ranges.get(1).start, ranges.get(1).end + 1));
        assertEquals("amy", ranges.get(1).userName);
        assertEquals("#bob", text.substring(ranges.get(2).start, ranges.get(2).end + 1));

        assertTrue(MentionParser.parseMentions("no names").isEmpty());
        assertTrue(MentionParser.parseMentions(null).isEmpty());
    }
}
