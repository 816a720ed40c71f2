package app.net.json;

/** What a room page's panel opens on (LevelDialogManager asks the chat page for panel type 2 after the level guide). */
public class PanelParams {
    public int type;

    public PanelParams(Builder builder) {
        this.type = builder.type;
    }

    public static class Builder {
        public int type = 0;
    }
}
