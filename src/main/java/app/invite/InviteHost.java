package app.invite;

/**
 * The page that hosts the selectable tag lists (TagSelectActivity): TagAdapter and SelectableTagAdapter keep it and hand it
 * down to the nested lists. The callers call nothing on it.
 */
public interface InviteHost {
}
