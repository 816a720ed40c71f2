package followdata;

import java.util.ArrayList;
import java.util.List;

/**
 * One parsed page of the follow lists (followed users, the merged middle part, recommended users), as
 * FollowDataManager's listener combines them (CallbackDispatcher.buildFollowList): its items in order.
 */
public class FollowPage {
    public List<?> items = new ArrayList<>();
}
