package itemmodel;

import app.net3.BadgeStyle;

public class ItemDetail
{
	public String title;
	public String summary;
	public long timestamp = 0;
	public int level = 0;
	public int flags = 0;
	public String iconUrl;
	public BadgeStyle icon;
	// A legion in the rankings and suggestion lists (LegionRankListAdapter, LegionSuggestedAdapter read these).
	public String legionId;
	public String name;
	public String desc;
	public String roomId;
	public String score;
	public long timeValue = 0;
	public long legionNo = 0;
	public long ownerNo = 0;
	public BadgeStyle flash;
}
