package app.activedialog.view;

/** The kinds of active-dialog node views. */
public enum Type {
    TEXT,
    IMAGE,
    GIF
}
