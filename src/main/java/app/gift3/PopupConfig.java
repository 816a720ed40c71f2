package app.gift3;

/** The display mode that PopupManager.show reads before it builds the gift tip popup; nothing in the code sets another than the default. */
public class PopupConfig {
    public static int mode;
}
