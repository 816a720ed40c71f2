/*
 * List entry with rank 1 and followCount -4, sorting after rank-3 DraftItem.
 */
package app.userlist2;

import app.strings.StringLookup;

public class PendingItem extends ChatItem {

    public PendingItem() {
        user.userId = StringLookup.lookup("", "");
        user.followCount = -4;
        rank = 1;
    }
}
