package app.melderix.data;

/**
 * What the bounty match's quit request answers (BountyQuitCallback reads it): whether a quit notice is
 * available, its kind (1: title only) and its texts.
 */
public class QuitInfoLoader {

    public static class QuitInfo {
        public boolean available;
        public int type;
        public String title;
        public String content;
        public String extraText;
    }
}
