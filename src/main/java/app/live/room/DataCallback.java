/*
 * Handles a list response for the anchor room fragment. On code 1 with a non-empty item list, it
 * stores the first item's text as ownerName and keeps the whole response.
 */
package app.live.room;

import app.listener2.Callback;
import app.net.parse.ListResponse;

public class DataCallback implements Callback {
    public final AnchorRoomFragment fragment;

    public DataCallback(AnchorRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, Object response) {
        if (code == 1 && response != null) {
            ListResponse listResponse = (ListResponse) response;
            // A null or empty list leaves both fields unchanged, so their earlier values survive.
            if (listResponse.items != null && listResponse.items.size() > 0) {
                ListResponse.ListItem item = listResponse.items.get(0);
                fragment.ownerName = item.getText();
                fragment.listResponse = listResponse;
            }
        }
    }

}
