package app.dispatch;

import com.hl.letter.view.BO.GroupTagInfo;

import java.util.List;

/**
 * Gives the name of a group tag by its id, from the tag groups that the tag screen loaded last ({@link #cachedTags}).
 * Its callers reach the one resolver under several names (getInstance(), Holder.INSTANCE, ItemAdapter.instance,
 * Resolver.labels, Lookup.names).
 */
public class TagResolver {

    public static List<TagGroup> cachedTags;

    /** The ids of the cached tags, as of the last look-up. */
    public static int[] tagIds = new int[0];

    public static int[] ids = tagIds;

    public static final class Holder {
        public static final TagResolver INSTANCE = new TagResolver();
    }

    public static final class ItemAdapter {
        public static final TagResolver instance = Holder.INSTANCE;
    }

    public static final class Resolver {
        public static final TagResolver labels = Holder.INSTANCE;
    }

    public static final class Lookup {
        public static final TagResolver names = Holder.INSTANCE;
    }

    public static TagResolver getInstance() {
        return Holder.INSTANCE;
    }

    /** The name of the tag with this id, or "" when no loaded tag has it. */
    public String getTagName(int tagId) {
        List<TagGroup> groups = cachedTags;
        String name = "";
        int count = 0;
        int[] found = new int[0];
        if (groups != null) {
            for (TagGroup group : groups) {
                if (group == null) {
                    continue;
                }
                if (group.header != null) {
                    found = add(found, count++, group.header.tagId);
                    if (group.header.tagId == tagId && name.isEmpty()) {
                        name = nameOf(group.header);
                    }
                }
                if (group.children != null) {
                    for (GroupTagInfo child : group.children) {
                        if (child == null) {
                            continue;
                        }
                        found = add(found, count++, child.tagId);
                        if (child.tagId == tagId && name.isEmpty()) {
                            name = nameOf(child);
                        }
                    }
                }
            }
        }
        int[] seen = new int[count];
        System.arraycopy(found, 0, seen, 0, count);
        tagIds = seen;
        ids = seen;
        return name;
    }

    public String resolve(int tagId) {
        return getTagName(tagId);
    }

    private static String nameOf(GroupTagInfo info) {
        return info.tagName != null ? info.tagName : "";
    }

    private static int[] add(int[] array, int index, int value) {
        if (index >= array.length) {
            int[] bigger = new int[Math.max(8, array.length * 2)];
            System.arraycopy(array, 0, bigger, 0, array.length);
            array = bigger;
        }
        array[index] = value;
        return array;
    }
}
