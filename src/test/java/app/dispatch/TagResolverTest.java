package app.dispatch;

import static org.junit.Assert.assertEquals;

import com.hl.letter.view.BO.GroupTagInfo;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class TagResolverTest {

    private static GroupTagInfo tag(int id, String name) {
        GroupTagInfo info = new GroupTagInfo();
        info.tagId = id;
        info.tagName = name;
        return info;
    }

    private static TagGroup group(GroupTagInfo header, GroupTagInfo... children) {
        TagGroup group = new TagGroup();
        group.header = header;
        group.children = Arrays.asList(children);
        return group;
    }

    @After
    public void clear() {
        TagResolver.cachedTags = null;
    }

    @Test
    public void namesATagFromTheLoadedGroupsHeadersOrChildrenElseEmpty() {
        TagResolver resolver = TagResolver.getInstance();
        // nothing loaded yet: the adapters hide the tag for ""
        assertEquals("", resolver.getTagName(11));

        TagResolver.cachedTags = Arrays.asList(
                group(tag(1, "Sports"), tag(11, "Football"), null, tag(12, null)),
                null,
                group(null, tag(21, "Music")));
        assertEquals("Sports", resolver.getTagName(1));
        assertEquals("Football", resolver.getTagName(11));
        assertEquals("Music", TagResolver.Holder.INSTANCE.resolve(21));
        assertEquals("", resolver.getTagName(12));
        assertEquals("", resolver.getTagName(99));
    }
}
