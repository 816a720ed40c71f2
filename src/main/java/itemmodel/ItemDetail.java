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
}
