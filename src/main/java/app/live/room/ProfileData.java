package app.live.room;

public class ProfileData {

    public String title;
    public String subtitle;
    public String footer;

    public ProfileData(Builder builder) {
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.footer = builder.footer;
    }

    /**
     * Builder for ProfileData.
     */
    public static class Builder {

        public String title;
        public String subtitle;
        public String footer;
    }
}
