package app.model11;

public class BadgeItem {
	public String id;
	public String name;
	public String tag;
	public String extra;
	public String title;
	public String code;
	public int level;
	public int count;

	public String iconUrl;
	public String obtainedIconUrl;
	public String description;
	public String countdown;
	public int obtainState;
	public int wearState;
	public int type;

	public void setTitle(String title) {
		this.title = title;
	}
}
