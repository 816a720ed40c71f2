/*
 * A chat list item that carries a list of parsed items; its user's followCount is set to -6 and
 * its rank to 10001.
 */
package app.model;

import java.util.ArrayList;

import util.strings.StringDecoder;
import app.userlist2.ChatItem;

public class ItemListResponse extends ChatItem {
    public ArrayList<ParsedItem> items;
    
    public ItemListResponse() {
        user.userId = StringDecoder.decode("", "");
        user.followCount = -6;
        rank = 10001;
    }
}
