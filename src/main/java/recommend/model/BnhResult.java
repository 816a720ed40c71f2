package recommend.model;

import app.net3.FeedEntry;

import java.util.List;

/** One page of the recommended feed (app.location.TaskListRequest builds it, RecommendFra shows its items): its title and entries. */
public class BnhResult {
    public String name;
    public List<FeedEntry> items;
}
