package mine;

/** The entry to the user's own ("mine") page that a link of type 5 names (app.net.json.LinkRouter); it holds nothing yet. */
public class MineEntry {
    public static final MineEntry instance = new MineEntry();
}
