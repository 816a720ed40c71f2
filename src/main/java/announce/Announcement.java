package announce;

/** A notice shown to the user at start-up. */
public class Announcement {

    /** The notice's page (its address before the language code), its picture and its two buttons' texts. */
    public static class Data {
        public String urlPrefix;
        public String imageUrl;
        public String confirmText;
        public String cancelText;
    }
}
