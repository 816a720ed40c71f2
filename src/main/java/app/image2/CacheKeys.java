package app.image2;

public final class CacheKeys {

    public static final String FIRST = app.log.Logger2.format("", "");

    public static final String SECOND = app.log.Logger2.format("", "");
}
