package app.lifecycle2;

/**
 * What a screen asks to be done when the dialog or page it registered with {@link DialogRegistry}
 * reports back (for example: refresh the feed after a report).
 */
public interface ActionCallback
{
    void onAction();
}
