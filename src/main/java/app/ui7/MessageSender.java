package app.ui7;

/**
 * Holds the entry type of the list that HomePageApi.ListLoadCallback parses from its answer.
 */
public class MessageSender {

    /** One entry of that list, with the values the answer gives for it. */
    public static class AnimationFrame {
        public String id;
        public String body;
        public int kind;
        public boolean visible;
        public int rank;
        public String link;
        public int level;
        public String name;
        public long timestamp;
        public int total;
        public int extra;
        public int score;
        public String tag;
        public String note;
        public String title;
        public String group;
    }
}
