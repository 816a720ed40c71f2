package app.manager;

import java.util.ArrayList;
import java.util.List;

// The home screen's icon rows (HomeActivity.refreshIconBar): the entries of each row, built from their ids.
public class ItemGroup {
    public int type;
    public List<ItemData> primary = new ArrayList<>();
    public List<ItemData> secondary = new ArrayList<>();
    public List<ItemData> tertiary = new ArrayList<>();
    public List<ItemData> extra = new ArrayList<>();

    public ItemGroup(int type) {
        this.type = type;
    }
}
