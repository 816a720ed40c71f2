package feed;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of a parsed feed page (app.model14.ContactListItem.sections): the view type its items are shown
 * with and the items themselves (FollowListResponseHandler fills one section per game entry, view type 1).
 */
public class FeedSection {
    public int viewType;
    public List<Object> items = new ArrayList<>();
}
