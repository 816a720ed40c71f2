package announce;

/** Keeps the current notice (null while there is none); the home page shows it once it is there. */
public class AnnouncementStore {
    private static final AnnouncementStore INSTANCE = new AnnouncementStore();

    public volatile Announcement.Data data;

    public static AnnouncementStore getInstance() {
        return INSTANCE;
    }
}
