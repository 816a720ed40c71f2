/*
 * Item holder for list content with a has-more flag, user entries and icon data.
 */
package ui.item;

import app.json.model2.ConfigEntry;

import com.valnelor.video.chat.request.result.IconListResult;

import java.util.ArrayList;

public class ContentHolder extends ItemHolder {

    public boolean hasMore;
    public ArrayList<ConfigEntry> users;
    public ArrayList<IconListResult.Data> icons;

    /**
     * Returns true only when data holds a MenuItem2; null data gives false.
     */
    public boolean hasFragment() {
        return data != null && data instanceof MenuItem2;
    }
}
