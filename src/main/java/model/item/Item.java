package model.item;

import java.util.ArrayList;
import java.util.List;

/** One entry of a group list (app.request.remote.GroupListRequest parses it): its id, name, icon, description, type and tags. */
public class Item {
    public String id;
    public String name;
    public String icon;
    public String description;
    public int type;
    public List<String> tags = new ArrayList<>();
}
