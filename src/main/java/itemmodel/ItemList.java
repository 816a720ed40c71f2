/*
 * Wraps a list of ItemDetail entries; items stays null until assigned.
 */
package itemmodel;

import java.util.List;

public class ItemList
{
	public List<ItemDetail> items;
}
