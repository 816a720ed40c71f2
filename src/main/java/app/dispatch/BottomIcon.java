package app.dispatch;

/** One button of the chat screen's bottom menu: its kind (what MenuItemClickListener does), icon and label. */
public class BottomIcon {
    public boolean enabled;
    public int type;
    public int iconResId;
    public int text;

    public BottomIcon(boolean enabled, int type, int iconResId, int text) {
        this.enabled = enabled;
        this.type = type;
        this.iconResId = iconResId;
        this.text = text;
    }
}
