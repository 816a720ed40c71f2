package app.ui7;

/**
 * The gender filter's code as the feed requests send it (the codes of GenderSetting.getGenderCode).
 */
public enum GenderType {
    All(1), Male(2), Female(3);

    public final int mType;

    GenderType(int type) {
        this.mType = type;
    }
}
