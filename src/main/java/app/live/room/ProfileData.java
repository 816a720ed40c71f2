/*
 * Plain holder of six profile strings, filled by copying each field of a mutable Builder at
 * construction.
 */
package app.live.room;

public class ProfileData {

    public String title;
    public String subtitle;
    public String footer;
    // the message sender's profile (MessageTextHelper.extractSender)
    public String uid;
    public String name;
    public String avatar;

    /**
     * Builder fields are copied as they stand, so any left unset stay null, and later Builder
     * changes do not reach this object.
     */
    public ProfileData(Builder builder) {
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.footer = builder.footer;
        this.uid = builder.uid;
        this.name = builder.name;
        this.avatar = builder.avatar;
    }

    /**
     * Builder for ProfileData.
     */
    public static class Builder {

        public String title;
        public String subtitle;
        public String footer;
        public String uid;
        public String name;
        public String avatar;
    }
}
