package feature;

/**
 * What the feature tab's page is to publish or show first, as the home page's intent names it by a tab id
 * (HomeActivity.EXTRA_TAB_ID). 0 names none: the default, which the page gets when the intent names none.
 */
public class PublishType {
    public final int value;

    public PublishType() {
        this(0);
    }

    public PublishType(int value) {
        this.value = value;
    }

    /** The type of a tab id, or null when the id names none (0 or less). */
    public static PublishType fromValue(int value) {
        if (value <= 0) {
            return null;
        }
        return new PublishType(value);
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PublishType && ((PublishType) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
