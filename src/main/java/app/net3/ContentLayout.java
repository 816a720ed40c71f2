/*
 * Adds nothing to ImprovedSwipeLayout: layout forwards upward, and construction passes null
 * arguments.
 */
package app.net3;

public class ContentLayout extends ImprovedSwipeLayout {
    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
    }

    protected ContentLayout() {
        super(null, null);
    }
}
