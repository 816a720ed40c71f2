package app.numfmt;

/**
 * One dialog that the dialog settings ({@link DialogConfig}) describe, named by its id, its type id or its tag;
 * {@link DialogConfig#show} puts the settings found for it in {@link #settings}.
 */
public class DialogItem {
    public String id;
    public String typeId;
    public String tag;
    public String settings;
}
