package gameplay;

/**
 * One way to play a playground game, as the playground list sends it (PlaygroundListRequest):
 * its description, icon, name, rules and tag. The home card shows the icons (imageUrl).
 */
public class PlaygroundEntry {
    public String description;
    public String imageUrl;
    public String name;
    public String rule;
    public String tag;

    public PlaygroundEntry(String description, String imageUrl, String name, String rule, String tag) {
        this.description = description;
        this.imageUrl = imageUrl;
        this.name = name;
        this.rule = rule;
        this.tag = tag;
    }
}
