package app.model14;

import java.util.ArrayList;
import java.util.List;

import feed.FeedSection;
import followdata.FollowPage;

/** A parsed follow-list page (FollowTask hands it on as a FollowPage): its sections are the page's items. */
public class ContactListItem extends FollowPage {
	public String type;
	public String key;
	public String title;
	public boolean enabled;
	public boolean valid;
	public List<FeedSection> sections = new ArrayList<FeedSection>();

	{
		items = sections;
	}
}
