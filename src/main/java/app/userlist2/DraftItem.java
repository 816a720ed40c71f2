/*
 * Fixed list entry with rank 3 and followCount -12, sorting ahead of lower ranks.
 */
package app.userlist2;

import app.strings.StringLookup;

public class DraftItem extends ChatItem {

    public DraftItem() {
        user.userId = StringLookup.lookup("", "");
        user.followCount = -12;
        rank = 3;
    }
}
