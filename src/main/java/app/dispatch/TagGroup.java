package app.dispatch;

import com.hl.letter.view.BO.GroupTagInfo;

import java.util.List;

/**
 * A group of group tags: its header tag and the tags under it (the tag list request fills them, the tag screen shows them).
 */
public class TagGroup {
    public GroupTagInfo header;
    public List<GroupTagInfo> children;
}
