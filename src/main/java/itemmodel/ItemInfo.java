/*
 * Plain mutable record of public fields with no behavior; numbers default to 0, booleans to false
 * and strings to null until assigned.
 */
package itemmodel;

public class ItemInfo
{
	public String name;
	public String description;
	public String imageUrl;
	public String tag;
	public int count = 0;
	public long createTime = 0;
	public boolean enabled;
	public long updateTime = 0;
	public int sort = 0;
	public int status = 0;
	// A legion member (LegionMembersListAdapter reads these).
	public String legionId;
	public String avatar;
	public int level = 0;
	public long titleValue = 0;
	public long subtitleValue = 0;
	public boolean isManager;
}
