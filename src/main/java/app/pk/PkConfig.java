package app.pk;

/**
 * The room's PK settings: disabled keeps the PK views unbound even for a user whose PK switch is on.
 */
public final class PkConfig {

    public static boolean disabled;
}
