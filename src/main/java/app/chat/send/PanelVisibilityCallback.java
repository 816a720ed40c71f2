package app.chat.send;

/** Told when a room panel is shown or hidden (the anchor room's VisibilityListener hides its hint once it closes). */
public interface PanelVisibilityCallback {
    void onVisibilityChanged(boolean visible);
}
