package app.model14;

import java.util.ArrayList;
import java.util.List;

import feed.FeedSection;

public class ContactListItem {
	public String type;
	public String key;
	public boolean enabled;
	public boolean valid;
	public List<FeedSection> sections = new ArrayList<FeedSection>();
}
