/*
 * Holds display and identifier data for one gift entry. Items are ordered by id and compared for
 * equality by id, name and code.
 */
package model.gift2;

import android.net.Uri;
import android.text.TextUtils;

public class GiftItem implements Comparable {
	public int type = 0;
	public int id;
	public Uri iconUri;
	public String name = "";
	public String title = "";
	public String description = "";
	public String code = "";
	public String extra = "";
	public String url = "";
	public String tag = "";
	public static int nextId = 0;
	public String label = "";


	@Override
	public int compareTo(Object o) {
		GiftItem item = (GiftItem) o;
		// Ordering uses id alone, so two items with the same id but different names compare as 0
		// while equals returns false.
		return id > item.id ? 1 : id == item.id ? 0 : -1;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof  GiftItem) {
			GiftItem item = (GiftItem) o;
			return id == item.id && TextUtils.equals(name, item.name) && TextUtils.equals(code, item.code);
		}
		return false;
	}
}
