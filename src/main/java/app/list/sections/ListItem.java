/*
 * Immutable list row; SectionedListAdapter uses type 0 for section headers and 1 for entries, with
 * the four strings as row text.
 */
package app.list.sections;

public class ListItem {
   public final int type;
   public final String title;
   public final String subtitle;
   public final String sortKey;
   public final String extra;

   public ListItem(int type, String title, String subtitle, String sortKey, String extra) {
      this.type = type;
      this.title = title;
      this.subtitle = subtitle;
      this.sortKey = sortKey;
      this.extra = extra;
   }
}
