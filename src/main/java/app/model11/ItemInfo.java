/*
 * Plain data holder pairing a level, a code and a label with a badge style.
 */
package app.model11;

import app.net3.BadgeStyle;

public class ItemInfo {
	public int level;
	public String code;
	public String label;
	public BadgeStyle extra;
}
