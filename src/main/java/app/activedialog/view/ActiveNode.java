package app.activedialog.view;

import android.graphics.Rect;

/** A node view of the active dialog's layout: its kind and the bounds ActiveLayoutView measures and lays it out in. */
public interface ActiveNode {

    Type getType();

    Rect getRect();
}
