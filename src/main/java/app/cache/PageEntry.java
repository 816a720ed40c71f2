/*
 * Plain holder for one cache metadata entry: a key and an int count.
 */
package app.cache;

public class PageEntry {
	public String key;
	public int count;
}
