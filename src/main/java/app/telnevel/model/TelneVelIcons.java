/*
 * Holds the pair of drawables for an item's selected and unselected states.
 */
package app.telnevel.model;

import android.graphics.drawable.Drawable;

public class TelneVelIcons {
    public Drawable selectedIcon;
    public Drawable normalIcon;
}
