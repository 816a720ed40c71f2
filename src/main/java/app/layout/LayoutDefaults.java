package app.layout;

/**
 * Defaults of the dynamic layouts (InitRequest starts its layout version at DEFAULT_VALUE).
 */
public class LayoutDefaults {
    public static final int DEFAULT_VALUE = 0;
}
